/*
 * Feeds every touch event to a pinch detector. It reports a running scale while pinching and a
 * classified result when the pinch ends. Whether the touch is consumed is fixed by consumeTouch,
 * not by whether a pinch happened.
 */
package com.lanvonex.mobile.views

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

class ScaleTouchListener(
    context: Context,
    private val onScale: (Float) -> Unit,
    private val onScaleEnded: (ScaleResult) -> Unit,
    private val consumeTouch: Boolean = false
) : View.OnTouchListener {

    private val scaleListener = ScaleListener()
    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, scaleListener)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return consumeTouch
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var scale = 1F

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The scale adds each step's change instead of multiplying: two steps of 1.1 give 1.2,
            // not 1.21.
            val d = detector.scaleFactor - 1F
            scale += d
            onScale.invoke(scale)
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Each new pinch starts again from 1.
            scale = 1F
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            val result = ScaleResult.fromScale(scale)
            onScaleEnded.invoke(result)
        }
    }
}
