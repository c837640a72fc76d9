/*
 * Dialog with two share targets. A tap on either target reports a type to the listener set through
 * setOnChoseWeiChatListener. With no listener set, taps do nothing.
 */
package com.evritro.jmt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evritro.jmt.R;

/** Asks where to share: WeChat friends (0) or moments (1). */
public class ShareArticleDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; until it is set, onClick ignores taps.
     */
    private OnChoseWeiChatListener mListener;

    public ShareArticleDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_share_article);
        findViewById(R.id.tv_share_friends).setOnClickListener(this);
        findViewById(R.id.tv_share_moments).setOnClickListener(this);
    }

    public void setOnChoseWeiChatListener(OnChoseWeiChatListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Only the two targets are wired to this handler, so any id other than the friends
            // view is the moments view and maps to 1.
            mListener.onChoseWeiChat(v.getId() == R.id.tv_share_friends ? 0 : 1);
        }
    }

    /**
     * Callers receive 0 or 1 and pick the WeChat scene from it.
     */
    public interface OnChoseWeiChatListener {
        void onChoseWeiChat(int type);
    }
}
