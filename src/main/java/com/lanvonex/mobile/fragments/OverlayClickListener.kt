/*
 * Click listener for the overlay that dismisses the dialog it was built with.
 */
package com.lanvonex.mobile.fragments

import android.app.Dialog
import android.view.View

internal class OverlayClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
