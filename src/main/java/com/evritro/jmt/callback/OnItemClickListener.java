package com.evritro.jmt.callback;

/**
 * A tap on a list row, by its position in the adapter.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
