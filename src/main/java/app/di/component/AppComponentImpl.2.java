/*
 * Injects dependencies into channel list view holders and into the channels fragment. Ready-made
 * objects come from the AppComponent held in appComponent2, and the remaining helpers are built
 * here with new. Each inject method receives its target, writes the target's fields through static
 * setters on ChannelViewHolderBinder, BaseFragmentInjector or ChannelsFragmentInjector, and
 * returns that same object. Every getter result from the component goes through
 * Preconditions.checkNotNull, whose message says the component method must not return null.
 * appComponent2 and the provider fields are the only state kept between calls, so they must be
 * assigned before either inject method runs.
 */
package app.di.component;

import android.content.Context;
import android.content.res.Resources;
import app.base.AnalyticsTracker;
import app.base.BaseFragmentInjector;
import app.channel.PreferenceManager;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelData;
import app.channel.data.ChannelQualityProvider;
import app.channel.data.ChannelStore;
import app.content.ChannelCursorMapper;
import app.content.NetworkStatus;
import app.content.PublisherAdController;
import app.di.AppComponent;
import app.localrecording.tracking.CollidingRecordingsRepository;
import app.localrecording.tracking.FetchRemoteRecordingUseCase;
import app.localrecording.tracking.RemoveLocalRecordingUseCase;
import app.recording.actions.SeriesRecordingRepository;
import app.storage2.SessionManager;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.epg.LoadProgramInfoUseCase;
import com.lanvonex.core.service.CoreService;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.ChannelsFragmentInjector;
import com.lanvonex.mobile.components.channel.list.ChannelListItemPresenterFactory;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolderBinder;
import com.lanvonex.mobile.confirm.ProgramActionsPresenter;
import inject.internal.Preconditions;
import javax.inject.Provider;
import recording.seriesactive.SeriesRecordingUseCase;
import recording.usecases.CancelRecording;
import recording.usecases.GetRecording;
import recording.usecases.RecordingUpdate;
import recording.usecases.StopSeriesRecording;

/**
 * Dagger component that injects dependencies into the mobile fragments and view holders,
 * taking them from the {@link AppComponent}.
 */
public final class AppComponentImpl implements FragmentInjector {

    /**
     * Source of every dependency that is not created with new in this class. In both inject
     * methods, the first getter call sits inside the arguments of the first setter. A null
     * reference here therefore fails injection before any field of the target is written.
     */
    private AppComponent appComponent2;

    /**
     * Each Provider here yields an instance on get(); whether repeated get() calls return the same
     * object depends on how the provider was bound, not on this class.
     */
    private Provider<SessionManager> dispatcherProvider;

    private Provider<ImageUrlBuilder> timeProvider;

    /**
     * Read in injectChannelViewHolder2 with a single get() per injection, so the
     * ProgramActionsPresenter holds that one instance rather than the provider.
     */
    private Provider<androidx.fragment.app.l_2> fragmentManagerProvider;

    /**
     * Handed to the channels fragment as the provider itself, not as a value, so the fragment
     * decides when get() is called.
     */
    private Provider<PublisherAdController> playbackProvider;

    private Provider<SeriesRecordingRepository> channelPresenterProvider;

    private Provider<NetworkStatus> appCoreProvider;

    private Provider<Context> contextProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<AnalyticsTracker> analyticsProvider2;
    private Provider<PreferenceManager> cacheProvider;
    private Provider<SeriesRecordingUseCase> recordingProvider;

