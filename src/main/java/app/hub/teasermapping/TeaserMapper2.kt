/*
 * Routes each teaser to a per-type mapper chosen by its teasable type and returns that mapper's
 * result as a TeaserModel. The class holds only the thirteen injected mappers and keeps no state,
 * so map can be called in any order and any number of times. Every branch forwards the same six
 * arguments unchanged, so each mapper alone decides which context values it reads. Any type
 * without its own branch goes to defaultTeaserFactory.
 */
package app.hub.teasermapping

import app.channel.data.ChannelData
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.TeaserModel
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import recording.seriesactive.IsSeriesRecordingActive

/**
 * Each constructor argument is used by exactly one branch of map, so supporting a new teasable
 * type means adding a mapper here and a matching branch below.
 */
class TeaserMapper2(
    private val programTeaserFactory: TeaserViewStateFactory,
    private val seriesTeaserFactory: SeriesTeaserFactory,
    private val avodTeaserFactory: VodTeaserMapper,
    private val editorialPageTeaserFactory: PlainTeaserMapper,
    private val editorialCollectionFactory: HubTeaserMapper,
    private val vodMovieTeaserFactory: VodMovieTeaserMapper,
    private val vodSeriesTeaserFactory: VodSeriesTeaserMapper,
    private val tvMetaChannelTeaserFactory: TvMetaChannelTeaserMapper,
    private val localRecordingTeaserModelFactory: OfflineRecordingTeaserMapper,
    private val externalAppTeaserFactory: ExternalAppTeaserMapper,
    private val externalContentTeaserFactory: ExternalContentTeaserMapper,
    private val vodEpisodeTeaserFactory: VodEpisodeTeaserMapper,
    private val defaultTeaserFactory: BasicTeaserMapper
) {

    /**
     * None of the nullable context arguments is checked here; they are passed through as given, so
     * a mapper that depends on one of them, such as channelData, must handle null itself.
     */
    fun map(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isSeriesRecordingActive: IsSeriesRecordingActive?,
        programRecorderInfo: ProgramRecorderInfo?,
        vodProgress: VodStatus?
    ): TeaserModel {
        // Each branch names a single TeasableType constant, so their order does not change the
        // outcome; any value not listed, including one added later, falls to the else branch
        // instead of failing.
        return when (teaser.teasableType) {
            TeasableType.TV_BROADCAST -> programTeaserFactory.createTeaserViewModel(teaser, channelData, isRecordingPlaying, isSeriesRecordingActive, programRecorderInfo, vodProgress)
            TeasableType.TV_SERIES -> seriesTeaserFactory.createSeriesTeaserViewModel(teaser, channelData, isRecordingPlaying, isSeriesRecordingActive, programRecorderInfo, vodProgress)
            TeasableType.AVOD_VIDEO-> avodTeaserFactory.createTeaserItem(teaser, channelData, isRecordingPlaying,isSeriesRecordingActive, programRecorderInfo, vodProgress)
            TeasableType.EDITORIAL_PAGE -> editorialPageTeaserFactory.buildPlainTeaser(teaser, channelData, isRecordingPlaying,isSeriesRecordingActive, programRecorderInfo, vodProgress)
            TeasableType.EDITORIAL_TEASER_COLLECTION -> editorialCollectionFactory.createHubTeaser(teaser, channelData, isRecordingPlaying,isSeriesRecordingActive, programRecorderInfo, vodProgress)
            TeasableType.VOD_MOVIE -> vodMovieTeaserFactory.buildTeaser(teaser, channelData, isRecordingPlaying,isSeriesRecordingActive, programRecorderInfo, vodProgress)
            TeasableType.VOD_SERIES -> vodSeriesTeaserFactory.buildTeaser(teaser, channelData, isRecordingPlaying,isSeriesRecordingActive, programRecorderInfo, vodProgress)
            TeasableType.VOD_EPISODE -> vodEpisodeTeaserFactory.buildTeaser(teaser, channelData, isRecordingPlaying,isSeriesRecordingActive, programRecorderInfo, vodProgress)
            TeasableType.TV_META_CHANNEL -> tvMetaChannelTeaserFactory.buildTeaser(teaser, channelData, isRecordingPlaying,isSeriesRecordingActive, programRecorderInfo, vodProgress)
            TeasableType.LOCAL_RECORDING -> localRecordingTeaserModelFactory.buildOfflineRecordingTeaser(teaser, channelData, isRecordingPlaying,isSeriesRecordingActive, programRecorderInfo, vodProgress)
            TeasableType.EXTERNAL_APP -> externalAppTeaserFactory.buildExternalAppTeaser(teaser, channelData, isRecordingPlaying,isSeriesRecordingActive, programRecorderInfo, vodProgress)
            // EXTERNAL_CONTENT is the last explicit case; everything after it is handled by
            // defaultTeaserFactory.createTeaser.
            TeasableType.EXTERNAL_CONTENT -> externalContentTeaserFactory.buildExternalContentTeaser(teaser, channelData, isRecordingPlaying,isSeriesRecordingActive, programRecorderInfo, vodProgress)
            else -> defaultTeaserFactory.createTeaser(teaser, channelData, isRecordingPlaying,isSeriesRecordingActive, programRecorderInfo, vodProgress)
        }
    }
}
