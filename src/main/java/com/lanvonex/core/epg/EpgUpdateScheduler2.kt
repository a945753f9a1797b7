/*
 * Lets callers request a guide refresh from a given millisecond time.
 */
package com.lanvonex.core.epg

interface EpgUpdateScheduler2 {
    fun scheduleUpdate(scheduledFor: Long)
}
