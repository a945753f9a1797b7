/*
 * Fetches programme guide data through PowerGuideService and turns the responses into ProgramInfo
 * models. getEpg is a suspend call that loads one time window for a hash the caller supplies. It
 * converts each channel's programmes and also keeps the raw response serialized as JSON.
 * getProgramInfo and getPowerDetails are RxJava paths that read the hash from the current session
 * instead. They look up programmes by id and map the response with the two private function
 * objects at the end.
 */
package com.lanvonex.core.epg

import app.storage2.SessionManager
import com.google.gson.Gson
import com.lanvonex.core.model.ChannelProgramList
import com.lanvonex.core.model.ChannelProgramListResponse
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.service.response.PowerDetailsResponse
import com.lanvonex.core.service.response.PowerGuideResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ZapiEpgDataSource(
    private val zapiEpgInterface: PowerGuideService,
    private val sessionPrefs: SessionManager,
    private val gson: Gson,
) {
    /**
     * The result echoes the requested start and end seconds, so callers get back the window they
     * asked for rather than one read from the response.
     */
    internal suspend fun getEpg(powerGuideHash: String, startTimeSec: Long, endTimeSec: Long): PowerGuideResponse2 {
        val powerGuideResponse: PowerGuideResponse = zapiEpgInterface.getPowerGuide(powerGuideHash, startTimeSec, endTimeSec)
        val channelProgramLists = powerGuideResponse.toChannelProgramLists()
        return PowerGuideResponse2(
            startSeconds = startTimeSec,
            endSeconds = endTimeSec,
            channelProgramLists,
            powerGuideResponseJson = gson.toJson(powerGuideResponse),
        )
    }

    /**
     * Keeps the channel order of the response and converts each channel's programmes one by one
     * with toProgramInfo.
     */
    private fun PowerGuideResponse.toChannelProgramLists(): List<ChannelProgramList> =
        channelProgramList.map { channelProgramResponse: ChannelProgramListResponse ->
            ChannelProgramList(
                cid = channelProgramResponse.cid,
                programList = channelProgramResponse.programs.map { it.toProgramInfo() },
            )
        }

    /**
     * Zero or negative ids fail at once without a network call; a valid id is looked up as a
     * one-element list.
     */
    fun getProgramInfo(showId: Long): Single<ProgramInfo> =
        if (showId > 0) {
            getPowerDetails(listOf(showId))
                .flatMap(FirstProgramInfoSelector)
        } else {
            Single.error<ProgramInfo>(Exception("invalid showId"))
        }

    fun getPowerDetails(programIds: List<Long>): Single<List<ProgramInfo>> {
        // An empty list would give an empty id string, so it is rejected before the session is
        // read.
        if (programIds.isEmpty()) {
            return Single.error(Exception("programIds are empty"))
        }
        // A missing session and a null or empty hash all end in the same "no pgHash available"
        // error.
        val powerGuideHash = sessionPrefs.session?.powerGuideHash
        return if (!powerGuideHash.isNullOrEmpty()) {
            // Ids go out as one comma-separated string, for example [12, 34] becomes "12,34".
            zapiEpgInterface.getPowerDetails(powerGuideHash, programIds.joinToString(","))
                .map(ProgramInfoListMapper)
        } else {
            Single.error<List<ProgramInfo>>(Exception("no pgHash available"))
        }
    }

    /**
     * Only the first programme of the response is used. An empty list yields
     * PowerGuide.INVALID_PROGRAM_INFO rather than an error, so callers must check for that value.
     */
    private object FirstProgramInfoSelector : Function<List<ProgramInfo>, SingleSource<out ProgramInfo>> {
        override fun apply(programInfoList: List<ProgramInfo>) =
            if (programInfoList.isNotEmpty()) {
                Single.just(programInfoList.first())
            } else {
                Single.just(PowerGuide.INVALID_PROGRAM_INFO)
            }
    }

    private object ProgramInfoListMapper : Function<PowerDetailsResponse, List<ProgramInfo>> {
        override fun apply(powerDetailsResponse: PowerDetailsResponse) =
            powerDetailsResponse.programInfoList.map { it.toProgramInfo() }
    }
}
