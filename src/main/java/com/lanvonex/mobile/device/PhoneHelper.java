package com.lanvonex.mobile.device;

import android.content.Context;

/**
 * DeviceHelper for the phone layout; keeps the Context it was made with.
 */
public class PhoneHelper implements DeviceHelper {
    private final Context context;

    public PhoneHelper(Context context) {
        this.context = context;
    }
}
