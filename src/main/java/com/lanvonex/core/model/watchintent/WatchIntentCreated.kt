/*
 * Wraps a newly created WatchIntent as a WatchIntentResult subtype.
 */
package com.lanvonex.core.model.watchintent

data class WatchIntentCreated(val watchIntent: WatchIntent) : WatchIntentResult()
