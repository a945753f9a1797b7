/*
 * Builds an IMA ads loader for the VAST URL in the given ad info, sharing one IMA settings object
 * whose language is taken from the locale helper; null ad info gives a null loader.
 */
package app.player.source

import android.content.Context
import android.net.Uri
import app.content.LocaleHelper
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.lanvonex.core.model.AdInfo

class AdsLoaderFactory(private val context: Context, localeProvider: LocaleHelper) {
    private val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings().apply {
        language = localeProvider.locale.language
    }

    fun createAdsLoader(adInfo: AdInfo?): ImaAdsLoader? {
        return adInfo?.let { Uri.parse(it.vastUrl) }?.let {
            ImaAdsLoader.Builder(context)
                    .setVastLoadTimeoutMs(VAST_TIMEOUT_MS)
                    .setImaSdkSettings(imaSdkSettings)
                    .buildForAdTag(it)
        }
    }

    companion object {
        /**
         * Sixty seconds, handed to the loader as its VAST load timeout.
         */
        private val VAST_TIMEOUT_MS = 60000
    }
}
