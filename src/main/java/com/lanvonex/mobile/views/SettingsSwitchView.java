/*
 * Adds no behaviour to SwitchCompat: each constructor forwards its arguments to the superclass, so
 * it acts like a plain switch.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off row of the settings screen.
 */
public class SettingsSwitchView extends SwitchCompat {

    public SettingsSwitchView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML with attributes.
     */
    public SettingsSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
