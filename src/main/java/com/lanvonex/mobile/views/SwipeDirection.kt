/*
 * Groups the ViewState values a swipe callback can receive.
 */
package com.lanvonex.mobile.views

sealed class SwipeDirection : ViewState()
