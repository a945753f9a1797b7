/*
 * Thin wrapper over LocalBroadcastManager for broadcasts that stay inside the app process;
 * receivers registered here get only intents sent through the same manager.
 */
package app.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalBroadcaster {
    private final LocalBroadcastManager broadcastManager;

    public LocalBroadcaster(Context context) {
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    public void sendBroadcast(Intent intent) {
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Pass the same receiver object given to registerReceiver; it is removed from every filter it
     * was registered with.
     */
    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }
}
