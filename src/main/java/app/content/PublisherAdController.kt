/*
 * Loads Google Ad Manager banners into a PublisherAdView and relays their lifecycle events.
 * Callers configure it with the chainable setters, then call prepareAdView. That call reuses the
 * held view or gets a new one from the provider, picks the ad sizes, adds targeting and starts the
 * load. The internal listener makes the view visible on load and tracks an impression. On failure
 * it hides the view or its parent, as the flags say. Every event is forwarded to the external
 * listener. The view, ad type and listener persist across calls, so later loads reuse them.
 */
package app.content

import android.content.res.Resources
import android.view.View
import d.e.coroutines.Logger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.core.util.PixelConverter
import javax.inject.Provider
import net.appmodule.osnatelTV.R

class PublisherAdController(
    private val publisherAdViewProvider: Provider<PublisherAdView>,
    private val resources: Resources,
    private val pixelConverter: PixelConverter,
    private val trackingHelper: TrackingDispatcher,
    private val adRequestBuilderProvider: AdRequestBuilderProvider
) {

    private var publisherAdView: PublisherAdView? = null
    private var adType: BaseAdStyle? = null
    private var adListener: AdListener? = null

    /**
     * Always installed on the view, so it must never be stored as adListener, or events would
     * forward to itself.
     */
    private val internalAdListener = object : AdListener() {

        override fun onAdClosed() {
            adListener?.onAdClosed()
        }

        override fun onAdLeftApplication() {
            adListener?.onAdLeftApplication()
        }

        override fun onAdLoaded() {
            Logger.debug(TAG, "Ad type " + adType + " loaded")
            // The parent is shown too, since a previous failure may have hidden it.
            publisherAdView?.visibility = View.VISIBLE
            (publisherAdView?.parent as? View)?.visibility = View.VISIBLE
            trackingHelper.trackEvent(
                null,
                null,
                Tracking.Feature.ADVERTISING,
                Tracking.Event.IMPRESSION,
                adType?.serialized
            )

            adListener?.onAdLoaded()
        }

        override fun onAdFailedToLoad(i: Int) {
            Logger.debug(TAG, "Ad type " + adType + " failed to load with code: " + i)
            if (hideOnFailure) {
                val parent = publisherAdView?.parent
                // The parent is hidden only if hideParentView is set and the parent is a View.
                // Otherwise only the ad view is hidden.
                if (hideParentView && parent != null && parent is View) {
                    parent.visibility = View.GONE
                } else {
                    publisherAdView?.visibility = View.GONE
                }
            }
            adListener?.onAdFailedToLoad(i)
        }

        override fun onAdOpened() {
            adListener?.onAdOpened()
        }
    }

    private var customTargeting: Map<String, String> = HashMap()
    private var useLargestSize: Boolean = false
    private var hideOnFailure = true
    private var hideParentView = false

    private fun resolveAdSizes(defaultAdSize: AdSize?, adType: BaseAdStyle?, adResponse: AdResponse): Array<AdSize>? {
        // Sizes are chosen in this order: a size already on the view, then the per-style rules,
        // then the sizes from the response. Null means the view's sizes are left as they are.
        var adSizes: Array<AdSize>? = if (defaultAdSize != null) arrayOf(defaultAdSize)
        else if (adType == HubAdStyle) resolveSizeList(
            adResponse,
            useLargestSize
        )
        else if (adType == SponsoredHeaderAdStyle) arrayOf(createScreenAdSize())
        else if (adType == BrandingDayAdStyle) arrayOf(AdSize.FLUID)
        else adResponse.adSizes

        return adSizes
    }

    /**
     * Picks one entry by width only, and earlier entries win ties. For example,
     * [[320,50],[300,250],[728,90]] gives 300x250 for smallest and 728x90 for largest. An empty or
     * null list gives null.
     */
    private fun resolveSizeList(adResponse: AdResponse, forceBiggest: Boolean): Array<AdSize>? {
        val sizesList = adResponse.sizesList
        if (sizesList != null && !sizesList.isEmpty()) {
            var size = AdSize.BANNER
            size = AdSize(sizesList[0][0], sizesList[0][1])
            for (i in 1 until sizesList.size) {
                if (forceBiggest) {
                    if (sizesList[i][0] > size.getWidth()) size = AdSize(sizesList[i][0], sizesList[i][1])
                } else if (sizesList[i][0] < size.getWidth()) size = AdSize(sizesList[i][0], sizesList[i][1])
            }
            return arrayOf(size)
        }
        return null
    }

    private fun createScreenAdSize(): AdSize {
        val widthDp = pixelConverter.pixelsToDp(resources.displayMetrics.widthPixels)
        // The header spans the full screen width in dp and is 160 dp tall with tablet_ui,
        // otherwise 100 dp.
        val heightDp = if (resources.getBoolean(R.bool.tablet_ui)) 160 else 100
        return AdSize(widthDp, heightDp)
    }

    fun prepareAdView(adType: BaseAdStyle, adResponse: AdResponse): PublisherAdView {
        this.adType = adType

        val adRequestBuilder = adRequestBuilderProvider.createAdRequestBuilder()
        val publisherAdView = publisherAdView ?: publisherAdViewProvider.get()
        // An explicitly set listener is kept. Otherwise the listener already on the view is
        // adopted, unless it is the internal one from an earlier call.
        adListener = adListener ?: publisherAdView.getAdListener()?.takeIf { it !== internalAdListener }

        publisherAdView.setAdUnitId(adResponse.getAdUnitId())
        publisherAdView.setAdListener(internalAdListener)
        // The view's current size is passed in, so a size set earlier, for example in the layout,
        // overrides the style rules.
        resolveAdSizes(publisherAdView.getAdSize(), adType, adResponse)?.let { publisherAdView.setAdSizes(*it) }

        // first, add targeting parameters from target info
        adResponse.getTargetInfo()?.let { targetInfo ->
            targetInfo.getCustomTargetingParameters()?.let { customTargetingValue ->
                for ((key, value) in customTargetingValue) {
                    adRequestBuilder.addCustomTargeting(key, value)
                }
            }
        }
        // lastly, add custom targeting parameters
        for ((key, value) in customTargeting) {
            adRequestBuilder.addCustomTargeting(key, value)
        }
        publisherAdView.loadAd(adRequestBuilder.build())
        // Stored only after loadAd, so later calls reuse this view.
        this.publisherAdView = publisherAdView

        return publisherAdView
    }

    /**
     * When onFailure is false, a failed ad stays visible. parentView decides whether the parent or
     * the view itself is hidden.
     */
    fun setVisibilityFlags(onFailure: Boolean, parentView: Boolean): PublisherAdController {
        hideOnFailure = onFailure
        hideParentView = parentView
        return this
    }

    fun setUseLargestSize(useLargestSize: Boolean): PublisherAdController {
        this.useLargestSize = useLargestSize
        return this
    }

    fun setAdListener(listener: AdListener): PublisherAdController {
        this.adListener = listener
        return this
    }

    fun setCustomTargeting(extraTargetingParams: Map<String, String>): PublisherAdController {
        // Kept by reference and read again on every prepareAdView call.
        this.customTargeting = extraTargetingParams
        return this
    }

    fun setPublisherAdView(publisherAdView: PublisherAdView): PublisherAdController {
        this.publisherAdView = publisherAdView

        return this
    }

    companion object {
        val TAG: String = PublisherAdController::class.java.simpleName
    }
}
