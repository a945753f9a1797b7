/*
 * A seek bar that, while enabled, stops its parent from intercepting its touch events, so a
 * scrolling container cannot take over a drag. When it is disabled, touches go straight to the
 * base class.
 */
package com.lanvonex.android.common_ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class TouchConsumingSeekBar(context: Context, attributeSet: AttributeSet?) : AppCompatSeekBar(context, attributeSet) {

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (!isEnabled) {
            super.onTouchEvent(event)
        } else {
            parent.requestDisallowInterceptTouchEvent(true)
            super.onTouchEvent(event)
        }
    }
}
