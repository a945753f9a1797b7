/*
 * Turns a CastMedia into the MediaInfoCustomData that CastMediaInfoFactory attaches to a
 * MediaInfo. toWatchInfo picks a private builder by media subclass. Each builder wraps that
 * subclass's identifiers in the matching watch info object, copies vastUrl and licenseUrl
 * unchanged, and leaves version at its default of 1.0.
 */
package com.lanvonex.cast.api.model

import java.util.concurrent.TimeUnit

/**
 * This class is responsible for creating the custom data for a {@link MediaInfo} object out of the data of the
 * {@link CastMedia} object that should be played on a remote device.
 */
class WatchInfoMapper {
    /**
     * The when has no else branch, so as an expression it compiles only while every CastMedia
     * subclass is listed; a new subclass needs a branch here and in ContentIdFactory.
     */
    fun toWatchInfo(media: CastMedia) =
        when (media) {
            is LiveCastMedia -> toLiveInfo(media)
            is ReplayCastMedia -> toReplayInfo(media)
            is TimeshiftCastMedia -> toTimeshiftInfo(media)
            is RecordingCastMedia -> toRecordingInfo(media)
            is AvodCastMedia -> toAvodInfo(media)
            is VodMovieCastMedia -> toVodMovieInfo(media)
            is VodEpisodeCastMedia -> toVodEpisodeInfo(media)
        }

    private fun toLiveInfo(media: LiveCastMedia) = MediaInfoCustomData(
        watchInfo = LiveWatchInfo(cid = media.cid),
        vastUrl = media.vastUrl,
        licenseUrl = media.licenseUrl
    )

    private fun toReplayInfo(media: ReplayCastMedia) = MediaInfoCustomData(
        watchInfo = ReplayWatchInfo(cid = media.cid, programId = media.programInfoId),
        vastUrl = media.vastUrl,
        licenseUrl = media.licenseUrl
    )

    /**
     * registeredAtInSec is passed through as seconds, while the millisecond window is truncated to
     * whole seconds, so 7,200,500 ms becomes an allowedOffset of 7200.
     */
    private fun toTimeshiftInfo(media: TimeshiftCastMedia) = MediaInfoCustomData(
        watchInfo = TimeshiftWatchInfo(
            cid = media.cid,
            registeredAtTime = (media.registeredAtInSec),
            allowedOffset = (TimeUnit.MILLISECONDS.toSeconds(media.timeWindowSizeInMs))
        ),
        vastUrl = media.vastUrl,
        licenseUrl = media.licenseUrl
    )

    private fun toRecordingInfo(media: RecordingCastMedia) = MediaInfoCustomData(
        watchInfo = RecordingWatchInfo(recordingId = media.recordingInfoId),
        vastUrl = media.vastUrl,
        licenseUrl = media.licenseUrl
    )

    private fun toAvodInfo(media: AvodCastMedia) = MediaInfoCustomData(
        watchInfo = AvodWatchInfo(token = media.avodVideoToken),
        vastUrl = media.vastUrl,
        licenseUrl = media.licenseUrl
    )

    /**
     * A null termToken is sent as an empty string, so this field is never null in the custom data;
     * the episode builder below does the same.
     */
    private fun toVodMovieInfo(media: VodMovieCastMedia) = MediaInfoCustomData(
        watchInfo = VodMovieWatchInfo(
            id = media.movieId,
            termToken = media.termToken ?: ""
        ),
        vastUrl = media.vastUrl,
        licenseUrl = media.licenseUrl
    )

    private fun toVodEpisodeInfo(media: VodEpisodeCastMedia) = MediaInfoCustomData(
        watchInfo = VodEpisodeWatchInfo(
            seriesId = media.seriesId,
            seasonId = media.seasonId,
            episodeId = media.episodeId,
            termToken = media.termToken ?: ""
        ),
        vastUrl = media.vastUrl,
        licenseUrl = media.licenseUrl
    )
}
