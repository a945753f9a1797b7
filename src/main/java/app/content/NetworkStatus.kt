/*
 * Connectivity queries, a stream of NetworkInfo updates, and the start of monitoring, combined
 * with the change-listener callback.
 */
package app.content

import android.net.NetworkInfo
import com.google.common.base.Optional
import io.reactivex.Observable

interface NetworkStatus :
    NetworkChangeReceiver.NetworkChangeListener {

    fun observeNetworkInfo(): Observable<Optional<NetworkInfo>>

    val isWifiConnected: Boolean

    val isMobileConnected: Boolean

    val isAnyConnected: Boolean

    val isEthernetConnected: Boolean

    fun isConnectedOrTv(): Boolean

    fun startMonitoring()
}
