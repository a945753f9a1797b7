/*
 * Loads one page of a teaser collection at a time, turns its teasers into TeaserModels that follow
 * live channel, recording, series-recording, local-recording and VOD status, and publishes the
 * results through subjects for a view to observe. loadTeasers fetches a page, and filterAndPage
 * may swap its teasers for locally filtered offline recordings. mergeTeasers then wraps the shared
 * currentTeaserDataObservable in a new combineLatest, so each loaded page is appended to the
 * earlier ones. observeCurrentTeasers re-subscribes to that growing chain and pushes debounced
 * lists to teasersSubject. clearTeasers resets the chain so the next load starts from an empty
 * list, and dispose stops every subscription.
 */
package app.hub.recording.options

import android.os.Build
import app.base.DefaultBrandConfig
import app.channel.data.ChannelData
import app.channel.data.ChannelStore
import app.hub.teaser.model.LocalRecordingTeaser
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.TeaserModel
import app.hub.teasermapping.HubTeaserFactory
import app.hub.teasermapping.TeaserMapper2
import app.rx.schedulers.SchedulerProvider
import com.lanvonex.core.component.hub.options.ActiveFilters
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubFilterGroup
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.programinfo.ProgramInfoResponse
import com.lanvonex.core.service.response.TeaserCollectionResponse
import com.lanvonex.core.util.isInPast
import com.lanvonex.core.util.subscribeWithErrorLog
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import app.hub.recording.options.RecordingFilter as ClientSideFilterMatcher
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.PublishSubject
import recording.seriesactive.IsSeriesRecordingActive
import java.util.concurrent.TimeUnit

