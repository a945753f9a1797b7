/*
 * Logs each received broadcast and passes the same context and intent first to the Adjust referrer
 * receiver and then to Google Analytics' campaign tracking receiver, a new instance of each per
 * call, so one registration feeds both.
 */
package com.lanvonex.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;

import d.e.coroutines.Logger;

public class InstallTrackingReceiver extends BroadcastReceiver {

    public static final String TAG = InstallTrackingReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "onReceive()");
        new AdjustReferrerReceiver().onReceive(context, intent);
        new com.google.android.gms.analytics.CampaignTrackingReceiver().onReceive(context, intent);
    }
}
