/*
 * Creates ProgramActionsPresenter instances for an injection framework. The constructor and create
 * only store the 25 providers, and no provider is called until get(). Each get() asks every
 * provider for a value at that moment and passes the values to a newly constructed presenter in
 * the exact order of its constructor. This means the presenter's dependencies are resolved per
 * call rather than once per factory. The type parameter of each Provider, not its field name,
 * tells which constructor argument it feeds.
 */
package com.lanvonex.mobile.confirm;

import androidx.fragment.app.FragmentManager;

import com.lanvonex.core.epg.LoadProgramInfoUseCase;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

import app.base.DefaultBrandConfig;
import app.channel.data.ChannelStore;
import app.channel.data.ChannelAvailability;
import app.content.LocalBroadcaster;
import app.common.base.content.StringProvider;
import app.localrecording.tracking.CollidingRecordingsRepository;
import app.localrecording.tracking.FetchRemoteRecordingUseCase;
import app.localrecording.tracking.RemoveLocalRecordingUseCase;
import app.recording.actions.RecordingActionResolver;
import app.recording.actions.RecordingDataSource;
import app.recording.actions.SeriesRecordingRepository;
import recording.usecases.CancelRecording;
import recording.usecases.GetRecording;
import recording.usecases.RecordingUpdate;
import recording.usecases.StopSeriesRecording;
import app.storage2.SessionManager;
import net.tortalix.ZapiErrorMapper;

import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;

import inject.internal.Factory;
import javax.inject.Provider;

/**
 * Holds nothing but the stored providers, so one factory can serve any number of get() calls.
 */
public final class ProgramActionsPresenterFactory implements Factory<ProgramActionsPresenter> {
    /**
     * The first five providers feed the recording use cases, in the same order as the presenter's
     * first five parameters: data source, update, series stop, lookup and cancel.
     */
    private final Provider<RecordingDataSource> loaderProvider;
    private final Provider<RecordingUpdate> dataSourceProvider;
    private final Provider<StopSeriesRecording> interactorProvider;
    private final Provider<GetRecording> mapperProvider;
    private final Provider<CancelRecording> converterProvider;
    /**
     * Supplies the FragmentManager the presenter later uses to show its bottom sheet.
     */
    private final Provider<FragmentManager> fragmentManagerProvider;
    /**
     * Its value is fetched once but used twice: the presenter keeps it and also hands it to its
     * base class.
     */
    private final Provider<StringProvider> stringResourcesProvider;
    private final Provider<ProgramAvailabilityChecker> preferencesProvider;
    /**
     * Supplies the channel store the presenter uses both in its base class and for the
     * flagged-channel load.
     */
    private final Provider<ChannelStore> channelRepositoryProvider;
    /**
     * Supplies the sheet factory, the tenth constructor argument.
     */
    private final Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> bottomSheetFactoryProvider;
    /**
     * Supplies the FavoritesUpdater that receives the rewritten favorites list.
     */
    private final Provider<ZapiService.FavoritesUpdater> zapiServiceProvider;
    private final Provider<LocalRecordingRepository> localRecordingProvider;
    private final Provider<RecordingActionResolver> recordingActionProvider;
    private final Provider<WatchManager> seriesServiceProvider;
    /**
     * Supplies the ZapiErrorMapper, the fifteenth constructor argument.
     */
    private final Provider<ZapiErrorMapper> recordingSubjectProvider;
    /**
     * Supplies the ChannelAvailability the presenter uses both in its base class and for the undo
     * title.
     */
    private final Provider<ChannelAvailability> titleFormatterProvider;
    private final Provider<LocalBroadcaster> contextProvider;
    private final Provider<SeriesRecordingRepository> favoritesProvider;
    /**
     * Supplies the logo URL provider used for the sheet header.
     */
    private final Provider<ChannelLogoUrlProvider> channelLogoProvider;
    /**
     * This provider and the ones after it, down to the brand config, feed the last
     * local-recording, program-info, session and brand parameters in order.
     */
    private final Provider<FetchRemoteRecordingUseCase> epgProvider;
    private final Provider<RemoveLocalRecordingUseCase> programProvider;
    private final Provider<CollidingRecordingsRepository> timeProvider;
    private final Provider<LoadProgramInfoUseCase> epgRepositoryProvider;
    private final Provider<SessionManager> networkProvider;
    /**
     * Supplies the DefaultBrandConfig, the last constructor argument.
     */
    private final Provider<DefaultBrandConfig> analyticsProvider;

