/*
 * Tracks a touch from down to up and reports each move as an offset from the start point. On
 * release it classifies the whole stroke by direction. Only results that are a SwipeDirection
 * other than HiddenState reach the callback. The listener never consumes events.
 */
package com.lanvonex.mobile.views

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class SwipeDetector(
    private val swipeCallback: (SwipeDirection) -> Unit,
    density: Float
) : View.OnTouchListener {

    // Distances in dp, scaled to pixels by the screen density.
    private val minSwipeDistance = 10 * density
    private val swipeDistance = 100 * density
    private var startPoint: Pair<Float, Float>? = null

    private fun classifySwipe(startPoint: Pair<Float, Float>, endPoint: Pair<Float, Float>): ViewState {
        val deltaX = endPoint.first - startPoint.first
        val deltaY = endPoint.second - startPoint.second
        return when {
            abs(deltaX) < minSwipeDistance && abs(deltaY) < minSwipeDistance -> HiddenState
            // A swipe needs the dominant axis to pass swipeDistance and be over 2.2 times the
            // other. With density 2, a stroke of 300 by 100 px gives SwipeRight, while 300 by 150
            // has ratio 2 and falls to UnknownSwipe.
            deltaX > swipeDistance && deltaX > abs(deltaY) && getAxisRatio(deltaX, deltaY) > 2.2F -> SwipeRight
            deltaY > swipeDistance && deltaY > abs(deltaX) && getAxisRatio(deltaX, deltaY) > 2.2F -> ShownState
            deltaX < -swipeDistance && abs(deltaX) > abs(deltaY) && getAxisRatio(deltaX, deltaY) > 2.2F -> DismissedState
            deltaY < -swipeDistance && abs(deltaY) > abs(deltaX) && getAxisRatio(deltaX, deltaY) > 2.2F -> SwipeUp
            else -> UnknownSwipe
        }
    }

    private fun getAxisRatio(a: Float, b: Float): Float {
        // Returns the larger axis over the smaller. A zero axis gives infinity, which passes the
        // 2.2 test.
        val ratio = abs(a / b)
        if (ratio < 1) {
            return 1 / ratio
        }

        return ratio
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startPoint = event.x to event.y
            MotionEvent.ACTION_MOVE -> {
                startPoint?.let {
                    swipeCallback.invoke(PositionState(event.x - it.first, event.y - it.second))
                }
            }
            MotionEvent.ACTION_UP -> {
                startPoint?.let {
                    val state = classifySwipe(it, event.x to event.y)
                    if (state != HiddenState && state is SwipeDirection) {
                        swipeCallback.invoke(state)
                    }
                    startPoint = null
                }
            }
        }
        return false
    }
}
