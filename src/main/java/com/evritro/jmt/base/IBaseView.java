package com.evritro.jmt.base;

/**
 * What every screen shows around a request: a loading view while it runs and an error when it fails.
 */
public interface IBaseView {
    void showLoadingView();

    void dismissLoadingView();

    void showError();
}
