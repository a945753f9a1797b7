package app.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import c.o.a.a;

/**
 * Gets its manager once from the context at construction. All register, send and unregister calls
 * go through that one object.
 */
public class LocalBroadcaster {
    private final a broadcastManager;

    public LocalBroadcaster(Context context) {
        broadcastManager = a.b(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        broadcastManager.c(receiver, intentFilter);
    }

    public void sendBroadcast(Intent intent) {
        broadcastManager.d(intent);
    }

    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        broadcastManager.e(broadcastReceiver);
    }
}
