package com.lanvonex.mobile.confirm;

import androidx.fragment.app.l_2;

import com.lanvonex.core.epg.LoadProgramInfoUseCase;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

import app.base.DefaultBrandConfig;
import app.common.core.channel.ChannelRepository;
import app.common.core.channel.ChannelTitleFormatter;
import app.content.LocalBroadcaster;
import app.common.core.content.StringProvider;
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

import inject.internal.d_2;
import g.a.a;

/**
 * Builds a new ProgramActionsPresenter on each get() call. Nothing is cached between calls.
 */
public final class ProgramActionsPresenterFactory implements d_2<ProgramActionsPresenter> {
    /**
     * Fields are matched to the presenter's constructor by position and type, not by name. Keep
     * their order in step with that constructor's parameter list.
     */
    private final a<RecordingDataSource> loaderProvider;
    private final a<RecordingUpdate> dataSourceProvider;
    private final a<StopSeriesRecording> interactorProvider;
    private final a<GetRecording> mapperProvider;
    private final a<CancelRecording> converterProvider;
    private final a<l_2> fragmentManagerProvider;
    private final a<StringProvider> stringResourcesProvider;
    private final a<ProgramAvailabilityChecker> preferencesProvider;
    private final a<ChannelRepository> channelRepositoryProvider;
    private final a<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> bottomSheetFactoryProvider;
    private final a<ZapiService.FavoritesWriter> zapiServiceProvider;
    private final a<LocalRecordingRepository> localRecordingProvider;
    private final a<RecordingActionResolver> recordingActionProvider;
    private final a<WatchManager> seriesServiceProvider;
    private final a<ZapiErrorMapper> recordingSubjectProvider;
    private final a<ChannelTitleFormatter> titleFormatterProvider;
    private final a<LocalBroadcaster> contextProvider;
    private final a<SeriesRecordingRepository> favoritesProvider;
    private final a<ChannelLogoUrlProvider> channelLogoProvider;
    private final a<FetchRemoteRecordingUseCase> epgProvider;
    private final a<RemoveLocalRecordingUseCase> programProvider;
    private final a<CollidingRecordingsRepository> timeProvider;
    private final a<LoadProgramInfoUseCase> epgRepositoryProvider;
    private final a<SessionManager> networkProvider;
    private final a<DefaultBrandConfig> analyticsProvider;

    /**
     * Only stores the given objects. None of their get() methods run until a presenter is built.
     */
    public ProgramActionsPresenterFactory(final a<RecordingDataSource> loaderProvider, final a<RecordingUpdate> dataSourceProvider, final a<StopSeriesRecording> interactorProvider, final a<GetRecording> mapperProvider, final a<CancelRecording> converterProvider, final a<l_2> fragmentManagerProvider, final a<StringProvider> stringResourcesProvider, final a<ProgramAvailabilityChecker> preferencesProvider, final a<ChannelRepository> channelRepositoryProvider, final a<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> bottomSheetFactoryProvider, final a<ZapiService.FavoritesWriter> zapiServiceProvider, final a<LocalRecordingRepository> localRecordingProvider, final a<RecordingActionResolver> recordingActionProvider, final a<WatchManager> seriesServiceProvider, final a<ZapiErrorMapper> recordingSubjectProvider, final a<ChannelTitleFormatter> titleFormatterProvider, final a<LocalBroadcaster> contextProvider, final a<SeriesRecordingRepository> favoritesProvider, final a<ChannelLogoUrlProvider> channelLogoProvider, final a<FetchRemoteRecordingUseCase> epgProvider, final a<RemoveLocalRecordingUseCase> programProvider, final a<CollidingRecordingsRepository> timeProvider, final a<LoadProgramInfoUseCase> epgRepositoryProvider, final a<SessionManager> networkProvider, final a<DefaultBrandConfig> analyticsProvider) {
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
     * Static entry point. It is equivalent to calling the constructor with the same arguments in
     * the same order.
     */
    public static d_2<ProgramActionsPresenter> create(final a<RecordingDataSource> loaderProvider, final a<RecordingUpdate> dataSourceProvider, final a<StopSeriesRecording> interactorProvider, final a<GetRecording> mapperProvider, final a<CancelRecording> converterProvider, final a<l_2> fragmentManagerProvider, final a<StringProvider> stringResourcesProvider, final a<ProgramAvailabilityChecker> preferencesProvider, final a<ChannelRepository> channelRepositoryProvider, final a<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> bottomSheetFactoryProvider, final a<ZapiService.FavoritesWriter> zapiServiceProvider, final a<LocalRecordingRepository> localRecordingProvider, final a<RecordingActionResolver> recordingActionProvider, final a<WatchManager> seriesServiceProvider, final a<ZapiErrorMapper> recordingSubjectProvider, final a<ChannelTitleFormatter> titleFormatterProvider, final a<LocalBroadcaster> contextProvider, final a<SeriesRecordingRepository> favoritesProvider, final a<ChannelLogoUrlProvider> channelLogoProvider, final a<FetchRemoteRecordingUseCase> epgProvider, final a<RemoveLocalRecordingUseCase> programProvider, final a<CollidingRecordingsRepository> timeProvider, final a<LoadProgramInfoUseCase> epgRepositoryProvider, final a<SessionManager> networkProvider, final a<DefaultBrandConfig> analyticsProvider) {
        return new ProgramActionsPresenterFactory(loaderProvider, dataSourceProvider, interactorProvider, mapperProvider, converterProvider, fragmentManagerProvider, stringResourcesProvider, preferencesProvider, channelRepositoryProvider, bottomSheetFactoryProvider, zapiServiceProvider, localRecordingProvider, recordingActionProvider, seriesServiceProvider, recordingSubjectProvider, titleFormatterProvider, contextProvider, favoritesProvider, channelLogoProvider, epgProvider, programProvider, timeProvider, epgRepositoryProvider, networkProvider, analyticsProvider);
    }

    @Override
    public ProgramActionsPresenter get() {
        // Each stored object's get() is called once per presenter, in constructor parameter order.
        // Each presenter therefore receives whatever those calls return at that moment.
        return new ProgramActionsPresenter(loaderProvider.get(), dataSourceProvider.get(), interactorProvider.get(), mapperProvider.get(), converterProvider.get(), fragmentManagerProvider.get(), stringResourcesProvider.get(), preferencesProvider.get(), channelRepositoryProvider.get(), bottomSheetFactoryProvider.get(), zapiServiceProvider.get(), localRecordingProvider.get(), recordingActionProvider.get(), seriesServiceProvider.get(), recordingSubjectProvider.get(), titleFormatterProvider.get(), contextProvider.get(), favoritesProvider.get(), channelLogoProvider.get(), epgProvider.get(), programProvider.get(), timeProvider.get(), epgRepositoryProvider.get(), networkProvider.get(), analyticsProvider.get());
    }
}
