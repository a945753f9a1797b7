/*
 * Converts between ProgramInfo and EpgEntity rows, field by field in each direction. toEntity tags
 * each program with the channel's cid and builds the row key. The list helpers apply the per-item
 * conversion into presized ArrayLists, keeping input order.
 */
package com.lanvonex.core.epg

import com.lanvonex.core.model.ChannelProgramList
import com.lanvonex.core.model.CreditsInfoJson
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.util.millisBetween

internal class EpgEntityMapper {
    /**
     * The key joins the show id and cid with a colon: show 42 on cid "x" gives "42:x".
     * hideUnlessRecording and continueWatching are read through ProgramInfo methods and stored as
     * plain booleans.
     */
    fun toEntity(programInfo: ProgramInfo, cid: String) = EpgEntity(
        id = "${programInfo.id}:$cid",
        showId = programInfo.id,
        title = programInfo.title,
        episodeTitle = programInfo.episodeTitle,
        cid = cid,
        categoryList = programInfo.categoryList,
        categoryIds = programInfo.categoryIds,
        start = programInfo.startInMillis,
        end = programInfo.endInMillis,
        description = programInfo.description,
        year = programInfo.productionYear,
        country = programInfo.productionCountryCode,
        credits = programInfo.creditsJsonString,
        isBlackout = programInfo.isBlackout,
        imageToken = programInfo.imageToken,
        genresList = programInfo.genresList,
        isSeriesRecordingEligible = programInfo.isSeriesRecordingEligible,
        isRecordingEligible = programInfo.isRecordingEligible,
        seriesId = programInfo.seriesId,
        fsk = programInfo.fsk,
        episode = programInfo.episode,
        season = programInfo.season,
        hideUnlessRecording = programInfo.hideUnlessRecording(),
        continueWatching = programInfo.continueWatching(),
        cast = programInfo.cast,
        crew = programInfo.crew,
        replayUntilInMillis = programInfo.replayUntilInMillis,
        recordingUntilInMillis = programInfo.recordingUntilInMillis,
        youthProtectionRequired = programInfo.isYouthProtectionRequired,
        connectedContent = programInfo.connectedContents
    )

    /**
     * Every program in the list is stored under the list's cid.
     */
    fun channelListToEntities(channelProgramList: ChannelProgramList): List<EpgEntity> {
        val programInfoList = channelProgramList.programInfoList
        val cid = channelProgramList.cid
        return programsToEntities(programInfoList, cid)
    }

    private fun programsToEntities(programInfoList: List<ProgramInfo>, cid: String): List<EpgEntity> {
        // Presized to the input, so adding never grows the backing array.
        val result = ArrayList<EpgEntity>(programInfoList.size)
        for (p in programInfoList) {
            result.add(toEntity(p, cid))
        }

        return result
    }

    /**
     * The arguments are positional, so their order must match the ProgramInfo constructor exactly.
     * Credits are wrapped back in CreditsInfoJson from the stored string. The value passed after
     * continueWatching is computed from start and end by millisBetween rather than read from a
     * column.
     */
    fun toProgramInfo(epgEntity: EpgEntity) = ProgramInfo(
        epgEntity.showId,
        epgEntity.title,
        epgEntity.episodeTitle,
        epgEntity.start,
        epgEntity.end,
        epgEntity.cid,
        epgEntity.categoryList,
        epgEntity.categoryIds,
        epgEntity.isBlackout,
        epgEntity.description,
        epgEntity.imageToken,
        epgEntity.year,
        epgEntity.country,
        CreditsInfoJson(epgEntity.credits),
        epgEntity.genresList,
        epgEntity.seriesId,
        epgEntity.isSeriesRecordingEligible,
        epgEntity.isRecordingEligible,
        epgEntity.fsk,
        epgEntity.episode,
        epgEntity.season,
        epgEntity.hideUnlessRecording,
        epgEntity.continueWatching,
        millisBetween(epgEntity.start, epgEntity.end),
        epgEntity.cast,
        epgEntity.crew,
        epgEntity.replayUntilInMillis,
        epgEntity.recordingUntilInMillis,
        epgEntity.youthProtectionRequired,
        epgEntity.connectedContent
    )

    /**
     * Returns an empty list for empty input; otherwise the result has the same size and order as
     * epgEntityList.
     */
    fun toProgramInfos(epgEntityList: List<EpgEntity>): List<ProgramInfo> {
        val result = ArrayList<ProgramInfo>(epgEntityList.size)

        for (entity in epgEntityList) {
            result.add(toProgramInfo(entity))
        }

        return result
    }
}
