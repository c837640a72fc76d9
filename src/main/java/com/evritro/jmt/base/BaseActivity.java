/*
 * Base activity that implements IBaseView with one lazily built ProgressDialog and short toasts.
 * showError dismisses the loading dialog before showing a fixed network-error toast. onDestroy
 * dismisses the dialog before the window goes away.
 */
package com.evritro.jmt.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Base of every screen: toasts, and the loading and error views of IBaseView.
 */
public class BaseActivity extends Activity implements IBaseView {
    protected int mPageType;
    private ProgressDialog mLoading;

    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingView() {
        // One dialog per activity is reused, so repeated show calls do not stack dialogs.
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setMessage("加载中...");
        }
        mLoading.show();
    }

    @Override
    public void dismissLoadingView() {
        // Dismissing before any show is harmless because the dialog does not exist yet.
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showError() {
        // The loading dialog is closed first so the error toast is not shown behind a spinner that
        // never stops.
        dismissLoadingView();
        showToast("网络错误，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a showing dialog does not outlive the activity's
        // window.
        dismissLoadingView();
        super.onDestroy();
    }
}
