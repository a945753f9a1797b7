/*
 * Wraps a list of Float cue values; data-class equality compares the lists.
 */
package com.lanvonex.core.views

public data class NormalizedAdCues(val list: List<Float>)
