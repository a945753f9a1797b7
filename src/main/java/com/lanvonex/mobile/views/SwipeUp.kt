/*
 * Reported when a stroke runs mainly upward past the swipe distance.
 */
package com.lanvonex.mobile.views

object SwipeUp : SwipeDirection()
