/*
 * Runs program searches against the remote service and turns the hits into search rows. search and
 * searchTvSeries share one flow: a blocking searchPrograms call, a success check, trimming, then
 * toProgramItems. toProgramItems adds a description, the channel and any existing recording to
 * each hit before ProgramDetailsMapper builds the row. All work, including the blocking calls,
 * runs inside Single.create on whichever thread subscribes.
 */
package program.search

import com.lanvonex.core.epg.ZapiEpgDataSource
import com.lanvonex.core.model.ProgramDetails
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.service.ZapiRestClient
import com.lanvonex.core.util.millisBetween
import app.channel.data.ChannelStore
import app.recording.actions.RecordingDataSource
import app.search.result.ShowSearchResult
import io.reactivex.Single

class ProgramSearchRepository(
    private val zapiClient: ZapiRestClient,
    private val zapiEpgDataSource: ZapiEpgDataSource,
    private var channelDataSource: ChannelStore,
    private val recordingDataSource: RecordingDataSource,
    private val time: String,
    private val showSearchFactory: ProgramDetailsMapper
) {

    /**
     * A null response emits NullPointerException, and a failed response or a missing result list
     * emits IllegalStateException; any exception thrown while fetching or mapping is emitted too.
     * The request always passes 0 and 50, and count only trims what comes back, so a count above
     * the returned size yields all of them.
     */
    fun search(query: String, count: Int = 20): Single<List<ShowSearchResult>> =
        Single.create { emitter ->
            try {
                val searchResult = searchByQuery(query)

                if (searchResult != null) {
                    searchResult.takeIf { it.isSuccess() }?.searchResults?.take(count)?.let {
                        emitter.onSuccess(toProgramItems(it))
                        return@create
                    }
                    emitter.onError(IllegalStateException())
                } else {
                    emitter.onError(NullPointerException())
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }

    /**
     * Same flow as search, keyed by series id instead of text, with a fixed cap of 20 rows.
     */
    fun searchTvSeries(tvSeriesId: String): Single<List<ShowSearchResult>> =
        Single.create { emitter ->
            try {
                val searchResults = searchByTvSeriesId(tvSeriesId)

                if (searchResults != null) {
                    searchResults.takeIf { it.isSuccess() }?.searchResults?.take(20)?.let {
                        emitter.onSuccess(toProgramItems(it))
                        return@create
                    }
                    emitter.onError(IllegalStateException())
                } else {
                    emitter.onError(NullPointerException())
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }

    /**
     * The two lookups differ only in which of the query and series-id arguments is left empty.
     */
    private fun searchByQuery(query: String) =
        zapiClient.searchPrograms(query, 0, 50, time, "")

    private fun searchByTvSeriesId(tvSeriesId: String) =
        zapiClient.searchPrograms("", 0, 50, time, tvSeriesId)

    private fun toProgramItems(programs: List<ProgramDetails>): List<ShowSearchResult> {
        var programInfos: List<ProgramInfo> = emptyList()
        // Descriptions come from a separate detail fetch whose result is read right after
        // subscribe returns; errors are ignored, so when the fetch fails every row gets a null
        // description.
        fetchProgramInfos(programs).subscribe({
            programInfos = it
        }, {
            // nothing to do
        })

        // Channels are read once, blocking for the first emission, and matched to each program by
        // cid; with no match the channel is null, which the mapper treats as unavailable.
        val channelData = channelDataSource.getListedChannels().blockingFirst()
        return programs.map { program ->
            val channel = channelData?.firstOrNull { it.cid == program.cid }
            val programInfo = programInfos.firstOrNull { it.programId == program.id }
            toProgramInfo(program, programInfo?.description).let { programInfo ->
                val recording =
                    if (programInfo.programId > 0) {
                        recordingDataSource.getRecordingsByProgramId(programInfo.programId)
                            .first(emptyList())
                            .blockingGet()
                            .firstOrNull()
                    } else null

                showSearchFactory.createProgramItem(program, programInfo, channel, recording)
            }
        }
    }

    private fun fetchProgramInfos(programs: List<ProgramDetails>) =
        zapiEpgDataSource.getPowerDetails(programs.map { it.id })

    /**
     * Builds a ProgramInfo from the search hit alone. It copies the id, titles, times, cid, image
     * token and fetched description, and takes the duration as the span from start to end. Every
     * other field is set to a constant -1, false, null or empty list.
     */
    private fun toProgramInfo(details: ProgramDetails, description: String?): ProgramInfo =
        ProgramInfo.gson.run {
            ProgramInfo(
                details.id,
                details.title,
                details.episodeTitle,
                details.startTimeInMillis,
                details.endTimeInMillis,
                details.cid,
                emptyList(),
                emptyList(),
                false,
                description,
                details.imageToken,
                -1,
                null,
                null,
                emptyList(),
                -1,
                false,
                false,
                null,
                -1,
                -1,
                false,
                false,
                millisBetween(details.startTimeInMillis, details.endTimeInMillis),
                emptyList(),
                emptyList(),
                -1L,
                -1L,
                false,
                emptyList()
            )
        }
}
