/*
 * Creates a new Google Ad Manager ad request builder on each call.
 */
package app.content

import com.google.android.gms.ads.doubleclick.PublisherAdRequest

class AdRequestBuilderProvider {
    fun createAdRequestBuilder() = PublisherAdRequest.Builder()
}
