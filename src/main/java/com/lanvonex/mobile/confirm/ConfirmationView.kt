/*
 * A recordings view that can also ask for confirmation, running onConfirm when confirmed.
 */
package com.lanvonex.mobile.confirm

import app.recording.actions.RecordingsView

interface ConfirmationView : RecordingsView {

    fun showConfirmation(title: String, onConfirm: () -> Unit)
}
