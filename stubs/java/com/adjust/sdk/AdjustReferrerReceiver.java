// Stand-in for the Adjust SDK (com.adjust.sdk), not the SDK itself.
// Receives the install-referrer broadcast and does nothing with it.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {

    public AdjustReferrerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
