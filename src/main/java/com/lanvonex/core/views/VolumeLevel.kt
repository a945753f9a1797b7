package com.lanvonex.core.views

/**
 * Player output volumes used on audio focus changes: ducked (LOW), muted and full.
 */
enum class VolumeLevel(@JvmField val volume: Float) {
    LOW(0.2f),
    MUTED(0f),
    FULL(1f)
}
