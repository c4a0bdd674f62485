/*
 * Callback pair: one checks a TextView for emptiness, the other receives the collected strings.
 */
package com.selviro.transceiver.helper;

import android.widget.TextView;

import java.util.List;

public interface OnCheckTextViewListener {

    boolean onCheckEmpty(TextView textView);

    void onNoEmpty(List<String> result);
}
