/*
 * Player state that wraps a payload of any type, without typing it.
 */
package com.lanvonex.mobile.components.mediaplayer

class PayloadState(val payload: Any) : PlayerState()
