/*
 * Turns MediaLoadParams into Cast MediaLoadRequestData. The playable is first mapped
 * asynchronously to a MediaInfo. That MediaInfo is then combined with the autoplay flag, the start
 * time and a CastMedia built by CastMediaMapper.
 */
package app.cast

import app.cast.load.MediaLoadRequestFactory
import app.cast.load.MediaLoadParams as MediaLoadRequestParams
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import io.reactivex.Single

class CastMediaLoadRequestFactory(
    private val mediaInfoMapper: PlayableMediaInfoFactory,
    private val castMediaMapper: CastMediaMapper,
    private val buildMediaLoadRequestDataUseCase: MediaLoadRequestFactory
) {

    private fun buildRequestData(info: MediaInfo, params: MediaLoadParams): MediaLoadRequestData {
        // The CastMedia gets an empty title and null subtitles from the defaults of
        // createCastMediaFor.
        return buildMediaLoadRequestDataUseCase.createRequest(
            params = MediaLoadRequestParams(
                autoplay = params.autoPlay,
                mediaInfo = info,
                castMedia = castMediaMapper.createCastMediaFor(playable = params.playable),
                startTime = params.startPosition
            )
        )
    }

    fun createLoadRequest(params: MediaLoadParams): Single<MediaLoadRequestData> {
        // An exception thrown inside map, such as one for an unhandled playable type, reaches
        // subscribers as an error of the Single.
        return mediaInfoMapper.toMediaInfo(playable = params.playable).map { info ->
            buildRequestData(info, params)
        }
    }
}
