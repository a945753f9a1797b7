/*
 * Assembles TeaserCollectionPresenter instances for the recording options screen. The collection
 * id, page size and the two teaser flags come from each caller. Channel, playback, series status,
 * VOD status, local recording, teaser mapping and brand config dependencies are held by the
 * factory and handed to every repository it creates. Only the data source is fetched per call,
 * from a javax.inject Provider.
 */
package app.hub.recording.options

import app.base.DefaultBrandConfig
import app.channel.data.ChannelStore
import app.hub.teasermapping.HubTeaserFactory
import app.hub.teasermapping.TeaserMapper2
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import javax.inject.Provider

class TeaserCollectionRepositoryFactory(
    private val teaserCollectionZapiDataSourceProvider: Provider<TeaserCollectionFetcher>,
    private val teaserFactory: TeaserMapper2,
    private val channelsDataSource: ChannelStore,
    private val isRecordingPlayingDataSource: RecordingPlaybackStates,
    private val isSeriesRecordingActiveDataSource: SeriesRecordingStatusLoader,
    private val vodStatusRepository: VodStatusRepository,
    private val localRecordingRepository: LocalRecordingRepository,
    private val localRecordingTeaserFactory: OfflineRecordingTeaserMapper,
    private val providerTeaserFactory: HubTeaserFactory,
    private val variant: DefaultBrandConfig
) {

    fun createRepository(
        teaserCollectionId: String,
        pageSize: Int,
        providerTeasersEnabled: Boolean,
        teaserHideDescription: Boolean = true
    ): TeaserCollectionPresenter {

        // Provider.get() runs on every createRepository call, so whether repositories share a data
        // source depends on how the Provider is bound.
        val teaserCollectionDataSource = teaserCollectionZapiDataSourceProvider.get()

        // Arguments after channelsDataSource are passed by name, so they reach the matching
        // constructor parameters even if those parameters are reordered.
        return TeaserCollectionPresenter(
            teaserCollectionId,
            pageSize,
            teaserCollectionDataSource,
            teaserFactory,
            channelsDataSource,
            isRecordingPlayingDataSource = isRecordingPlayingDataSource,
            isSeriesRecordingActiveDataSource = isSeriesRecordingActiveDataSource,
            vodStatusRepository = vodStatusRepository,
            providerTeasersEnabled = providerTeasersEnabled,
            teaserHideDescription = teaserHideDescription,
            localRecordingRepository = localRecordingRepository,
            localRecordingTeaserFactory = localRecordingTeaserFactory,
            providerTeaserFactory = providerTeaserFactory,
            variant = variant
        )
    }
}
