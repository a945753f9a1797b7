/*
 * Fills a MobilePlayerFragment's injected members by building or fetching each value and handing
 * it to static helpers on BaseFragmentInjector, PlayerFragmentInjector and
 * MobilePlayerFragmentInjector. Most values come from accessors on the app component held in
 * appComponent2; one comes from channelComponent, and a few come from Provider fields. Larger
 * collaborators such as presenters and factories are assembled inline with new, so each injection
 * builds its own object graph and nested helpers are not shared between them. The component fields
 * and the resolved Provider fields must be set before injectMobilePlayerFragment runs, because
 * they are dereferenced without a null check. Two small nested classes adapt single component
 * accessors to the Provider interface.
 */
package app.di.component;

import static inject.internal.Preconditions.checkNotNull;

import android.content.Context;
import android.content.res.Resources;
import androidx.fragment.app.FragmentManager;
import app.base.AppPreferences;
import app.base.StreamResumeResolver;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelQualityProvider;
import app.channel.data.ChannelStore;
import app.channel.data.ChannelDataBuilder;
import app.di.AppComponent;
import app.drm.WatchRequestDrmCapabilitiesFactory;
import recording.usecases.CancelRecording;
import recording.usecases.GetRecording;
import recording.usecases.RecordingUpdate;
import recording.usecases.StopSeriesRecording;
import app.ads.AdRepository;
import app.ads.VideoPlayerAdPresenter;
import app.content.PublisherAdController;
import app.recording.actions.RecordingActionResolver;
import app.fragment.BaseFragmentInjector;
import app.localrecording.tracking.CollidingRecordingsRepository;
import app.localrecording.tracking.FetchRemoteRecordingUseCase;
import app.localrecording.tracking.RemoveLocalRecordingUseCase;
import app.pin.CheckPinUseCase;
import app.pin.error.ZapiErrorMapper;
import app.player.PlayerFragmentInjector;
import app.player.source.PlayerHostPresenter;
import app.storage.StorageStats;
import app.content.ChannelCursorMapper;
import app.content.Clock;
import youth.pin.PinPresenter;
import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.language.LanguageNamesUseCase;
import com.lanvonex.core.component.player.PlayerControlsStateFactory;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.epg.LoadProgramInfoUseCase;
import com.lanvonex.core.lpvr.localrecording.data.ChunkCalculator;
import com.lanvonex.core.model.watchintent.StreamTypeResolver;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator;
import com.lanvonex.core.player.types.AvodPlayableData;
import com.lanvonex.core.player.types.LivePlayableData;
import com.lanvonex.core.player.types.LocalRecordingPlayableData;
import com.lanvonex.core.player.types.RecordingPlayable;
import com.lanvonex.core.player.types.ReplayPlayable;
import com.lanvonex.core.player.types.TimeshiftPlayable;
import com.lanvonex.core.player.types.TimeshiftPlayerType;
import com.lanvonex.core.player.types.VodEpisodePlayerType;
import com.lanvonex.core.player.types.VodMoviePlayerType;
import com.lanvonex.core.player.types.VodTrailerStream;
import com.lanvonex.core.service.CoreService;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.util.ContextHelper;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.views.PlayerPresenter;
import com.lanvonex.mobile.components.channel.ChannelComponent;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialogFactoryProvider;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingPresenter;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayer;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector;
import com.lanvonex.mobile.confirm.ProgramActionsPresenter;
import com.lanvonex.mobile.views.ProgramEndPresenter;
import javax.inject.Provider;

/**
 * Dagger component implementation; wires up the dependencies of the mobile player
 * fragment and the helpers it needs.
 */
public final class AppComponentImpl implements FragmentInjector {

    /**
     * Adapts the component's appPreferences() accessor to Provider<AppPreferences>, so a consumer
     * can obtain the preferences lazily through get() instead of receiving them when it is
     * constructed.
     */
    private static class ConfigProvider implements Provider<AppPreferences> {
        /**
         * The source of the value; it is held for the adapter's whole lifetime and queried again
         * on every get().
         */
        private final AppComponent appComponent;

