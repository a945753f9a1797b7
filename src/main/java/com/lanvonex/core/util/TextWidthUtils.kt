/*
 * Measures the default display's width in pixels and the width of a string drawn with the default
 * paint of a new TextView, and returns them as (display, text). Both widths stay 0 when the window
 * manager or the display is missing.
 */
package com.lanvonex.core.util

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.WindowManager
import android.widget.TextView

/**
 * Returns the display width and the width of [description] rendered in a default [TextView].
 */
fun Context.calculateTextViewWidth(description: String): Pair<Int, Int> {
    var windowManager: WindowManager? = null
    windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    if (windowManager != null) {
        var displayWidth: Int = 0
        var textViewWidth: Int = 0
        windowManager.defaultDisplay
        val display = windowManager.defaultDisplay
        if (display != null) {
            val size = Point()
            var widthPixels: Int = 0
            // getSize fills size with the display dimensions in pixels, and only the x value is
            // kept.
            display.getSize(size)
            widthPixels = size.x
            displayWidth = widthPixels
            val textView = TextView(this)
            val paint = textView.paint
            val bounds = Rect()
            // getTextBounds gives the tight bounds of the drawn glyphs, so the width can differ
            // from the text's advance width.
            paint.getTextBounds(description, 0, description.length, bounds)
            var widthText: Int = bounds.width()
            textViewWidth = widthText
        }

        return Pair(displayWidth, textViewWidth)
    } else {
        // Without a window manager the result is (0, 0), which matches the result above when the
        // display is missing.
        return Pair(0, 0)
    }
}
