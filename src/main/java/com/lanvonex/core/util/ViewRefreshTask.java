/*
 * Timer task that refreshes a PlayerView2 by posting updatePlayerView to the view's Handler
 * instead of running it on the timer thread.
 */
package com.lanvonex.core.util;

import android.os.Handler;

import com.lanvonex.core.views.PlayerView2;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

public class ViewRefreshTask extends TimerTask {
    /**
     * The reference is weak, so a scheduled task does not keep the view reachable; run does
     * nothing once the view is collected or has no handler.
     */
    private final WeakReference<PlayerView2> viewRef;

    public ViewRefreshTask(PlayerView2 view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void run() {
        PlayerView2 view = this.viewRef.get();
        if (view != null) {
            Handler handler = view.getHandler();
            if (handler != null) {
                handler.post(() -> view.updatePlayerView());
            }
        }
    }
}
