/*
 * Callback that is handed an already built Toast to display.
 */
package app.ui.toast

import android.widget.Toast

interface ToastListener {
    fun show(toast: Toast)
}
