/*
 * Screen that lists desc records and shows the total and valid desc counts. onCreate binds the
 * views, then init sets up a RecyclerView over a shared list and asks DescInfoPresent to load the
 * data. showDescInfo is the presenter's callback. It replaces the list contents, refreshes the
 * adapter and fills in the two counts.
 */
package com.evritro.jmt.qxz.desc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jmt.R;
import com.evritro.jmt.base.BaseActivity;
import com.evritro.jmt.entity.been.DescInfoItemBeen;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.entity.result.DescInfoResult;
import com.evritro.jmt.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

public class DescInfoActivity extends BaseActivity implements IDescInfoView {

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;

    @BindView(R.id.tv_total_desc_count)
    TextView mtvTotalDescCount;

    @BindView(R.id.tv_valid_desc_count)
    TextView mtvValidDescCount;

    @BindView(R.id.recy_record)
    RecyclerView mRecy;

    List<DescInfoItemBeen> mDatas;

    DescInfoRecordAdapter mAdapter;

    DescInfoPresent mPresent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc_info);
        // Binding must come before init, because init uses mtvTitle and mRecy at once.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mtvTitle.setText("徒弟详情");

        mDatas = new ArrayList<>();
        // The adapter is given mDatas itself. showDescInfo changes this same list in place, so the
        // adapter sees new rows once it is notified.
        mAdapter = new DescInfoRecordAdapter(this, mDatas);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setAdapter(mAdapter);

        mPresent = new DescInfoPresent();
        // The view is attached before getDescInfo runs, because the presenter calls getView()
        // straight away to show the loading view.
        mPresent.attachView(this);
        mPresent.getDescInfo(JSON.toJSONString(new BaseRequest()));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DescInfoActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back})
    void back() {
        finish();
    }

    @Override
    public void showDescInfo(DescInfoResult result) {
        // Fills the screen only when ResultUtil.checkCode accepts the result. Otherwise the list
        // and counts keep their earlier values.
        if (ResultUtil.checkCode(this, result)) {
            mDatas.clear();
            List<DescInfoItemBeen> items = result.getData().getItems();
            // A null items list leaves the cleared list empty, so the screen shows no rows instead
            // of failing.
            if (items != null) {
                mDatas.addAll(items);
            }
            mAdapter.notifyDataSetChanged();

            // Adding the value to "" gives setText a String.
            mtvTotalDescCount.setText("" + result.getData().getTotalDesc());
            mtvValidDescCount.setText("" + result.getData().getValidDesc());
        }
    }
}
