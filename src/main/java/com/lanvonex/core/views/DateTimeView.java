/*
 * A LinearLayout holding a time and a date TextView, which DateTimeView_ViewBinding fills in. It
 * offers wall-clock and uptime helpers and a slot for a time-change listener.
 */
package com.lanvonex.core.views;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.appmodule.osnatelTV.R;

public class DateTimeView extends LinearLayout {
    @BindView(R.id.date_time_time)
    TextView timeTextView;
    @BindView(R.id.date_time_date)
    TextView dateTextView;

    OnTimeChangedListener timeChangedListener;

    protected DateTimeView() {
        super(null);
    }

    public DateTimeView(Context context) {
        super(context);
    }

    public DateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is wall-clock time, which can jump when the device clock is changed.
     */
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * This is milliseconds since boot; it is unaffected by changes to the clock.
     */
    public long getUptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    public void setDateVisible(boolean visible) {
        // INVISIBLE keeps the date's layout space, so the time does not shift when the date is
        // hidden.
        dateTextView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The listener is dropped so a detached view no longer references it.
        timeChangedListener = null;
    }

    public void setTimeChangedListener(OnTimeChangedListener timeChangedListener) {
        this.timeChangedListener = timeChangedListener;
    }

    public interface OnTimeChangedListener {
    }
}
