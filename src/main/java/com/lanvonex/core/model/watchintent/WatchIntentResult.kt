/*
 * Sealed root of watch-intent outcomes, such as WatchIntentCreated.
 */
package com.lanvonex.core.model.watchintent

sealed class WatchIntentResult