    /**
     * Only stores the providers and calls none of them, so a provider that cannot yet produce a
     * value does not fail construction. No argument is checked for null.
     */
    public ProgramActionsPresenterFactory(final Provider<RecordingDataSource> loaderProvider, final Provider<RecordingUpdate> dataSourceProvider, final Provider<StopSeriesRecording> interactorProvider, final Provider<GetRecording> mapperProvider, final Provider<CancelRecording> converterProvider, final Provider<FragmentManager> fragmentManagerProvider, final Provider<StringProvider> stringResourcesProvider, final Provider<ProgramAvailabilityChecker> preferencesProvider, final Provider<ChannelStore> channelRepositoryProvider, final Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> bottomSheetFactoryProvider, final Provider<ZapiService.FavoritesUpdater> zapiServiceProvider, final Provider<LocalRecordingRepository> localRecordingProvider, final Provider<RecordingActionResolver> recordingActionProvider, final Provider<WatchManager> seriesServiceProvider, final Provider<ZapiErrorMapper> recordingSubjectProvider, final Provider<ChannelAvailability> titleFormatterProvider, final Provider<LocalBroadcaster> contextProvider, final Provider<SeriesRecordingRepository> favoritesProvider, final Provider<ChannelLogoUrlProvider> channelLogoProvider, final Provider<FetchRemoteRecordingUseCase> epgProvider, final Provider<RemoveLocalRecordingUseCase> programProvider, final Provider<CollidingRecordingsRepository> timeProvider, final Provider<LoadProgramInfoUseCase> epgRepositoryProvider, final Provider<SessionManager> networkProvider, final Provider<DefaultBrandConfig> analyticsProvider) {
        this.loaderProvider = loaderProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.interactorProvider = interactorProvider;
        this.mapperProvider = mapperProvider;
        this.converterProvider = converterProvider;
        this.fragmentManagerProvider = fragmentManagerProvider;
        this.stringResourcesProvider = stringResourcesProvider;
        this.preferencesProvider = preferencesProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.bottomSheetFactoryProvider = bottomSheetFactoryProvider;
        this.zapiServiceProvider = zapiServiceProvider;
        this.localRecordingProvider = localRecordingProvider;
        this.recordingActionProvider = recordingActionProvider;
        this.seriesServiceProvider = seriesServiceProvider;
        this.recordingSubjectProvider = recordingSubjectProvider;
        this.titleFormatterProvider = titleFormatterProvider;
        this.contextProvider = contextProvider;
        this.favoritesProvider = favoritesProvider;
        this.channelLogoProvider = channelLogoProvider;
        this.epgProvider = epgProvider;
        this.programProvider = programProvider;
        this.timeProvider = timeProvider;
        this.epgRepositoryProvider = epgRepositoryProvider;
        this.networkProvider = networkProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static entry point that builds the same factory as the constructor and returns it typed as
     * the Factory interface.
     */
    public static Factory<ProgramActionsPresenter> create(final Provider<RecordingDataSource> loaderProvider, final Provider<RecordingUpdate> dataSourceProvider, final Provider<StopSeriesRecording> interactorProvider, final Provider<GetRecording> mapperProvider, final Provider<CancelRecording> converterProvider, final Provider<FragmentManager> fragmentManagerProvider, final Provider<StringProvider> stringResourcesProvider, final Provider<ProgramAvailabilityChecker> preferencesProvider, final Provider<ChannelStore> channelRepositoryProvider, final Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> bottomSheetFactoryProvider, final Provider<ZapiService.FavoritesUpdater> zapiServiceProvider, final Provider<LocalRecordingRepository> localRecordingProvider, final Provider<RecordingActionResolver> recordingActionProvider, final Provider<WatchManager> seriesServiceProvider, final Provider<ZapiErrorMapper> recordingSubjectProvider, final Provider<ChannelAvailability> titleFormatterProvider, final Provider<LocalBroadcaster> contextProvider, final Provider<SeriesRecordingRepository> favoritesProvider, final Provider<ChannelLogoUrlProvider> channelLogoProvider, final Provider<FetchRemoteRecordingUseCase> epgProvider, final Provider<RemoveLocalRecordingUseCase> programProvider, final Provider<CollidingRecordingsRepository> timeProvider, final Provider<LoadProgramInfoUseCase> epgRepositoryProvider, final Provider<SessionManager> networkProvider, final Provider<DefaultBrandConfig> analyticsProvider) {
        return new ProgramActionsPresenterFactory(loaderProvider, dataSourceProvider, interactorProvider, mapperProvider, converterProvider, fragmentManagerProvider, stringResourcesProvider, preferencesProvider, channelRepositoryProvider, bottomSheetFactoryProvider, zapiServiceProvider, localRecordingProvider, recordingActionProvider, seriesServiceProvider, recordingSubjectProvider, titleFormatterProvider, contextProvider, favoritesProvider, channelLogoProvider, epgProvider, programProvider, timeProvider, epgRepositoryProvider, networkProvider, analyticsProvider);
    }

    /**
     * Builds a brand-new presenter on every call; whether dependencies are shared between
     * presenters depends only on what each provider returns. Arguments follow the presenter's
     * constructor order, and the fields above use that order too. Adding a dependency therefore
     * means adding a field, a parameter to both the constructor and create, and an argument here
     * at the same position.
     */
    @Override
    public ProgramActionsPresenter get() {
        return new ProgramActionsPresenter(loaderProvider.get(), dataSourceProvider.get(), interactorProvider.get(), mapperProvider.get(), converterProvider.get(), fragmentManagerProvider.get(), stringResourcesProvider.get(), preferencesProvider.get(), channelRepositoryProvider.get(), bottomSheetFactoryProvider.get(), zapiServiceProvider.get(), localRecordingProvider.get(), recordingActionProvider.get(), seriesServiceProvider.get(), recordingSubjectProvider.get(), titleFormatterProvider.get(), contextProvider.get(), favoritesProvider.get(), channelLogoProvider.get(), epgProvider.get(), programProvider.get(), timeProvider.get(), epgRepositoryProvider.get(), networkProvider.get(), analyticsProvider.get());
    }
}
