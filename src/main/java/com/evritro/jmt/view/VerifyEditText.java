/*
 * An EditText that watches its own text. Each time an edit leaves it exactly 11 characters long,
 * it calls the listener with itself and the text. The listener is optional and may be set at any
 * time after construction.
 */
package com.evritro.jmt.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A phone field that tells its listener when the whole number (11 digits) has been typed.
 */
public class VerifyEditText extends EditText {
    private static final int INPUT_LENGTH = 11;
    private inputCompleteListener mListener;

    public interface inputCompleteListener {
        void inputComplete(VerifyEditText mEditText, String str);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length decides, and the call repeats whenever an edit brings the text
                // back to 11 characters.
                if (mListener != null && s.length() == INPUT_LENGTH) {
                    mListener.inputComplete(VerifyEditText.this, s.toString());
                }
            }
        });
    }

    public String getContent() {
        return getText().toString();
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        mListener = listener;
    }
}
