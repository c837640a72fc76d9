/*
 * Shows the settings screen and sends taps on its three entries to their screens; the back icon
 * closes it.
 */
package com.evritro.jmt.qxz.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evritro.jmt.R;
import com.evritro.jmt.base.BaseActivity;
import com.evritro.jmt.login.ResetPasswordActivity;
import com.evritro.jmt.me.edit.EditUserActivity;
import com.evritro.jmt.qxz.location.ChoseLocationActivity;

/**
 * Settings, from the me tab: one entry per screen.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tv_activity_title)).setText("设置");
        // All four views share this activity as their listener, so onClick tells them apart by id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_reset_password).setOnClickListener(this);
        findViewById(R.id.tv_chose_location).setOnClickListener(this);
        findViewById(R.id.tv_edit_user).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reset_password) {
            ResetPasswordActivity.start(this);
        } else if (v.getId() == R.id.tv_chose_location) {
            ChoseLocationActivity.start(this);
        } else if (v.getId() == R.id.tv_edit_user) {
            EditUserActivity.start(this);
        } else {
            // Only the back icon reaches this branch, since it is the one registered view not
            // matched above.
            finish();
        }
    }
}
