/*
 * Decides the launch path and then hosts the two tabs. With no token in BaseRequest it starts
 * LoginActivity, finishes itself and returns before any layout is set. Otherwise it builds one
 * fragment per tab, wires each tab label to showTab and opens the me tab first. showTab keeps one
 * fragment visible at a time, and mCurrent and the labels' selected state always change together.
 */
package com.evritro.jmt;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evritro.jmt.base.BaseActivity;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.login.LoginActivity;
import com.evritro.jmt.qxz.desc.DescDetailFragment;
import com.evritro.jmt.qxz.me.MeFragment;

/**
 * The launcher: without a saved token it opens the login screen; with one it is the main screen, whose tabs
 * (disciples and me) are switched by show and hide.
 */
public class MainActivity extends BaseActivity {
    public static final int TAB_DESC = 0;
    public static final int TAB_ME = 1;
    /**
     * Indexed by TAB_DESC and TAB_ME; onCreate fills both slots before any tab can be shown.
     */
    private final Fragment[] mFragments = new Fragment[2];
    private TextView[] mTabs;
    /**
     * -1 means no tab is shown yet, so the first showTab call has nothing to hide.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(BaseRequest.token)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Without this return, setContentView and the tab setup would still run on an activity
            // that is already finishing.
            return;
        }
        setContentView(R.layout.activity_main);
        mFragments[TAB_DESC] = new DescDetailFragment();
        mFragments[TAB_ME] = new MeFragment();
        // The labels are listed in the same order as the TAB_ constants, so mTabs[i] belongs to
        // mFragments[i].
        mTabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_desc), (TextView) findViewById(R.id.tv_tab_me)};
        for (int i = 0; i < mTabs.length; i++) {
            // A fresh final copy per pass gives each listener its own tab; the me label captures
            // 1.
            final int index = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(TAB_ME);
    }

    public void showTab(int index) {
        // Tapping the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (index == mCurrent || mFragments[index] == null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
            mTabs[mCurrent].setSelected(false);
        }
        // A fragment is added to fl_content only once; after that it is shown and hidden, so its
        // views and state survive tab switches.
        if (mFragments[index].isAdded()) {
            transaction.show(mFragments[index]);
        } else {
            transaction.add(R.id.fl_content, mFragments[index]);
        }
        transaction.commit();
        mTabs[index].setSelected(true);
        mCurrent = index;
    }
}
