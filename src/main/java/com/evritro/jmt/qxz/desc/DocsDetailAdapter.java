/*
 * Shows a list of strings as plain TextViews built in code, one per string, with no layout file
 * and no click handling.
 */
package com.evritro.jmt.qxz.desc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** The disciples tab's doc lines, one text row each. */
public class DocsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<String> mDocs;

    public DocsDetailAdapter(Context context, List<String> docs) {
        mContext = context;
        mDocs = docs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The padding is in pixels, 8 above and 8 below.
        TextView tv = new TextView(mContext);
        tv.setPadding(0, 8, 0, 8);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView;
        // onBindViewHolder casts itemView back to it.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mDocs.get(position));
    }

    @Override
    public int getItemCount() {
        return mDocs.size();
    }
}
