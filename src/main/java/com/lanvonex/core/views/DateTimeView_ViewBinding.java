/*
 * Binds and unbinds the two TextView fields of a DateTimeView. The constructor looks each one up
 * by id under source and assigns it, and unbind clears them.
 */
package com.lanvonex.core.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.appmodule.osnatelTV.R;

public class DateTimeView_ViewBinding implements Unbinder {
    private DateTimeView target;

    public DateTimeView_ViewBinding(DateTimeView target, View source) {
        this.target = target;

        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.date_time_time, "field 'timeTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_time_date, "field 'dateTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        DateTimeView target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTextView = null;
        target.dateTextView = null;
    }
}
