/*
 * Stateless dialog button listener whose only action is dismissing the dialog that was clicked.
 */
package com.lanvonex.mobile.series.inject

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
