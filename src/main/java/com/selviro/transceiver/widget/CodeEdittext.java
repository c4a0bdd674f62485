/*
 * Never opens the soft keyboard on focus, and reports the text once its length equals the max of
 * the first InputFilter.LengthFilter, or 4 when there is none.
 */
package com.selviro.transceiver.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code field filled from an on-screen keypad (no soft keyboard). When the code reaches its length
 * (android:maxLength, else 4) the listener gets it.
 */
public class CodeEdittext extends AppCompatEditText {

    private OnTextInputListener listener;

    public CodeEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The keyboard stays hidden on focus, so text only arrives through code such as setText or
        // append.
        setShowSoftInputOnFocus(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves exactly codeLength() characters. With
                // maxLength 6, typing the sixth digit sends "123456"; deleting one digit and
                // typing again fires once more.
                if (listener != null && s.length() == codeLength()) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    private int codeLength() {
        // The filters are scanned on every change, so a LengthFilter set later with setFilters is
        // used, and the first one found wins.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 4;
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.listener = listener;
    }

    public interface OnTextInputListener {
        void onComplete(String text);
    }
}
