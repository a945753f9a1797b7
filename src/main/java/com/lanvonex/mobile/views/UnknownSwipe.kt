/*
 * Result for strokes matching no direction; swipe callbacks cannot receive it.
 */
package com.lanvonex.mobile.views

object UnknownSwipe : ViewState()
