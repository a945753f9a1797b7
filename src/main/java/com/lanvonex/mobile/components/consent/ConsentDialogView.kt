/*
 * Defines what a screen must provide for a consent prompt: an AlertDialog whose accept and dismiss
 * callbacks are required, with an optional message, decline and redirect, plus a way to open a
 * redirect URL.
 */
package com.lanvonex.mobile.components.consent

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

interface ConsentDialogView {

  fun createConsentDialog(title: String,
                          message: String?,
                          acceptListener: DialogInterface.OnClickListener,
                          declineListener: DialogInterface.OnClickListener?,
                          redirectListener: DialogInterface.OnClickListener?,
                          dismissListener: DialogInterface.OnDismissListener): AlertDialog

  fun openRedirectUrl(url: String)
}
