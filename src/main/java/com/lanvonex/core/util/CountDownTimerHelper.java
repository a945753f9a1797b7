/*
 * Wraps an Android CountDownTimer so that at most one countdown runs per helper, and forwards its
 * tick and finish callbacks to a TickListener. totalTime is only stored for callers; startTimer
 * neither reads nor sets it.
 */
package com.lanvonex.core.util;

import android.os.CountDownTimer;

public class CountDownTimerHelper {
    private CountDownTimer timer;
    /** The full length of the countdown in milliseconds, for progress shown against it. */
    private long totalTime;

    public long getTotalTime() { return totalTime; }

    public void setTotalTime(long totalTime) { this.totalTime = totalTime; }

    public interface TickListener {
        void onFinish();

        void onTick(long j);
    }

    /**
     * Clearing the field after cancelling makes a second call, or a call before any start, do
     * nothing.
     */
    public void cancelTimer() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timer = null;
        }
    }

    public void startTimer(long j, long j2, final TickListener tickListener) {
        // Stops any earlier countdown first, so a restart never leaves two timers reporting. Here
        // j is the total length and j2 the tick interval, both in milliseconds.
        cancelTimer();
        this.timer = new CountDownTimer(j, j2) {
            @Override
            public void onFinish() {
                tickListener.onFinish();
            }

            @Override
            public void onTick(long j) {
                tickListener.onTick(j);
            }
        };
        this.timer.start();
    }
}
