/*
 * Builds a HubRecordingOptionsPresenter for one teaser collection. The collection id, page size
 * and flags go to TeaserCollectionRepositoryFactory to make the repository. The timer, tracking,
 * removal use case, subtitle updater and offline metadata provider are held here and passed on
 * unchanged.
 */
package app.hub.recording.options

import recording.usecases.RecordingsBatchRemoval
import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.core.component.hub.options.RecordingSelection
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider
import com.lanvonex.core.tracking.TrackingDispatcher

class HubRecordingOptionsPresenterFactory(
    private val teaserCollectionRepositoryFactory: TeaserCollectionRepositoryFactory,
    private val simpleTimer: RecallTimer,
    private val trackingHelper: TrackingDispatcher,
    private val batchRecordingRemovalUseCase: RecordingsBatchRemoval,
    private val teaserLogoDescriptionProvider: TeaserCollectionSubtitleUpdater,
    private val offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider
) {

    /**
     * teaserHideDescription defaults to true and is forwarded as given to the repository factory.
     */
    fun create(
        teaserCollectionId: String,
        pageSize: Int,
        providerTeasersEnabled: Boolean,
        teaserHideDescription: Boolean = true
    ): HubRecordingOptionsPresenter {

        // Each call makes a new RecordingSelection, so presenters built here never share selection
        // state.
        return HubRecordingOptionsPresenter(
            teaserCollectionRepositoryFactory.createRepository(teaserCollectionId, pageSize, providerTeasersEnabled, teaserHideDescription),
            simpleTimer,
            trackingHelper,
            batchRecordingRemovalUseCase,
            RecordingSelection(),
            teaserLogoDescriptionProvider,
            offlineMetadataDataSourceProvider
        )
    }
}
