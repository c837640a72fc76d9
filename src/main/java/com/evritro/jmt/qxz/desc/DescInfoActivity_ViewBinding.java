/*
 * Connects the desc info activity's layout to its four view fields and its back handler, and
 * removes those connections on unbind. The constructor looks up each required view and attaches a
 * debounced click listener that calls back. unbind nulls the fields, clears that listener and
 * drops the target, so a second call throws.
 */
package com.evritro.jmt.qxz.desc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jmt.R;

public class DescInfoActivity_ViewBinding<T extends DescInfoActivity> implements Unbinder {
    /**
     * Set to null by unbind, which then uses null to reject a repeated unbind.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the back button's listener.
     */
    private View ivBackView;

    @UiThread
    public DescInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
        target.mtvTotalDescCount = Utils.findRequiredViewAsType(source, R.id.tv_total_desc_count, "field 'mtvTotalDescCount'", TextView.class);
        target.mtvValidDescCount = Utils.findRequiredViewAsType(source, R.id.tv_valid_desc_count, "field 'mtvValidDescCount'", TextView.class);
        target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy_record, "field 'mRecy'", RecyclerView.class);
        // The iv_back lookup is required, so a layout without it throws when the activity is
        // bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mtvTitle = null;
        target.mtvTotalDescCount = null;
        target.mtvValidDescCount = null;
        target.mRecy = null;

        // Removing the listener stops the back view from holding the activity after unbinding.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
