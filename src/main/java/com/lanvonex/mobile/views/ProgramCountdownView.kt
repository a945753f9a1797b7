/*
 * Receives the milliseconds left for a countdown to display.
 */
package com.lanvonex.mobile.views

interface ProgramCountdownView {

    fun showCountdown(millisUntilFinished: Long)
}