        /**
         * Only stores the component and does not call it, so no preference lookup happens until
         * get() is first invoked.
         */
        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppPreferences get() {
            // Asks the component again on each call rather than caching; a null result is rejected
            // by checkNotNull with the message below instead of being handed to the caller.
            return checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern as ConfigProvider, but for the component's resources() accessor: no
     * caching, and a null result is rejected on each get().
     */
    private static class ResourcesProvider implements Provider<Resources> {
        private final AppComponent appComponent;

        ResourcesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Resources get() {
            return checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies only the restore-selected-channel use case for PlayerHostPresenter; every other
     * dependency in the injection method comes from appComponent2, new, or a Provider field.
     */
    private ChannelComponent channelComponent;
    /**
     * Source of most dependencies below. Each accessor is called afresh at every use site and
     * null-checked there, so a value used in ten places is requested ten times. Whether those
     * calls return one shared object depends on the component.
     */
    private AppComponent appComponent2;
    private Provider<Context> contextProvider;

    /**
     * Not resolved during injection; the Provider itself is handed to the fragment, so the
     * PublisherAdController is obtained only when the fragment asks for it.
     */
    private Provider<PublisherAdController> playbackProvider;

    /**
     * Also passed unresolved to the fragment, which decides when to obtain a MediaPlayer.
     */
    private Provider<MediaPlayer> mediaPlayerProvider;

    /**
     * Resolved with get() twice during injection, once for EasycastOnboardingPresenter and once
     * for ProgramActionsPresenter; whether both receive the same FragmentManager depends on this
     * provider.
     */
    private Provider<FragmentManager> fragmentManagerProvider;

    /**
     * Handed unresolved to VideoPlayerAdPresenter, which receives the Provider rather than a
     * PinPresenter instance.
     */
    private Provider<PinPresenter> sessionProvider2;
    /**
     * Supplies ImageUrlBuilder values. get() is called three times per injection: once for each of
     * the two WatchIntentFactory graphs and once for the fragment's own image URL builder.
     */
    private Provider<ImageUrlBuilder> timeProvider;

    /**
     * Injects members in three groups: base-fragment members, shared player-fragment members, then
     * mobile-specific members. Objects built with new are fresh for each argument, so the
     * ChannelStore given directly to the fragment differs from the two inside each
     * WatchIntentFactory and from the one in ProgramActionsPresenter. Preconditions:
     * appComponent2, channelComponent, timeProvider and fragmentManagerProvider are non-null. Any
     * null from a component accessor stops injection at that call, and members already set stay
     * set.
     */
    private MobilePlayerFragment injectMobilePlayerFragment(MobilePlayerFragment mobilePlayerFragment) {
        // The first four calls fill members set through BaseFragmentInjector. The tracker fetched
        // here is fetched again for MobilePlayerFragmentInjector.injectTracker, so the fragment
        // receives it through two injector paths.
        BaseFragmentInjector.injectTracker(
                mobilePlayerFragment,
                checkNotNull(appComponent2.tracker(), "Cannot return null from a non-@Nullable component method"));
        // Network status is also passed later to ProgramActionsPresenter, and each use calls the
        // component separately.
        BaseFragmentInjector.injectNetworkStatus(
                mobilePlayerFragment,
                checkNotNull(appComponent2.networkStatus(), "Cannot return null from a non-@Nullable component method"));
        // Screen view tracking is set only through the base-fragment injector and is not passed to
        // any presenter built here.
        BaseFragmentInjector.injectScreenViewTracker(
                mobilePlayerFragment,
                checkNotNull(appComponent2.screenViewTracker(), "Cannot return null from a non-@Nullable component method"));
        // The dialog helper is likewise set only at the base-fragment level.
        BaseFragmentInjector.injectDialogHelper(
                mobilePlayerFragment,
                checkNotNull(appComponent2.dialogHelper(), "Cannot return null from a non-@Nullable component method"));
        // Player-level members start here through PlayerFragmentInjector. Mobile-only members
        // follow later through MobilePlayerFragmentInjector.
        PlayerFragmentInjector.injectPlayerStateRepository(
                mobilePlayerFragment,
                checkNotNull(appComponent2.playerStateRepository(), "Cannot return null from a non-@Nullable component method"));
        // Reads the companion objects; the values are not used.
        Object channelStoreCompanion = ChannelStore.Companion;
        Object channelAvailabilityCompanion = ChannelAvailability.Companion;
        // PlayerHostPresenter gets a complete WatchIntentFactory built inline. That factory holds
        // two separate ChannelStore instances, one of its own and one inside
        // WatchIntentParamsValidator. It also holds two ChannelAvailability instances, each over a
        // fresh ChannelQualityProvider that reads userPreferences. All ten playable factories it
        // receives, from live to timeshift playable, are built over the component's watchManager,
        // and recording, movie, episode and local-recording factories each take one extra source.
        // The restore-selected-channel use case comes from channelComponent, and the last argument
        // wraps the language manager in a LanguageNamesUseCase.
        PlayerFragmentInjector.injectPlayerHostPresenter(
                mobilePlayerFragment,
                new PlayerHostPresenter(
                        checkNotNull(appComponent2.zapiClient(), "Cannot return null from a non-@Nullable component method"),
                        new WatchIntentFactory(
                                new ChannelStore(
                                        checkNotNull(appComponent2.contentResolver(), "Cannot return null from a non-@Nullable component method"),
                                        new ChannelCursorMapper(new CoreService(), new ChannelDataBuilder())),
                                checkNotNull(appComponent2.userPreferences(), "Cannot return null from a non-@Nullable component method"),
                                new StreamTypeResolver(checkNotNull(appComponent2.deviceCapabilities(), "Cannot return null from a non-@Nullable component method")),
                                new WatchIntentParamsValidator(
                                        new ChannelStore(
                                                checkNotNull(appComponent2.contentResolver(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelCursorMapper(new CoreService(), new ChannelDataBuilder())),
                                        checkNotNull(appComponent2.timeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.userPreferences(), "Cannot return null from a non-@Nullable component method"),
                                        new ChannelAvailability(new ChannelQualityProvider(checkNotNull(appComponent2.userPreferences(), "Cannot return null from a non-@Nullable component method")))),
                                checkNotNull(appComponent2.sessionRepository(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.sessionApi(), "Cannot return null from a non-@Nullable component method"),
                                new LivePlayableData.LivePlayableFactory(
                                        checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method")),
                                new RecordingPlayable.RecordingPlayableFactory(
                                        checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.programAvailabilityChecker(), "Cannot return null from a non-@Nullable component method")),
                                new ReplayPlayable.ReplayPlayableFactory(
                                        checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method")),
                                new TimeshiftPlayerType.TimeshiftFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method")),
                                new AvodPlayableData.AvodPlayableFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method")),
                                new VodTrailerStream.VodTrailerStreamFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method")),
                                new VodMoviePlayerType.VodMovieFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.vodStatusRepository(), "Cannot return null from a non-@Nullable component method")),
                                new VodEpisodePlayerType.VodEpisodeFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.vodStatusRepository(), "Cannot return null from a non-@Nullable component method")),
                                new LocalRecordingPlayableData.LocalRecordingPlayableFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.offlineMetadataDataSourceProvider(), "Cannot return null from a non-@Nullable component method")),
                                new WatchRequestDrmCapabilitiesFactory(checkNotNull(appComponent2.drmCapabilitiesProvider(), "Cannot return null from a non-@Nullable component method")),
                                checkNotNull(appComponent2.playbackSettings(), "Cannot return null from a non-@Nullable component method"),
                                timeProvider.get(),
                                new ChannelAvailability(new ChannelQualityProvider(checkNotNull(appComponent2.userPreferences(), "Cannot return null from a non-@Nullable component method"))),
                                checkNotNull(appComponent2.downloadLookup(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.androidOsProvider(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.brandConfig(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.lpvrStorageManager(), "Cannot return null from a non-@Nullable component method"),
                                new TimeshiftPlayable.TimeshiftPlayableFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method")),
                                new StorageStats(),
                                new ChunkCalculator(),
                                new CheckPinUseCase(checkNotNull(appComponent2.pinRepository(), "Cannot return null from a non-@Nullable component method"), new ZapiErrorMapper(checkNotNull(appComponent2.errorHandler(), "Cannot return null from a non-@Nullable component method")))),
                        checkNotNull(appComponent2.deviceCapabilities(), "Cannot return null from a non-@Nullable component method"),
                        new StreamResumeResolver(checkNotNull(appComponent2.streamSettingsCache(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.appPreferences(), "Cannot return null from a non-@Nullable component method")),
                        checkNotNull(channelComponent.provideRestoreSelectedChannelUseCase(), "Cannot return null from a non-@Nullable @Provides method"),
                        checkNotNull(appComponent2.tracker(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.trackingDispatcher(), "Cannot return null from a non-@Nullable component method"),
                        new LanguageNamesUseCase(checkNotNull(appComponent2.languageManager(), "Cannot return null from a non-@Nullable component method"))));
        // The fragment also receives the zapi client directly. PlayerHostPresenter,
        // PlayerPresenter, VideoPlayerAdPresenter and ProgramActionsPresenter get it from the same
        // accessor.
        PlayerFragmentInjector.injectZapiClient(
                mobilePlayerFragment,
                checkNotNull(appComponent2.zapiClient(), "Cannot return null from a non-@Nullable component method"));
        // epgRepository is also read by LoadProgramInfoUseCase inside ProgramActionsPresenter and
        // by ProgramEndPresenter.
        PlayerFragmentInjector.injectEpgRepository(
                mobilePlayerFragment,
                checkNotNull(appComponent2.epgRepository(), "Cannot return null from a non-@Nullable component method"));
        // The network monitor is set only here, through the player-level injector.
        PlayerFragmentInjector.injectNetworkMonitor(
                mobilePlayerFragment,
                checkNotNull(appComponent2.networkMonitor(), "Cannot return null from a non-@Nullable component method"));
        // timeUtils also feeds WatchIntentParamsValidator, PlayerControlsStateFactory and
        // ProgramActionsPresenter, each through its own accessor call.
        PlayerFragmentInjector.injectTimeUtils(
                mobilePlayerFragment,
                checkNotNull(appComponent2.timeUtils(), "Cannot return null from a non-@Nullable component method"));
        // PlayerPresenter gets a fresh RecallTimer and its own ChannelAvailability, which are
        // distinct instances from those inside the watch intent factories.
        PlayerFragmentInjector.injectPlayerPresenter(
                mobilePlayerFragment,
                new PlayerPresenter(
                        checkNotNull(appComponent2.zapiClient(), "Cannot return null from a non-@Nullable component method"),
                        new RecallTimer(),
                        checkNotNull(appComponent2.appPreferences(), "Cannot return null from a non-@Nullable component method"),
                        new ChannelAvailability(new ChannelQualityProvider(checkNotNull(appComponent2.userPreferences(), "Cannot return null from a non-@Nullable component method")))));
        // The Play Services checker is the last player-level member; everything after this goes
        // through MobilePlayerFragmentInjector.
        PlayerFragmentInjector.injectPlayServicesChecker(
                mobilePlayerFragment,
                checkNotNull(appComponent2.playServicesChecker(), "Cannot return null from a non-@Nullable component method"));
        // The stream settings cache also feeds StreamResumeResolver in PlayerHostPresenter, where
        // it is paired with appPreferences.
        MobilePlayerFragmentInjector.injectStreamSettingsCache(
                mobilePlayerFragment,
                checkNotNull(appComponent2.streamSettingsCache(), "Cannot return null from a non-@Nullable component method"));
        // The local broadcaster is set only on the fragment and is not passed to any presenter
        // built here.
        MobilePlayerFragmentInjector.injectLocalBroadcaster(
                mobilePlayerFragment,
                checkNotNull(appComponent2.localBroadcaster(), "Cannot return null from a non-@Nullable component method"));
        // Second tracker injection, this time into the member reached through the mobile injector.
        MobilePlayerFragmentInjector.injectTracker(
                mobilePlayerFragment,
                checkNotNull(appComponent2.tracker(), "Cannot return null from a non-@Nullable component method"));
        // userPreferences is also read by every ChannelQualityProvider built in this method and by
        // WatchIntentFactory and its validator.
        MobilePlayerFragmentInjector.injectUserPreferences(
                mobilePlayerFragment,
                checkNotNull(appComponent2.userPreferences(), "Cannot return null from a non-@Nullable component method"));
        // deviceInfo is also given to EasycastOnboardingPresenter, PlayerControlsStateFactory and
        // ProgramActionsPresenter.
        MobilePlayerFragmentInjector.injectDeviceInfo(
                mobilePlayerFragment,
                checkNotNull(appComponent2.deviceInfo(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectLegalTextBuilder(
                mobilePlayerFragment,
                checkNotNull(appComponent2.legalTextBuilder(), "Cannot return null from a non-@Nullable component method"));
        // The fragment's own ChannelStore is built fresh over the content resolver with a new
        // ChannelCursorMapper. It is not the instance held by either WatchIntentFactory or by
        // ProgramActionsPresenter.
        MobilePlayerFragmentInjector.injectChannelStore(
                mobilePlayerFragment,
                new ChannelStore(
                        checkNotNull(appComponent2.contentResolver(), "Cannot return null from a non-@Nullable component method"),
                        new ChannelCursorMapper(new CoreService(), new ChannelDataBuilder())));
        // castManager is also passed to EasycastOnboardingPresenter and VideoPlayerAdPresenter.
        MobilePlayerFragmentInjector.injectCastManager(
                mobilePlayerFragment,
                checkNotNull(appComponent2.castManager(), "Cannot return null from a non-@Nullable component method"));
        // The cast wrapper is given only to the fragment.
        MobilePlayerFragmentInjector.injectCastWrapper(
                mobilePlayerFragment,
                checkNotNull(appComponent2.castWrapper(), "Cannot return null from a non-@Nullable component method"));
        // deviceCapabilities also reaches PlayerHostPresenter directly and through
        // StreamTypeResolver in both watch intent factories.
        MobilePlayerFragmentInjector.injectDeviceCapabilities(
                mobilePlayerFragment,
                checkNotNull(appComponent2.deviceCapabilities(), "Cannot return null from a non-@Nullable component method"));
        // The onboarding presenter gets its dialog factory from the static
        // EasycastFullOnboardingDialogFactoryProvider.provide() rather than from the component. It
        // resolves fragmentManagerProvider immediately, so a FragmentManager must be obtainable at
        // injection time.
        MobilePlayerFragmentInjector.injectEasycastOnboardingPresenter(
                mobilePlayerFragment,
                new EasycastOnboardingPresenter(
                        EasycastFullOnboardingDialogFactoryProvider.provide(),
                        checkNotNull(appComponent2.castManager(), "Cannot return null from a non-@Nullable component method"),
                        fragmentManagerProvider.get(),
                        checkNotNull(appComponent2.appPreferences(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.deviceInfo(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.brandConfig(), "Cannot return null from a non-@Nullable component method")));
        // PlayerControlsStateFactory receives a new Clock. ProgramEndPresenter later gets its own
        // separate Clock.
        MobilePlayerFragmentInjector.injectPlayerControlsStateFactory(
                mobilePlayerFragment,
                new PlayerControlsStateFactory(
                        checkNotNull(appComponent2.timeUtils(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.deviceInfo(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.pipController(), "Cannot return null from a non-@Nullable component method"),
                        new Clock()));
        // StreamInfoViewStateFactory takes no constructor arguments and is created fresh for each
        // injection.
        MobilePlayerFragmentInjector.injectStreamInfoViewStateFactory(mobilePlayerFragment, new StreamInfoViewStateFactory());
        // The session manager is given only to the fragment; the presenters here use
        // sessionRepository and sessionApi instead.
        MobilePlayerFragmentInjector.injectSessionManager(
                mobilePlayerFragment,
                checkNotNull(appComponent2.sessionManager(), "Cannot return null from a non-@Nullable component method"));
        // The watch history repository is set only on the fragment.
        MobilePlayerFragmentInjector.injectWatchHistoryRepository(
                mobilePlayerFragment,
                checkNotNull(appComponent2.watchHistoryRepository(), "Cannot return null from a non-@Nullable component method"));
        // The player config is likewise fragment-only.
        MobilePlayerFragmentInjector.injectPlayerConfig(
                mobilePlayerFragment,
                checkNotNull(appComponent2.playerConfig(), "Cannot return null from a non-@Nullable component method"));
        // VideoPlayerAdPresenter receives sessionProvider2 as a Provider, so the PinPresenter
        // lookup waits until the presenter asks for it. It also receives a ContextHelper that
        // wraps the component's context. Its AdRepository is built over sessionRepository, the
        // same accessor both watch intent factories use.
        MobilePlayerFragmentInjector.injectVideoPlayerAdPresenter(
                mobilePlayerFragment,
                new VideoPlayerAdPresenter(
                        checkNotNull(appComponent2.resources(), "Cannot return null from a non-@Nullable component method"),
                        new AdRepository(checkNotNull(appComponent2.sessionRepository(), "Cannot return null from a non-@Nullable component method")),
                        checkNotNull(appComponent2.zapiClient(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.channelRepository(), "Cannot return null from a non-@Nullable component method"),
                        sessionProvider2,
                        new ContextHelper(checkNotNull(appComponent2.context(), "Cannot return null from a non-@Nullable component method")),
                        checkNotNull(appComponent2.castManager(), "Cannot return null from a non-@Nullable component method")));
        // The fragment's WatchIntentFactory uses the same argument list as the one inside
        // PlayerHostPresenter but is a separate object graph. The two factories hold different
        // ChannelStore, validator, playable-factory and ChannelAvailability instances; only
        // component-supplied values and timeProvider results may coincide. Keeping the two lists
        // in step keeps both factories configured alike.
        MobilePlayerFragmentInjector.injectWatchIntentFactory(
                mobilePlayerFragment,
                new WatchIntentFactory(
                        new ChannelStore(
                                checkNotNull(appComponent2.contentResolver(), "Cannot return null from a non-@Nullable component method"),
                                new ChannelCursorMapper(new CoreService(), new ChannelDataBuilder())),
                        checkNotNull(appComponent2.userPreferences(), "Cannot return null from a non-@Nullable component method"),
                        new StreamTypeResolver(checkNotNull(appComponent2.deviceCapabilities(), "Cannot return null from a non-@Nullable component method")),
                        new WatchIntentParamsValidator(
                                new ChannelStore(
                                        checkNotNull(appComponent2.contentResolver(), "Cannot return null from a non-@Nullable component method"),
                                        new ChannelCursorMapper(new CoreService(), new ChannelDataBuilder())),
                                checkNotNull(appComponent2.timeUtils(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.userPreferences(), "Cannot return null from a non-@Nullable component method"),
                                new ChannelAvailability(new ChannelQualityProvider(checkNotNull(appComponent2.userPreferences(), "Cannot return null from a non-@Nullable component method")))),
                        checkNotNull(appComponent2.sessionRepository(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.sessionApi(), "Cannot return null from a non-@Nullable component method"),
                        new LivePlayableData.LivePlayableFactory(
                                checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method")),
                        new RecordingPlayable.RecordingPlayableFactory(
                                checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.programAvailabilityChecker(), "Cannot return null from a non-@Nullable component method")),
                        new ReplayPlayable.ReplayPlayableFactory(
                                checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method")),
                        new TimeshiftPlayerType.TimeshiftFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method")),
                        new AvodPlayableData.AvodPlayableFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method")),
                        new VodTrailerStream.VodTrailerStreamFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method")),
                        new VodMoviePlayerType.VodMovieFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.vodStatusRepository(), "Cannot return null from a non-@Nullable component method")),
                        new VodEpisodePlayerType.VodEpisodeFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.vodStatusRepository(), "Cannot return null from a non-@Nullable component method")),
                        new LocalRecordingPlayableData.LocalRecordingPlayableFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.offlineMetadataDataSourceProvider(), "Cannot return null from a non-@Nullable component method")),
                        new WatchRequestDrmCapabilitiesFactory(checkNotNull(appComponent2.drmCapabilitiesProvider(), "Cannot return null from a non-@Nullable component method")),
                        checkNotNull(appComponent2.playbackSettings(), "Cannot return null from a non-@Nullable component method"),
                        timeProvider.get(),
                        new ChannelAvailability(new ChannelQualityProvider(checkNotNull(appComponent2.userPreferences(), "Cannot return null from a non-@Nullable component method"))),
                        checkNotNull(appComponent2.downloadLookup(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.androidOsProvider(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.brandConfig(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.lpvrStorageManager(), "Cannot return null from a non-@Nullable component method"),
                        new TimeshiftPlayable.TimeshiftPlayableFactory(checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method")),
                        new StorageStats(),
                        new ChunkCalculator(),
                        new CheckPinUseCase(checkNotNull(appComponent2.pinRepository(), "Cannot return null from a non-@Nullable component method"), new ZapiErrorMapper(checkNotNull(appComponent2.errorHandler(), "Cannot return null from a non-@Nullable component method")))));
        // brandConfig also reaches both WatchIntentFactory graphs, EasycastOnboardingPresenter and
        // ProgramActionsPresenter.
        MobilePlayerFragmentInjector.injectBrandConfig(
                mobilePlayerFragment,
                checkNotNull(appComponent2.brandConfig(), "Cannot return null from a non-@Nullable component method"));
        // androidOsProvider is also an argument to both WatchIntentFactory graphs.
        MobilePlayerFragmentInjector.injectAndroidOsProvider(
                mobilePlayerFragment,
                checkNotNull(appComponent2.androidOsProvider(), "Cannot return null from a non-@Nullable component method"));
        // pipController is also given to PlayerControlsStateFactory.
        MobilePlayerFragmentInjector.injectPipController(
                mobilePlayerFragment,
                checkNotNull(appComponent2.pipController(), "Cannot return null from a non-@Nullable component method"));
        // ProgramActionsPresenter needs five RecordingActionResolver instances: one each inside
        // GetRecording, RecordingUpdate, CancelRecording and StopSeriesRecording, plus one passed
        // directly. All five are built from the same seven accessors in the same order, so they
        // are configured alike but share no resolver object. StopSeriesRecording also takes the
        // tracker as a second argument. fragmentManagerProvider is resolved here for the second
        // time. The ChannelStore, ChannelAvailability and ChannelLogoUrlProvider passed here are
        // fresh and distinct from the fragment's own.
        MobilePlayerFragmentInjector.injectProgramActionsPresenter(
                mobilePlayerFragment,
                new ProgramActionsPresenter(
                        checkNotNull(appComponent2.recordingDataSource(), "Cannot return null from a non-@Nullable component method"),
                        new GetRecording(
                                new RecordingActionResolver(
                                        checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.sessionRepository(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.appPreferences(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.recordingDataSource(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.errorHandler(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.channelRepository(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.tracker(), "Cannot return null from a non-@Nullable component method"))),
                        new RecordingUpdate(
                                new RecordingActionResolver(
                                        checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.sessionRepository(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.appPreferences(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.recordingDataSource(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.errorHandler(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.channelRepository(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.tracker(), "Cannot return null from a non-@Nullable component method"))),
                        new CancelRecording(
                                new RecordingActionResolver(
                                        checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.sessionRepository(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.appPreferences(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.recordingDataSource(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.errorHandler(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.channelRepository(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.tracker(), "Cannot return null from a non-@Nullable component method"))),
                        new StopSeriesRecording(
                                new RecordingActionResolver(
                                        checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.sessionRepository(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.appPreferences(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.recordingDataSource(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.errorHandler(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.channelRepository(), "Cannot return null from a non-@Nullable component method"),
                                        checkNotNull(appComponent2.tracker(), "Cannot return null from a non-@Nullable component method")),
                                checkNotNull(appComponent2.tracker(), "Cannot return null from a non-@Nullable component method")),
                        fragmentManagerProvider.get(),
                        checkNotNull(appComponent2.deviceInfo(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.timeUtils(), "Cannot return null from a non-@Nullable component method"),
                        new ChannelStore(
                                checkNotNull(appComponent2.contentResolver(), "Cannot return null from a non-@Nullable component method"),
                                new ChannelCursorMapper(new CoreService(), new ChannelDataBuilder())),
                        checkNotNull(appComponent2.programBottomSheetFactory(), "Cannot return null from a non-@Nullable component method"),
                        new ZapiService.Starter(checkNotNull(appComponent2.context(), "Cannot return null from a non-@Nullable component method")),
                        checkNotNull(appComponent2.localRecordingRepository(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.seriesRecordingRepository(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.zapiClient(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.errorHandler(), "Cannot return null from a non-@Nullable component method"),
                        new ChannelAvailability(new ChannelQualityProvider(checkNotNull(appComponent2.userPreferences(), "Cannot return null from a non-@Nullable component method"))),
                        checkNotNull(appComponent2.networkStatus(), "Cannot return null from a non-@Nullable component method"),
                        new RecordingActionResolver(
                                checkNotNull(appComponent2.watchManager(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.sessionRepository(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.appPreferences(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.recordingDataSource(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.errorHandler(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.channelRepository(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.tracker(), "Cannot return null from a non-@Nullable component method")),
                        new ChannelLogoUrlProvider(
                                checkNotNull(appComponent2.channelRepository(), "Cannot return null from a non-@Nullable component method"),
                                new ChannelQualityProvider(checkNotNull(appComponent2.userPreferences(), "Cannot return null from a non-@Nullable component method"))),
                        new RemoveLocalRecordingUseCase(
                                checkNotNull(appComponent2.localRecordingRepository(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.tracker(), "Cannot return null from a non-@Nullable component method")),
                        new FetchRemoteRecordingUseCase(
                                checkNotNull(appComponent2.localRecordingRepository(), "Cannot return null from a non-@Nullable component method"),
                                checkNotNull(appComponent2.tracker(), "Cannot return null from a non-@Nullable component method")),
                        new CollidingRecordingsRepository(),
                        new LoadProgramInfoUseCase(checkNotNull(appComponent2.epgRepository(), "Cannot return null from a non-@Nullable component method")),
                        checkNotNull(appComponent2.channelRepository(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent2.brandConfig(), "Cannot return null from a non-@Nullable component method")));
        // Third use of timeProvider. The fragment's ImageUrlBuilder matches the ones in the two
        // WatchIntentFactory graphs only if the provider returns the same instance on every get().
        MobilePlayerFragmentInjector.injectImageUrlBuilder(mobilePlayerFragment, timeProvider.get());
        // This ChannelLogoUrlProvider is separate from the one inside ProgramActionsPresenter, and
        // each is built over its own ChannelQualityProvider reading userPreferences.
        MobilePlayerFragmentInjector.injectChannelLogoUrlProvider(
                mobilePlayerFragment,
                new ChannelLogoUrlProvider(
                        checkNotNull(appComponent2.channelRepository(), "Cannot return null from a non-@Nullable component method"),
                        new ChannelQualityProvider(checkNotNull(appComponent2.userPreferences(), "Cannot return null from a non-@Nullable component method"))));
        // The Provider itself is passed, so the MediaPlayer is obtained only when the fragment
        // calls get(), and each call returns whatever the provider supplies.
        MobilePlayerFragmentInjector.injectMediaPlayerProvider(mobilePlayerFragment, mediaPlayerProvider);
        // The ad controller is deferred the same way, through the playbackProvider field.
        MobilePlayerFragmentInjector.injectPublisherAdControllerProvider(mobilePlayerFragment, playbackProvider);
        // The youth protection manager is given only to the fragment; PIN checks elsewhere go
        // through CheckPinUseCase and sessionProvider2.
        MobilePlayerFragmentInjector.injectYouthProtectionManager(
                mobilePlayerFragment,
                checkNotNull(appComponent2.youthProtectionManager(), "Cannot return null from a non-@Nullable component method"));
        // ProgramEndPresenter reads from epgRepository and uses a Clock of its own.
        MobilePlayerFragmentInjector.injectProgramEndPresenter(
                mobilePlayerFragment,
                new ProgramEndPresenter(
                        checkNotNull(appComponent2.epgRepository(), "Cannot return null from a non-@Nullable component method"),
                        new Clock()));
        // Returns the same fragment it was given, now populated, so the call can be used inline.
        return mobilePlayerFragment;
    }
}
