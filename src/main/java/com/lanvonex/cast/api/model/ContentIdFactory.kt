package com.lanvonex.cast.api.model

/**
 * This class is responsible to generate a unique contentId based on {@link CastMedia} values. The representation of
 * the contentId will be different per {@link CastMedia}.
 */
class ContentIdFactory {
    /**
     * This when is an expression with no else branch, so every CastMedia subtype must have a case
     * here. A LiveCastMedia with cid "x" yields "LIVE-x".
     */
    fun toContentId(media: CastMedia) = when (media) {
        is LiveCastMedia,
        is TimeshiftCastMedia -> {
            val castMediaType = if (media is LiveCastMedia) "LIVE" else "TIMESHIFT"
            // Only LiveCastMedia or TimeshiftCastMedia reach this branch, so the cast holds.
            val cid = if (media is LiveCastMedia) media.cid else (media as TimeshiftCastMedia).cid
            "$castMediaType-$cid"
        }
        is ReplayCastMedia -> "REPLAY-${media.cid}-${media.programInfoId}"
        is RecordingCastMedia -> "RECORDING-${media.recordingInfoId}"
        is AvodCastMedia -> "AVOD-${media.avodVideoToken}"
        is VodMovieCastMedia -> "VOD_MOVIE-${media.movieId}"
        is VodEpisodeCastMedia -> "VOD_EPISODE-${media.episodeId}"
    }
}
