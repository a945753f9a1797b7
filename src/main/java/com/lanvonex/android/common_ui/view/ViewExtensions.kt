/*
 * Standalone extension helpers for text input, view geometry, display size, layout timing,
 * scrolling and scaling. None of them keeps state between calls, and the listener-based helpers
 * register their listener on the view itself.
 */
package com.lanvonex.android.common_ui.view

import android.content.Context
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.ScrollView

fun EditText.afterTextChanged(listener: ((CharSequence?) -> Unit)?) {
    addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no-op
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no-op
        }

        override fun afterTextChanged(s: Editable?) {
            // Only the after-change hook forwards anything. It passes the edited text as a String,
            // or null when the framework passes no Editable.
            listener?.invoke(s?.toString())
        }
    })
}

fun View.getAspectRatio(): Float? {
    // A view that has not been laid out yet has height 0, and returning null here avoids a float
    // division that would give Infinity or NaN. For example, a width of 300 and a height of 150
    // gives 2.0.
    return if (height == 0) {
        null
    } else {
        width.toFloat() / height
    }
}

fun Context.getScreenHeight(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val point = Point()
    // getRealSize fills in the whole display size, including areas such as the system bars, not
    // only the app window.
    display.getRealSize(point)
    return point.y
}

fun Context.getScreenWidth(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val point = Point()
    display.getRealSize(point)
    return point.x
}

fun View.onNextGlobalLayout(callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before running the callback, so the callback runs once,
            // on the first layout pass after registration.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}

/**
 * A ScrollView hosts one direct child, so that child's bottom edge is the furthest position it can
 * scroll to.
 */
fun ScrollView.scrollToBottom() = smoothScrollTo(0, getChildAt(0).bottom)

fun View.setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}