class TeaserCollectionPresenter(
    private val teaserCollectionId: String,
    private val pageSize: Int,
    private val teaserCollectionZapiDataSource: TeaserCollectionFetcher,
    private val teaserModelFactory: TeaserMapper2,
    private val channelsDataSource: ChannelStore,
    private val isRecordingPlayingDataSource: RecordingPlaybackStates,
    private val isSeriesRecordingActiveDataSource: SeriesRecordingStatusLoader,
    private val vodStatusRepository: VodStatusRepository,
    private val providerTeasersEnabled: Boolean,
    private val teaserHideDescription: Boolean,
    private val localRecordingRepository: LocalRecordingRepository,
    private val localRecordingTeaserFactory: OfflineRecordingTeaserMapper,
    private val providerTeaserFactory: HubTeaserFactory,
    private val variant: DefaultBrandConfig,
) {
    private var loadDisposable: Disposable? = null
    /**
     * Disposed before each new fetch, so a slower earlier request cannot merge its page after a
     * newer one.
     */
    private var teaserRequestDisposable: Disposable? = null
    private var teaserObserverDisposable: Disposable? = null

    /**
     * These are PublishSubjects, so a view that subscribes after a load has been delivered misses
     * the values already published.
     */
    private val titleAndSizePublishSubject = PublishSubject.create<TeaserCollectionTitleAndSizeViewState>()
    private val teasersSubject = PublishSubject.create<List<TeaserModel>>()
    private val teaserHideDescriptionFlagPublishSubject = PublishSubject.create<Boolean>()
    private val subNavigationPublicIdPublishSubject = PublishSubject.create<String>()
    private val optionsPublishSubject = PublishSubject.create<HubOptions>()
    /**
     * Starts as a single empty list; each merge nests it inside another combineLatest, so it holds
     * one branch per page loaded since the last clear.
     */
    private var currentTeaserDataObservable = Observable.just(emptyList<TeaserModel>())

    /**
     * Each status source is prefixed with an empty list so combineLatest can emit straight away,
     * before every source has produced a value; after that, any emission from any source re-maps
     * the whole page.
     */
    private fun createTeaserModels(teasers: List<Teaser>): Observable<List<TeaserModel>> {
        val channels = channelsDataSource.getChannelsByCids(teasers.mapNotNull { it.cid })
            .startWithEmptyList()
        val recordingsPlaying = isRecordingPlayingDataSource.observeRecordingStates()
            .startWithEmptyList()
        val seriesRecordingsActive = isSeriesRecordingActiveDataSource.isSeriesRecordingActive(teasers)
            .startWithEmptyList()
        val localRecordings = isRecordingPlayingDataSource.getLocalRecordings()
            .startWithEmptyList()
        val locallyCachedVodStatus = vodStatusRepository.observeVodStatus().startWithEmptyList()

        return Observables.combineLatest(
            channels,
            recordingsPlaying,
            seriesRecordingsActive,
            localRecordings,
            locallyCachedVodStatus,
        ) { activeChannels: List<ChannelData>,
            activePlayRecordings: List<IsRecordingPlaying>,
            activeSeriesRecordings: List<IsSeriesRecordingActive>,
            localRecordingInfo: List<ProgramRecorderInfo>,
            vodStatus: List<VodStatus> ->

            val result = mutableListOf<TeaserModel>()
            // For each teaser the first matching entry of each status list is used, or null when
            // nothing matches.
            teasers.forEach { teaser ->
                val channel = activeChannels.firstOrNull { it.cid == teaser.cid }
                val program = teaser.teasable as? ProgramInfoResponse
                val recordingActive =
                    activePlayRecordings.firstOrNull { it.recordingInfo.programId == program?.programId }
                val seriesRecordingActive =
                    activeSeriesRecordings.firstOrNull { it.teasableId == teaser.teasableId }
                val localRecording = teaser.teasable as? OfflineLocalRecording
                // A local-recording status matches by programId, whether the teasable is an
                // offline recording or a program.
                val localRecordingStatus = localRecordingInfo.firstOrNull {
                    (localRecording != null && it.programId == localRecording.programId) ||
                        (program != null && it.programId == program.programId)
                }
                // A VOD status must match both the teasable id and the teasable type.
                val vodStatusForTeaser = vodStatus.firstOrNull { status ->
                    status.teasableId == teaser.teasableId && status.teasableType == teaser.teasableType
                }

                result.add(
                    teaserModelFactory.map(
                        teaser,
                        channel,
                        recordingActive,
                        seriesRecordingActive,
                        localRecordingStatus,
                        vodStatusForTeaser,
                    ),
                )
            }
            filterVisibleTeasers(result)
        }
    }

    /**
     * Server paging is replaced only when the brand config reports hasSupportPhone and the
     * response carries client-side filters; otherwise the response passes through unchanged.
     */
    private fun filterAndPage(
        response: TeaserCollectionResponse,
        page: Int,
        pageSize: Int,
    ): Single<TeaserCollectionResponse> {
        return if (variant.hasSupportPhone() && response.clientSideFilters != null) {
            // Takes only the first emission of local recordings, and RecordingFilter here is the
            // nested object below, which keeps offline recordings that have already started.
            localRecordingRepository.localRecordings()
                .firstOrError()
                .map(RecordingFilter)
                .map { recordings ->
                    val filters = response.clientSideFilters.filters
                    val currentSorting = response.currentSorting
                    val sort = currentSorting?.let { param ->
                        response.sortings.firstOrNull { it.param == param }
                    }
                    var filteredSorted = ClientSideFilterMatcher.applyFilters(recordings, filters)
                    // Without a current sorting, a matching sorting entry or a comparator, the
                    // filtered order is kept.
                    sort?.getComparator(Build.VERSION.SDK_INT)?.let { comparator ->
                        filteredSorted = filteredSorted.sortedWith(comparator)
                    }
                    // Example with pageSize 20 and 45 filtered recordings: page 1 slices 20 to 40,
                    // page 2 slices 40 to 45, and page 3 gets an empty list because 60 is not
                    // below 45; this guard stops subList from receiving a start index past the
                    // end.
                    val availablePages = if (page * pageSize < filteredSorted.size) {
                        filteredSorted
                    } else {
                        null
                    }
                    val teasersList = availablePages?.let { data ->
                        data.map(localRecordingTeaserFactory::toTeaser)
                            .subList(page * pageSize, minOf(page * pageSize + pageSize, data.size))
                    }.orEmpty()
                    // teaserTotal becomes the filtered count rather than the server's total.
                    response.copy(teasers = teasersList, teaserTotal = filteredSorted.size)
                }
        } else {
            Single.just(response)
        }
    }

    /**
     * The chain object is replaced on every merge, so the old subscription is dropped and the
     * newest chain is subscribed to; the 100 ms debounce collapses the bursts of emissions from
     * the many combined sources.
     */
    private fun observeCurrentTeasers() {
        teaserObserverDisposable?.dispose()
        teaserObserverDisposable = currentTeaserDataObservable
            .subscribeOn(SchedulerProvider.io())
            .debounce(100L, TimeUnit.MILLISECONDS)
            .observeOn(SchedulerProvider.mainThread())
            .subscribeWithErrorLog {
                teasersSubject.onNext(it)
            }
    }

    private fun publishOptions(response: TeaserCollectionResponse) {
        // The edit button is shown only when the response asks for it and the brand config does
        // not report hasSupportPhone.
        val showEditButton = response.displayEditButton && !variant.hasSupportPhone()
        optionsPublishSubject.onNext(
            HubOptions(
                response.filterings.toHubFilters(),
                ActiveFilters(response.currentFilterings ?: emptyMap()),
                response.sortings,
                response.currentSorting,
                showEditButton,
                response.teaserTotal,
            ),
        )
    }

    /**
     * Example: on the first page the accumulated list is the initial empty list, so the provider
     * teaser, if any, is put in front of the new teasers; later pages are appended. If earlier
     * pages produced no visible teasers, the provider teaser goes in front of whichever page first
     * adds some.
     */
    private fun mergeTeasers(response: TeaserCollectionResponse) {
        currentTeaserDataObservable = Observables.combineLatest(
            currentTeaserDataObservable,
            createTeaserModels(response.teasers),
        ) { accumulatedTeasers, newTeasers ->
            if (isInitialLoad(accumulatedTeasers, newTeasers)) {
                createProviderTeasers(response) + newTeasers
            } else {
                accumulatedTeasers + newTeasers
            }
        }
    }

    private fun hideDescription() {
        teaserHideDescriptionFlagPublishSubject.onNext(teaserHideDescription)
    }

    private fun publishTitleAndSize(response: TeaserCollectionResponse) {
        // A null title is published as an empty string.
        val groupSizeText = response.title ?: ""
        titleAndSizePublishSubject.onNext(
            TeaserCollectionTitleAndSizeViewState(
                groupSizeText,
                teaserCollectionId,
                response.pagePublicId,
                response.teaserTotal,
            ),
        )
    }

    /**
     * Flattens the filter groups into one list, tagging each value with its group's param.
     */
    private fun List<HubFilterGroup>.toHubFilters() =
        flatMap { hubFilterGroup ->
            hubFilterGroup.values.map { hubFilter ->
                HubFilter(hubFilter.label, hubFilterGroup.param, hubFilter.value)
            }
        }

    /**
     * Yields at most one collection teaser, built only when provider teasers are enabled and the
     * response has one.
     */
    private fun createProviderTeasers(response: TeaserCollectionResponse) =
        if (providerTeasersEnabled && response.hasProviderTeaser()) {
            listOf(
                providerTeaserFactory.createCollectionTeaser(
                    response.logoToken,
                    response.title ?: "",
                    response.teaserTotal.toString(),
                    response.pagePublicId,
                    response.publicId,
                ),
            )
        } else {
            emptyList<TeaserModel>()
        }

    private fun isInitialLoad(
        accumulatedTeasers: List<TeaserModel>,
        newTeasers: List<TeaserModel>,
    ): Boolean {
        return accumulatedTeasers.isEmpty() && newTeasers.isNotEmpty()
    }

    /**
     * Appendix program teasers are kept only when they carry a recording id or a local recording
     * id; local-recording teasers need a local recording id; all other models are kept.
     */
    private fun filterVisibleTeasers(teaserModels: List<TeaserModel>): List<TeaserModel> {
        return teaserModels.filter { model ->
            when (model) {
                is ProgramTeaser -> !model.isAppendix ||
                    model.recordingId != null ||
                    model.localRecordingId != null
                is LocalRecordingTeaser -> model.localRecordingId != null
                else -> true
            }
        }
    }

    private object RecordingFilter : Function<List<ProgramRecorderInfo>, List<OfflineLocalRecording>> {
        override fun apply(t: List<ProgramRecorderInfo>): List<OfflineLocalRecording> {
            return t.filterIsInstance<OfflineLocalRecording>()
                .filter { it.scheduledStartMs.isInPast() }
        }
    }

    /**
     * The order matters: mergeTeasers must run before observeCurrentTeasers, because the observer
     * subscribes to whatever chain is current at that moment.
     */
    fun loadTeasers(
        page: Int,
        params: Map<String, String>?,
        pagePublicId: String?,
    ) {
        teaserRequestDisposable?.dispose()
        teaserRequestDisposable = teaserCollectionZapiDataSource.fetchTeaserCollection(
            teaserCollectionId,
            page,
            pageSize,
            pagePublicId,
            params,
        )
            .flatMap { response ->
                filterAndPage(response, page, pageSize)
            }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribeWithErrorLog { teaserCollectionResponse ->
                mergeTeasers(teaserCollectionResponse)
                observeCurrentTeasers()
                publishTitleAndSize(teaserCollectionResponse)
                hideDescription()
                // A sub-navigation id is published only when the response has one.
                teaserCollectionResponse.subNavigationPublicId?.let {
                    subNavigationPublicIdPublishSubject.onNext(it)
                }
                publishOptions(teaserCollectionResponse)
            }
    }

    private fun <T> Observable<List<T>>.startWithEmptyList(): Observable<List<T>> {
        return this.startWith(emptyList<T>())
    }

    /**
     * Does not dispose the running teaser subscription, so the old chain keeps emitting until the
     * next observeCurrentTeasers call replaces it.
     */
    fun clearTeasers() {
        currentTeaserDataObservable = Observable.just(emptyList<TeaserModel>())
    }

    /**
     * Also resets the accumulated teasers, so reuse after dispose begins with an empty list.
     */
    fun dispose() {
        loadDisposable?.dispose()
        teaserRequestDisposable?.dispose()
        teaserObserverDisposable?.dispose()
        clearTeasers()
    }

    /**
     * distinctUntilChanged relies on equals of HubOptions, so an identical options value from a
     * repeated page is not emitted again.
     */
    fun observeOptions() = optionsPublishSubject.distinctUntilChanged()

    fun getPageSize() = pageSize

    fun observeSubNavigationPublicId() = subNavigationPublicIdPublishSubject.distinctUntilChanged()

    fun getTeaserCollectionId() = teaserCollectionId

    fun observeTeaserHideDescription() = teaserHideDescriptionFlagPublishSubject.distinctUntilChanged()

    /**
     * Unlike the other streams this one has no distinct filter, so every debounced list reaches
     * subscribers.
     */
    fun getTeasers(): Observable<List<TeaserModel>> = teasersSubject

    fun observeTitleAndSize() = titleAndSizePublishSubject.distinctUntilChanged()
}
