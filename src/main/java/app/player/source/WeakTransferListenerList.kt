/*
 * Fans out ExoPlayer transfer callbacks to listeners that are held only through weak references,
 * so registering here does not keep a listener alive. Every callback and addListener first prunes
 * cleared references. Each callback is then forwarded to every listener that is still reachable.
 */
package app.player.source

import android.os.Build
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import java.lang.ref.WeakReference

class WeakTransferListenerList : TransferListener {

    private val listeners = ArrayList<WeakReference<TransferListener>>()

    override fun onBytesTransferred(source: DataSource, spec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        pruneListeners().forEach {
            it.get()?.onBytesTransferred(source, spec, isNetwork, bytesTransferred)
        }
    }

    override fun onTransferInitializing(source: DataSource, spec: DataSpec, isNetwork: Boolean) {
        pruneListeners().forEach {
            it.get()?.onTransferInitializing(source, spec, isNetwork)
        }
    }

    fun addListener(listener: TransferListener) {
        // Adding the same listener twice stores two references, so it is notified twice per event.
        pruneListeners().add(WeakReference(listener))
    }

    override fun onTransferEnd(source: DataSource, spec: DataSpec, isNetwork: Boolean) {
        pruneListeners().forEach {
            it.get()?.onTransferEnd(source, spec, isNetwork)
        }
    }

    override fun onTransferStart(source: DataSource, spec: DataSpec, isNetwork: Boolean) {
        pruneListeners().forEach {
            it.get()?.onTransferStart(source, spec, isNetwork)
        }
    }

    /**
     * removeIf is only available from API 24 (N). On older versions, cleared references stay in
     * the list and are skipped by the null-safe get() calls.
     */
    private fun pruneListeners(): ArrayList<WeakReference<TransferListener>> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            listeners.removeIf { it.get() == null }
        }
        return listeners
    }
}
