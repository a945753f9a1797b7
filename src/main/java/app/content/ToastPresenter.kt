/*
 * Builds toasts from text or a string resource and shows them immediately, keeping only one on
 * screen. Each new toast cancels the previous one before the listeners are told about it and it is
 * shown. Listeners are held through weak references, so collected ones are skipped.
 */
package app.content

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

import app.common.base.content.StringProvider
import app.ui.toast.ToastFactory
import app.ui.toast.ToastListener

import java.lang.ref.WeakReference

/**
 * Creates and shows toasts, cancelling the previously shown one
 */
class ToastPresenter(
    private val context: Context,
    private val stringProvider: StringProvider
) : ToastFactory {
    private val listeners: MutableList<WeakReference<ToastListener>> = ArrayList()
    private var currentToast: Toast? = null

    /**
     * The lint warning for a toast that is made but never shown is suppressed because showToast
     * shows it before returning.
     */
    @SuppressLint("ShowToast")
    override fun createToast(charSequence: CharSequence, duration: Int): Toast {
        val toast = Toast.makeText(context, charSequence, duration)
        showToast(toast)
        return toast
    }

    @SuppressLint("ShowToast")
    override fun createToastFromResource(textResId: Int, duration: Int): Toast {
        val toast = Toast.makeText(context, textResId, duration)
        showToast(toast)
        return toast
    }

    private fun showToast(toast: Toast) {
        if (currentToast != null) {
            currentToast!!.cancel()
        }
        for (listener in presentListeners()) {
            listener.show(toast)
        }
        toast.show()
        currentToast = toast
    }

    /**
     * Builds a fresh list of still-referenced listeners on each call; cleared references are
     * skipped but stay in the backing list.
     */
    private fun presentListeners(): List<ToastListener> {
        val activeListeners: MutableList<ToastListener> = ArrayList()
        for (listenerPointer in listeners) {
            val listener = listenerPointer.get()
            listener?.let { activeListeners.add(it) }
        }
        return activeListeners
    }

}
