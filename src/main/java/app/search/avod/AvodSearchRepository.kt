/*
 * Runs an AVOD search through the REST client and wraps it in an RxJava Single of search results.
 * searchAvod does the request only when sessionPrefs.hasVodPageOnly() is true; otherwise it emits
 * an empty list. Each returned video goes through convertVideo, which builds its image and
 * brand-logo URLs, parses them into URIs and attaches an action that opens the video's details.
 */
package app.search.avod

import android.net.Uri
import app.search.result.AvodSearchResult
import app.search.result.OpenAvodDetails
import app.storage2.SessionManager
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.service.ZapiRestClient
import com.lanvonex.core.util.ImageType
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution
import io.reactivex.Single

class AvodSearchRepository(
    private var zapiClient: ZapiRestClient,
    private val sessionPrefs: SessionManager,
    private val zapiImageUrlFactory: ImageUrlBuilder
) {
    private fun convertVideo(video: AvodVideo): AvodSearchResult {
        val imageUrl = zapiImageUrlFactory.buildImageUrl(video.imageToken, ImageType.DETAIL_LOW)
        val brandLogoUrl = zapiImageUrlFactory.buildLogoUrl(
            video.brandLogoToken,
            LogoResolution.NoneResolution(true)
        )

        // A null URL from the builder leaves the matching Uri null instead of parsing an empty
        // string.
        return AvodSearchResult(
            video.title,
            video.subtitle,
            imageUrl?.let { Uri.parse(it) },
            brandLogoUrl?.let { Uri.parse(it) },
            OpenAvodDetails(video)
        )
    }

    fun searchAvod(query: String): Single<List<AvodSearchResult>> {
        // The request runs on subscription, not when searchAvod is called. A response that is not
        // successful, or has null avodVideos, ends in an IllegalStateException.
        return Single.create { emitter ->
            if (sessionPrefs.hasVodPageOnly()) {
                try {
                    // A missing response ends in a NullPointerException that is passed on as error
                    zapiClient.searchAvodVideos(query)!!
                        .takeIf { it.isSuccess }
                        ?.avodVideos
                        ?.map(this::convertVideo)
                        ?.let(emitter::onSuccess)
                        ?: emitter.onError(IllegalStateException())
                } catch (e: Exception) {
                    // Exceptions from the client or from convertVideo reach the subscriber as
                    // errors and are not thrown out of create.
                    emitter.onError(e)
                }
            } else {
                // Sessions where hasVodPageOnly() is false get an empty result and make no network
                // call.
                emitter.onSuccess(emptyList())
            }
        }
    }
}
