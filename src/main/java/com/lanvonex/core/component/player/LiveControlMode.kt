/*
 * Progress mode whose only flag is the timeshift seek permission, passed straight to its parent.
 */
package com.lanvonex.core.component.player

class LiveControlMode(isTimeshiftSeekAllowed: Boolean) : ProgressMode(isTimeshiftSeekAllowed)
