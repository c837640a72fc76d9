/*
 * Shows the list the activity passes in and changes that same list in place, so the activity's
 * indexes match the rows after a tap. Each row's click listener first opens or closes a province,
 * then reports the tapped position. An insert or removal below that position never shifts it.
 */
package com.evritro.jmt.qxz.location;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.jmt.R;
import com.evritro.jmt.callback.OnItemClickListener;
import com.evritro.jmt.entity.been.LocalItem;

import java.util.List;

/**
 * Provinces and, under an opened province, its cities, all rows of the one list the activity indexes:
 * a province tap inserts its cities right after it (or takes them out again); every tap is then reported.
 */
public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<LocalItem> mList;
    private OnItemClickListener mListener;

    public LocationAdapter(Context context, List<LocalItem> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_location, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        LocalItem item = mList.get(position);
        TextView tv = (TextView) holder.itemView;
        tv.setText(item.getName());
        // Provinces and cities share one layout, so cities are told apart by a larger left
        // padding, 96 against 32 pixels.
        tv.setPadding(item.isProvince() ? 32 : 96, 28, 32, 28);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because rows above may have been inserted or
                // removed since binding; it is negative while the holder has no position, and such
                // taps are dropped.
                int pos = holder.getAdapterPosition();
                if (pos < 0) {
                    return;
                }
                toggle(pos);
                if (mListener != null) {
                    mListener.onItemClick(pos);
                }
            }
        });
    }

    private void toggle(int position) {
        LocalItem item = mList.get(position);
        List<LocalItem> subs = item.getSubs();
        if (!item.isProvince() || subs == null || subs.isEmpty()) {
            return;
        }
        // Open is detected by identity: the province is open only when the row right after it is
        // the very first city object, so a province in the last row counts as closed.
        if (position + 1 < mList.size() && mList.get(position + 1) == subs.get(0)) {
            // Example: a province at 4 whose 3 cities are open holds them in rows 5 to 7;
            // subList(5, 8).clear() removes exactly those rows, and the else branch adds them back
            // at 5.
            mList.subList(position + 1, position + 1 + subs.size()).clear();
            notifyItemRangeRemoved(position + 1, subs.size());
        } else {
            mList.addAll(position + 1, subs);
            notifyItemRangeInserted(position + 1, subs.size());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
