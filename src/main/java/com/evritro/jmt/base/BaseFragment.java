/*
 * Fragment base that implements IBaseView by handing loading and error display to the hosting
 * activity. When the host is not a BaseActivity, or the fragment is detached, each call does
 * nothing. This keeps one loading dialog per screen, shared by its tabs.
 */
package com.evritro.jmt.base;

import android.app.Fragment;
import android.widget.Toast;

/**
 * Base of the main screen's tabs; loading and errors show through the hosting BaseActivity.
 */
public class BaseFragment extends Fragment implements IBaseView {

    /**
     * getActivity is null once the fragment is detached, so this toast needs a live host.
     */
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingView() {
        // instanceof is false for null, so this check also skips the call while the fragment is
        // detached.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingView();
        }
    }

    @Override
    public void dismissLoadingView() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingView();
        }
    }

    @Override
    public void showError() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showError();
        }
    }
}
