/*
 * Binds a list of DescInfoItemBeen to rows inflated from item_desc_record, one row per entry. The
 * Holder finds the three text views once per inflated row, and onBindViewHolder only sets their
 * texts.
 */
package com.evritro.jmt.qxz.desc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.jmt.R;
import com.evritro.jmt.entity.been.DescInfoItemBeen;

import java.util.List;

/** One row per disciple: nick, the day it joined, and whether it is valid. */
public class DescInfoRecordAdapter extends RecyclerView.Adapter<DescInfoRecordAdapter.Holder> {
    private final Context mContext;
    private final List<DescInfoItemBeen> mDatas;

    public DescInfoRecordAdapter(Context context, List<DescInfoItemBeen> datas) {
        mContext = context;
        // The list is kept by reference, not copied, so whoever changes it must notify this
        // adapter.
        mDatas = datas;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_desc_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DescInfoItemBeen item = mDatas.get(position);
        holder.nick.setText(item.getNick());
        holder.time.setText(item.getTime());
        // True and false map to two fixed labels; the row shows no other status.
        holder.valid.setText(item.isValid() ? "有效" : "无效");
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds the row's three TextViews so a recycled row is rebound without another lookup.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView nick, time, valid;

        Holder(View v) {
            super(v);
            nick = (TextView) v.findViewById(R.id.tv_nick);
            time = (TextView) v.findViewById(R.id.tv_time);
            valid = (TextView) v.findViewById(R.id.tv_valid);
        }
    }
}
