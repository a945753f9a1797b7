/*
 * Reported when a stroke runs mainly rightward past the swipe distance.
 */
package com.lanvonex.mobile.views

object SwipeRight : SwipeDirection()
