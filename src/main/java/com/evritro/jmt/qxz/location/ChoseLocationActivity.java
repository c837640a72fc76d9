/*
 * Shows the regions returned by the server in a list and lets the user switch the current one.
 * onCreate binds views through ButterKnife, then init wires LocationAdapter to mLocalList,
 * attaches a LocationPresent and asks it for all cities. The presenter answers through
 * showAllCity, which refills that shared list in place. Tapping a row with no sub-entries sends an
 * update request; a successful showUpdateResult posts ChangeLocalEvent and closes the screen.
 * onDestroy detaches the presenter so that replies arriving later are dropped.
 */
package com.evritro.jmt.qxz.location;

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
import com.evritro.jmt.callback.OnItemClickListener;
import com.evritro.jmt.entity.been.LocalItem;
import com.evritro.jmt.entity.event.ChangeLocalEvent;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.entity.request.UpdateLocalCityRequest;
import com.evritro.jmt.entity.result.BaseResult;
import com.evritro.jmt.entity.result.LocalListResult;
import com.evritro.jmt.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoseLocationActivity extends BaseActivity implements ILocationView, OnItemClickListener {
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.tv_current_city)
    TextView mtvCurrentCity;
    @BindView(R.id.rcy_content)
    RecyclerView mRcy;

    LocationPresent mPresent;
    /**
     * The adapter reads this same list instance, so it is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    List<LocalItem> mLocalList;
    LocationAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_city);
        // Must run before init, which uses mtvTitle and mRcy; without it those fields are still
        // null.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Launches this screen from any Context; the Intent carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChoseLocationActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    private void init() {
        mtvTitle.setText("切换地区");
        mLocalList = new ArrayList<>();
        mAdapter = new LocationAdapter(this, mLocalList);
        mAdapter.setOnItemClickListener(this);
        mRcy.setLayoutManager(new LinearLayoutManager(this));
        mRcy.setAdapter(mAdapter);

        mPresent = new LocationPresent();
        // Attached before the request because the presenter's first step calls
        // getView().showLoadingView().
        mPresent.attachView(this);
        // An empty BaseRequest is serialised to JSON, and the presenter turns that JSON back into
        // a String map for the API call.
        mPresent.getAllCity(JSON.toJSONString(new BaseRequest()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
    }

    @Override
    public void showAllCity(LocalListResult result) {
        if (ResultUtil.checkCode(this, result)) {
            // Reads getData().getCurrent(), so once checkCode passes the response must carry a
            // current entry.
            mtvCurrentCity.setText("当前定位地区 " + result.getData().getCurrent().getName());
            mLocalList.clear();
            List<LocalItem> allList = result.getData().getAll();
            // Every top-level entry is flagged with setProvince(true) before display; an empty
            // list leaves mLocalList cleared.
            if (allList.size() != 0) {
                for (LocalItem item : allList) {
                    item.setProvince(true);
                }
                mLocalList.addAll(allList);
            }

            // Called even when nothing was added, so rows from an earlier load disappear.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUpdateResult(BaseResult result) {
        if (ResultUtil.checkCode(this, result)) {
            showToast("更新成功");
            // Subscribers to ChangeLocalEvent learn of the switch before this screen finishes.
            EventBus.getDefault().post(new ChangeLocalEvent());
            finish();
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes mLocalList directly, because the adapter was built over the same list.
        LocalItem item = mLocalList.get(position);
        // only leaf entries without sub-regions can be selected
        if (item.getSubs() == null || item.getSubs().size() == 0) {
            UpdateLocalCityRequest request = new UpdateLocalCityRequest();
            // Only the tapped item's uri goes into the request.
            request.setUri(item.getUri());
            mPresent.updateCity(JSON.toJSONString(request));
        }
    }
}
