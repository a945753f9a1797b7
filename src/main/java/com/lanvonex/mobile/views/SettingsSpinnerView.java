/*
 * Adds nothing to AppCompatSpinner: every constructor forwards to the superclass, so it acts like
 * a plain spinner that layouts can name.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A drop-down choice row of the settings screen.
 */
public class SettingsSpinnerView extends AppCompatSpinner {

    public SettingsSpinnerView(Context context) {
        super(context);
    }

    public SettingsSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also accepts a default style attribute.
     */
    public SettingsSpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