    /**
     * Builds a complete presenter graph for one channel row, then sets three more fields. Nothing
     * is cached between calls: each call creates a new ProgramActionsPresenter, new recording use
     * cases, new repositories and new helpers. Two view holders therefore never share an object
     * made with new here, while objects returned by the component getters are whatever the
     * component hands out. Java evaluates all arguments before setPresenter is invoked. A null
     * from any getter therefore stops injection before any field of the holder is set.
     */
    private ChannelViewHolder injectChannelViewHolder2(ChannelViewHolder channelViewHolder) {
        // Reading the Companion static fields of ChannelStore and ChannelAvailability makes Java
        // initialize both classes before their constructors are called below; the two locals just
        // hold the companion objects.
        Object channelStoreCompanion = ChannelStore.Companion;
        Object channelAvailabilityCompanion = ChannelAvailability.Companion;
        // createPresenter takes six positional arguments: settings store, player state, a
        // ProgramActionsPresenter, time utils, a ChannelLogoUrlProvider and a ChannelAvailability.
        // ProgramActionsPresenter itself takes 25 positional arguments, so keep their order when
        // editing. SeriesRecordingRepository is constructed five separate times: inside
        // RecordingUpdate, StopSeriesRecording, GetRecording and CancelRecording, and once
        // directly. Each construction passes the same seven getters in the same order: PVR
        // service, player service, account manager, stream repository, ads loader, feature flags,
        // tracking service. ChannelQualityProvider is built four times, each over the settings
        // store.
        ChannelViewHolderBinder.setPresenter(channelViewHolder,
                ChannelListItemPresenterFactory.createPresenter(
                        Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent2.getPlayerState(), "Cannot return null from a non-@Nullable component method"),
                        new ProgramActionsPresenter(
                                Preconditions.checkNotNull(appComponent2.getStreamRepository(),
                                        "Cannot return null from a non-@Nullable component method"),
                                new RecordingUpdate(
                                        new SeriesRecordingRepository(Preconditions.checkNotNull(appComponent2.getPvrService(),
                                                "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getPlayerService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getStreamRepository(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getAdsLoader(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method"))),
                                new StopSeriesRecording(
                                        new SeriesRecordingRepository(Preconditions.checkNotNull(appComponent2.getPvrService(),
                                                "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getPlayerService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getStreamRepository(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getAdsLoader(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method"))),
                                new GetRecording(
                                        new SeriesRecordingRepository(Preconditions.checkNotNull(appComponent2.getPvrService(),
                                                "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getPlayerService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getStreamRepository(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getAdsLoader(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method"))),
                                new CancelRecording(
                                        new SeriesRecordingRepository(Preconditions.checkNotNull(appComponent2.getPvrService(),
                                                "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getPlayerService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getStreamRepository(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getAdsLoader(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method")),
                                        Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method")),
                                fragmentManagerProvider.get(),
                                Preconditions.checkNotNull(appComponent2.getPlayerState(), "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                new ChannelStore(Preconditions.checkNotNull(appComponent2.getContentResolver(),
                                        "Cannot return null from a non-@Nullable component method"),
                                        new ChannelCursorMapper(new CoreService(), new ChannelData.ChannelDataBuilder())),
                                Preconditions.checkNotNull(appComponent2.getProgramBottomSheetBuilder(), "Cannot return null from a non-@Nullable component method"),
                                new ZapiService.Factory(Preconditions.checkNotNull(appComponent2.getContext(), "Cannot return null from a non-@Nullable component method")),
                                Preconditions.checkNotNull(appComponent2.getOfflineRecordingStore(),
                                        "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent2.getProgramApi(), "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent2.getChannelService(), "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent2.getAdsLoader(), "Cannot return null from a non-@Nullable component method"),
                                new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(),
                                        "Cannot return null from a non-@Nullable component method"))),
                                Preconditions.checkNotNull(appComponent2.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
                                new SeriesRecordingRepository(Preconditions.checkNotNull(appComponent2.getPvrService(),
                                        "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getPlayerService(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getStreamRepository(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getAdsLoader(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method")),
                                new ChannelLogoUrlProvider(
                                        Preconditions.checkNotNull(appComponent2.getFeatureFlags(),
                                                "Cannot return null from a non-@Nullable component method"),
                                        new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(),
                                                "Cannot return null from a non-@Nullable component method"))),
                                new FetchRemoteRecordingUseCase(Preconditions.checkNotNull(appComponent2.getOfflineRecordingStore(),
                                        "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method")),
                                new RemoveLocalRecordingUseCase(Preconditions.checkNotNull(appComponent2.getOfflineRecordingStore(),
                                        "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method")),
                                new CollidingRecordingsRepository(),
                                new LoadProgramInfoUseCase(Preconditions.checkNotNull(appComponent2.getEpgRepository(), "Cannot return null from a non-@Nullable component method")),
                                Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent2.getVariant(), "Cannot return null from a non-@Nullable component method")),
                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                        new ChannelLogoUrlProvider(
                                Preconditions.checkNotNull(appComponent2.getFeatureFlags(),
                                        "Cannot return null from a non-@Nullable component method"),
                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(),
                                        "Cannot return null from a non-@Nullable component method"))),
                        new ChannelAvailability(new ChannelQualityProvider(
                                Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method")))));
        // The remaining three holder fields come straight from component getters with no new
        // objects: the interactor from getAccountService, the binder below from
        // getDownloadManager, and the analytics from getAnalyticsTracker. They run only after
        // setPresenter has succeeded, so a null here leaves a holder that already has its
        // presenter.
        ChannelViewHolderBinder.setInteractor(channelViewHolder,
                Preconditions.checkNotNull(appComponent2.getAccountService(), "Cannot return null from a non-@Nullable component method"));
        ChannelViewHolderBinder.setBinder(channelViewHolder,
                Preconditions.checkNotNull(appComponent2.getDownloadManager(), "Cannot return null from a non-@Nullable component method"));
        ChannelViewHolderBinder.setAnalytics(channelViewHolder,
                Preconditions.checkNotNull(appComponent2.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        // Returns the argument itself, now filled in, so a caller can inject and use the holder in
        // one expression.
        return channelViewHolder;
    }

    /**
     * Fills a ChannelsFragment: first four fields through BaseFragmentInjector, then eleven
     * through ChannelsFragmentInjector. Unlike the view holder, no deep graph is built here. Three
     * objects are created with new: a ZapiService.Factory and two update schedulers. One provider
     * is passed on as is, and every other value comes directly from a component getter. Each
     * setter's argument is evaluated just before that setter runs. A null getter result partway
     * through therefore stops injection with the earlier fields already written.
     */
    private ChannelsFragment injectChannelsFragment2(ChannelsFragment channelsFragment) {
        BaseFragmentInjector.injectTrackingService(channelsFragment,
                Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectUserRepository(channelsFragment,
                Preconditions.checkNotNull(appComponent2.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDeviceInfo(channelsFragment,
                Preconditions.checkNotNull(appComponent2.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectSchedulers(channelsFragment,
                Preconditions.checkNotNull(appComponent2.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
        // The favorites manager slot receives the component's account manager, the same object
        // type the view holder's SeriesRecordingRepository instances receive in their third
        // position.
        ChannelsFragmentInjector.setFavoritesManager(channelsFragment,
                Preconditions.checkNotNull(appComponent2.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        ChannelsFragmentInjector.setAdConfig(channelsFragment,
                Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"));
        // A new ZapiService.Factory over the component's Context is made for each fragment,
        // separate from the one each view holder's ProgramActionsPresenter receives.
        ChannelsFragmentInjector.setAdRequester(channelsFragment,
                new ZapiService.Factory(Preconditions.checkNotNull(appComponent2.getContext(), "Cannot return null from a non-@Nullable component method")));
        ChannelsFragmentInjector.setChannelListProvider(channelsFragment,
                Preconditions.checkNotNull(appComponent2.getConfigProvider(), "Cannot return null from a non-@Nullable component method"));
        // The network monitor slot is filled from getSettingsStore, the same getter the view
        // holder uses for its settings store and for every ChannelQualityProvider.
        ChannelsFragmentInjector.setNetworkMonitor(channelsFragment,
                Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"));
        ChannelsFragmentInjector.setEpgProvider(channelsFragment,
                Preconditions.checkNotNull(appComponent2.getEpgRepository(), "Cannot return null from a non-@Nullable component method"));
        // playbackProvider is passed without checkNotNull, so it must already be assigned when
        // this runs. The fragment calls get() on it whenever it needs a PublisherAdController,
        // which may be well after injection.
        ChannelsFragmentInjector.setAdPresenterProvider(channelsFragment,
                this.playbackProvider);
        ChannelsFragmentInjector.setTabsProvider(channelsFragment,
                Preconditions.checkNotNull(appComponent2.getPlayerState(), "Cannot return null from a non-@Nullable component method"));
        // Both schedulers below are created per fragment, each around the WorkManager from its own
        // getWorkManager() call. Whether the two calls return the same WorkManager is up to the
        // component.
        ChannelsFragmentInjector.setChannelUpdater(channelsFragment,
                new ChannelsUpdateScheduler(Preconditions.checkNotNull(appComponent2.getWorkManager(),
                        "Cannot return null from a non-@Nullable component method")));
        ChannelsFragmentInjector.setEpgUpdater(channelsFragment,
                new EpgUpdateScheduler(Preconditions.checkNotNull(appComponent2.getWorkManager(),
                        "Cannot return null from a non-@Nullable component method")));
        // The toaster slot receives the component's AnalyticsTracker, the same getter the view
        // holder uses for its analytics field.
        ChannelsFragmentInjector.setToaster(channelsFragment,
                Preconditions.checkNotNull(appComponent2.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        // Returns the same fragment that was passed in, with all fifteen fields written.
        return channelsFragment;
    }
}
