/*
 * Builds ExoPlayer data source factories that share one bandwidth meter. createDataSourceFactory
 * wraps the HTTP factory from createHttpDataSourceFactory, so each HTTP source reports transfers
 * to the meter and to an optional extra listener. Each HTTP source also sends a user agent that is
 * computed once per provider.
 */
package app.player.source

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener

class DataSourceFactoryProvider(private val context: Context) {
    /**
     * One meter per provider is shared by every factory it creates, so its estimate pools traffic
     * from all of them.
     */
    private val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

    fun createDataSourceFactory(customTransferListener: TransferListener? = null): DataSource.Factory {
        return DefaultDataSourceFactory(
                context,
                bandwidthMeter,
                createHttpDataSourceFactory(customTransferListener))
    }

    fun createHttpDataSourceFactory(customTransferListener: TransferListener? = null): HttpDataSource.Factory {
        // Each call builds a new list with the meter first, then the caller's listener if one is
        // given; passing null leaves only the meter.
        val transferListener = WeakTransferListenerList().apply {
            addListener(bandwidthMeter)
            if (customTransferListener != null) {
                addListener(customTransferListener)
            }
        }
        return DefaultHttpDataSourceFactory(userAgent, transferListener)
    }

    // Built once from the app version and the Android release.
    private val userAgent: String by lazy {
        // If the package lookup fails, the version falls back to "?", giving e.g. "SamplePlayer/?
        // (Linux;Android 10) ...".
        val playerVer: String = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "?"
        }
        val systemVer = "Android ${Build.VERSION.RELEASE}"
        val platformVer = "Linux;$systemVer"
        "SamplePlayer/$playerVer ($platformVer) ExoPlayerLib/2.11.3"
    }

}
