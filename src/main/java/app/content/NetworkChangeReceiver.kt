package app.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * Receiver of the connectivity-change broadcast that NetworkMonitor registers; written from its callers
 * (NetworkMonitor and NetworkStatus). Each broadcast passes the active network, or null, to the listener.
 */
class NetworkChangeReceiver(private val listener: NetworkChangeListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        listener.updateNetworkInfo(connectivityManager.activeNetworkInfo)
    }

    interface NetworkChangeListener {
        fun updateNetworkInfo(networkInfo: NetworkInfo?)
    }
}
