/*
 * Keeps the latest known NetworkInfo in a BehaviorSubject and answers connectivity questions from
 * that cached value. At construction it seeds the subject with the currently active network. After
 * that it changes only when updateNetworkInfo is called, and startMonitoring registers a broadcast
 * receiver that is given this object as its listener. Subscribers get the current value at once
 * and then each update. Every query reads the same cached value, so results are only as fresh as
 * the last update.
 */
package app.content

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import net.appmodule.osnatelTV.R

class NetworkMonitor(private val context: Context) :
    NetworkStatus {

    /**
     * Starts as absent so subscribers never see a null item, even before init runs.
     */
    private val networkInfoSubject = BehaviorSubject.createDefault(Optional.absent<NetworkInfo>())
    private val networkInfoObservable: Observable<Optional<NetworkInfo>>

    init {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Replaces the absent default with the active network at creation time. If there is no
        // active network, this stays absent.
        networkInfoSubject.onNext(Optional.fromNullable(connectivityManager.activeNetworkInfo))
        networkInfoObservable = networkInfoSubject
    }

    override fun observeNetworkInfo(): Observable<Optional<NetworkInfo>> {
        return networkInfoObservable
    }

    override val isWifiConnected: Boolean
        get() {
            // Each getter below unwraps the Optional the same way. A missing or absent value
            // counts as not connected.
            val networkInfoWrapper = networkInfoSubject.value
            val networkInfo = if (networkInfoWrapper != null) networkInfoWrapper.orNull() else null
            return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
        }

    override val isMobileConnected: Boolean
        get() {
            val networkInfoWrapper = networkInfoSubject.value
            val networkInfo = if (networkInfoWrapper != null) networkInfoWrapper.orNull() else null
            return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE
        }

    /**
     * This is a shortcut for cases where it is only
     * interesting to check whether any network connection
     * is available or not.
     *
     * @return true if a network is connected.
     */
    override val isAnyConnected: Boolean
        get() {
            val networkInfoWrapper = networkInfoSubject.value
            val networkInfo = if (networkInfoWrapper != null) networkInfoWrapper.orNull() else null
            return networkInfo != null && networkInfo.isConnected
        }

    override val isEthernetConnected: Boolean
        get() {
            val networkInfoWrapper = networkInfoSubject.value
            val networkInfo = if (networkInfoWrapper != null) networkInfoWrapper.orNull() else null
            val isConnected = networkInfo != null && networkInfo.isConnected
            // The !! cannot fail here, because isConnected is true only when networkInfo is
            // non-null.
            return isConnected && networkInfo!!.type == ConnectivityManager.TYPE_ETHERNET
        }

    override fun isConnectedOrTv(): Boolean {
        val networkInfoWrapper = networkInfoSubject.value
        val networkInfo = if (networkInfoWrapper != null) networkInfoWrapper.orNull() else null
        // When the tv_ui resource is true, this returns true with no network at all. Otherwise
        // only a connected Wi-Fi or Ethernet network counts, so mobile data gives false.
        return (context.resources.getBoolean(R.bool.tv_ui)
                || networkInfo != null && networkInfo.isConnected && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_ETHERNET))
    }

    /**
     * Comes from NetworkChangeListener, the interface through which the receiver reports changes.
     * A null value publishes absent, which makes every check false.
     */
    override fun updateNetworkInfo(networkInfo: NetworkInfo?) {
        networkInfoSubject.onNext(Optional.fromNullable(networkInfo))
    }

    override fun startMonitoring() {
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        // Each call registers a new receiver with the context.
        context.registerReceiver(NetworkChangeReceiver(this), intentFilter)
    }
}
