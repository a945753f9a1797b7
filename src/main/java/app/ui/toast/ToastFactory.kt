/*
 * Builds Toast instances from either a string resource id or text, with the duration given.
 */
package app.ui.toast

import android.widget.Toast

interface ToastFactory {

    fun createToastFromResource(resId: Int, duration: Int): Toast

    fun createToast(text: CharSequence, duration: Int): Toast
}
