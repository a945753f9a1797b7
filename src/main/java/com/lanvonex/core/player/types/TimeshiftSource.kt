/*
 * Exposes the channel, offset and replaceable settings of a timeshift playable.
 */
package com.lanvonex.core.player.types

import com.lanvonex.core.component.timeshift.TimeshiftSettings
import com.lanvonex.core.model.Channel

interface TimeshiftSource {
    val channel: Channel
    val timeshiftOffset: Long
    var timeshiftSettings: TimeshiftSettings
}
