/*
 * Holds two private float offsets; as a plain class, instances compare by identity.
 */
package com.lanvonex.mobile.views

class PositionState(private val horizontalOffset: Float, private val verticalOffset: Float) : SwipeDirection()
