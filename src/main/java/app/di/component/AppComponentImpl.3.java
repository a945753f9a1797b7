/*
 * Builds, by hand, the object graph a DetailFragment needs, and injects it. The single private
 * method reads shared services from appComponent and the two provider fields. It constructs
 * intermediate objects such as recording repositories, use cases, channel data sources, filters
 * and hub repositories, and feeds them first into a ProgramActionHandler and then into a
 * DetailPresenter. Every appComponent getter result passes through checkNotNull, so a null from
 * the component stops injection with that message. Objects made with new are fresh on each call,
 * and several are built more than once within a single call rather than shared. The three fields
 * the method reads must be assigned before it runs, or it fails with a NullPointerException.
 */
package app.di.component;

import static inject.internal.Preconditions.checkNotNull;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import com.lanvonex.android.coremodule.util.BuildInfo;
import com.lanvonex.core.component.channel.ChannelAvailabilityChecker;
import com.lanvonex.core.component.detail.DetailImageProvider;
import com.lanvonex.core.component.detail.DetailTrackingHelper;
import com.lanvonex.core.component.external.ExternalAppLauncher;
import com.lanvonex.core.component.external.ExternalContentRepository;
import com.lanvonex.core.component.external.ExternalContentService;
import com.lanvonex.core.component.hub.vod.api.VodService;
import com.lanvonex.core.component.hub.vod.action.VodMovieRepository;
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesRepository;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.component.hub.vod.teaser.VodTeaserFactory;
import com.lanvonex.core.epg.EpgProgramLoader;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgService;
import com.lanvonex.core.lpvr.localrecording.data.OfflineRecordingStore;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.model.watchintent.WatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator;
import com.lanvonex.core.service.CoreService;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.zapi.PlayerService;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.tracking.Tracker;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.util.NetworkUtil;
import com.lanvonex.core.util.TimeUtils;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.detail.DetailFragment;
import com.lanvonex.mobile.components.detail.DetailFragmentInjector;
import com.lanvonex.mobile.components.detail.DetailPresenter;
import com.lanvonex.mobile.fragments.BaseFragmentInjector;
import com.lanvonex.mobile.program.action.ProgramActionHandler;

import app.tv.ads.core.AdsLoader;
import app.tv.base.android.analytics.AnalyticsTracker;
import app.tv.main.AccountManager;
import app.tv.main.Variant;
import app.tv.main.channel.ChannelFilter;
import app.tv.main.channel.ChannelLocalDataSource;
import app.tv.main.channel.ChannelPreferences;
import app.channel.data.ChannelDataBuilder;
import app.tv.main.content.ChannelDataConverter;
import app.content.Clock;
import app.tv.main.content.DownloadManager;
import app.content.LocalBroadcaster;
import app.content.PublisherAdController;
import app.tv.main.content.SettingsStore;
import app.tv.main.data.DeviceInfoProvider;
import app.recording.actions.RecordingActionResolver;
import app.recording.actions.RecordingDataSource;
import app.recording.actions.SeriesRecordingRepository;
import app.tv.main.data.usecase.recording.CancelRecordingUseCase;
import app.tv.main.data.usecase.recording.DeleteRecordingUseCase;
import app.tv.main.data.usecase.recording.RecordProgramUseCase;
import app.tv.main.data.usecase.recording.RecordSeriesUseCase;
import recording.usecases.RecordingsBatchRemoval;
import app.di.AppComponent;
import app.tv.main.features.FeatureFlags;
import app.di.component.FragmentMembersInjector;
import app.tv.main.hub.HubRepository;
import app.tv.main.hub.HubService;
import app.tv.main.lpvr.local.actions.OfflineRecordingDeleter;
import app.tv.main.lpvr.local.actions.OfflineRecordingStarter;
import app.tv.main.lpvr.local.actions.OfflineRecordingValidator;
import app.tv.main.playback.PlaybackController;
import app.tv.main.download.placeholder.Unused;
import javax.inject.Provider;

/**
 * Fragment injector whose shown work is injectDetailFragment. Apart from the component and
 * provider references below it keeps no state, so repeated injections share only what those
 * sources hand back.
 */
public final class AppComponentImpl implements FragmentInjector {
    private Provider<RecordingsBatchRemoval> recordingsBatchRemovalProvider;
    /**
     * Source of every service this injection reads through a getter. Each getter is called again
     * at each use, even for the same type within one injection, so whether those uses share an
     * object depends on the component.
     */
    private AppComponent appComponent;
    private Provider<Context> contextProvider;
    /**
     * Supplies the l_2 value passed to ProgramActionHandler; it is read once per detail fragment
     * injection.
     */
    private Provider<androidx.fragment.app.l_2> fragmentManagerProvider;
    /**
     * Read twice per injection: once for the presenter directly and once for DetailImageProvider.
     * Whether both reads yield one object depends on this provider.
     */
    private Provider<ImageUrlBuilder> imageUrlBuilderProvider;

    /*
     * Injects the base fragment members, then builds the detail presenter
     * with all of its dependencies and injects the detail fragment members.
     */
    private DetailFragment injectDetailFragment(DetailFragment fragment) {
        // Base members go in before anything else is built. If a later getter returns null and
        // checkNotNull throws, the fragment keeps these members but gets no presenter.
        FragmentMembersInjector.injectTracker(fragment,
                checkNotNull(appComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
        FragmentMembersInjector.injectClock(fragment,
                checkNotNull(appComponent.getClock(), "Cannot return null from a non-@Nullable component method"));
        FragmentMembersInjector.injectDeviceInfo(fragment,
                checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        FragmentMembersInjector.injectSchedulers(fragment,
                checkNotNull(appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
        // This Variant is read separately from the three later getVariant calls, which serve
        // ProgramActionHandler, HubRepository and DeviceIdentifier.
        BaseFragmentInjector.injectVariant(fragment,
                checkNotNull(appComponent.getVariant(), "Cannot return null from a non-@Nullable component method"));
        Object presenterCompanion = DetailPresenter.Companion;
        // This data source is kept apart from the per-repository data sources below. It becomes
        // the first ProgramActionHandler argument, next to the recording use cases, each of which
        // wraps its own data source.
        RecordingDataSource recordingDataSource = checkNotNull(appComponent.getRecordingDataSource(),
                "Cannot return null from a non-@Nullable component method");

        // The next seven getters feed a SeriesRecordingRepository for RecordProgramUseCase. The
        // series, delete, cancel and action blocks repeat the same seven getters, so one injection
        // builds five repositories from 35 getter calls.
        SessionRepository recordSessionRepository = checkNotNull(appComponent.getSessionRepository(),
                "Cannot return null from a non-@Nullable component method");
        PlayerService recordPlayerService = checkNotNull(appComponent.getPlayerService(),
                "Cannot return null from a non-@Nullable component method");
        AccountManager recordAccountManager = checkNotNull(appComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method");
        RecordingDataSource recordDataSource = checkNotNull(appComponent.getRecordingDataSource(),
                "Cannot return null from a non-@Nullable component method");
        AdsLoader recordAdsLoader = checkNotNull(appComponent.getAdsLoader(),
                "Cannot return null from a non-@Nullable component method");
        FeatureFlags recordFeatureFlags = checkNotNull(appComponent.getFeatureFlags(),
                "Cannot return null from a non-@Nullable component method");
        Tracker recordTracker = checkNotNull(appComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
        // Constructor order is session repository, player service, account manager, recording data
        // source, ads loader, feature flags, tracker. All five repositories here use exactly this
        // order, so a change to the constructor must be mirrored in each of them.
        SeriesRecordingRepository recordRepository = new SeriesRecordingRepository(recordSessionRepository,
                recordPlayerService, recordAccountManager, recordDataSource, recordAdsLoader, recordFeatureFlags,
                recordTracker);
        // Each recording use case owns its own repository instance. None of the four shares one
        // with another use case or with actionsRepository.
        RecordProgramUseCase recordProgramUseCase = new RecordProgramUseCase(recordRepository);

        SessionRepository seriesSessionRepository = checkNotNull(appComponent.getSessionRepository(),
                "Cannot return null from a non-@Nullable component method");
        PlayerService seriesPlayerService = checkNotNull(appComponent.getPlayerService(),
                "Cannot return null from a non-@Nullable component method");
        AccountManager seriesAccountManager = checkNotNull(appComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method");
        RecordingDataSource seriesDataSource = checkNotNull(appComponent.getRecordingDataSource(),
                "Cannot return null from a non-@Nullable component method");
        AdsLoader seriesAdsLoader = checkNotNull(appComponent.getAdsLoader(),
                "Cannot return null from a non-@Nullable component method");
        FeatureFlags seriesFeatureFlags = checkNotNull(appComponent.getFeatureFlags(),
                "Cannot return null from a non-@Nullable component method");
        Tracker seriesTracker = checkNotNull(appComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository seriesRepository = new SeriesRecordingRepository(seriesSessionRepository,
                seriesPlayerService, seriesAccountManager, seriesDataSource, seriesAdsLoader, seriesFeatureFlags,
                seriesTracker);
        // Built like the program use case, but over a second, independent repository.
        RecordSeriesUseCase recordSeriesUseCase = new RecordSeriesUseCase(seriesRepository);

        SessionRepository deleteSessionRepository = checkNotNull(appComponent.getSessionRepository(),
                "Cannot return null from a non-@Nullable component method");
        PlayerService deletePlayerService = checkNotNull(appComponent.getPlayerService(),
                "Cannot return null from a non-@Nullable component method");
        AccountManager deleteAccountManager = checkNotNull(appComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method");
        RecordingDataSource deleteDataSource = checkNotNull(appComponent.getRecordingDataSource(),
                "Cannot return null from a non-@Nullable component method");
        AdsLoader deleteAdsLoader = checkNotNull(appComponent.getAdsLoader(),
                "Cannot return null from a non-@Nullable component method");
        FeatureFlags deleteFeatureFlags = checkNotNull(appComponent.getFeatureFlags(),
                "Cannot return null from a non-@Nullable component method");
        Tracker deleteTracker = checkNotNull(appComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository deleteRepository = new SeriesRecordingRepository(deleteSessionRepository,
                deletePlayerService, deleteAccountManager, deleteDataSource, deleteAdsLoader, deleteFeatureFlags,
                deleteTracker);
        DeleteRecordingUseCase deleteRecordingUseCase = new DeleteRecordingUseCase(deleteRepository);

        SessionRepository cancelSessionRepository = checkNotNull(appComponent.getSessionRepository(),
                "Cannot return null from a non-@Nullable component method");
        PlayerService cancelPlayerService = checkNotNull(appComponent.getPlayerService(),
                "Cannot return null from a non-@Nullable component method");
        AccountManager cancelAccountManager = checkNotNull(appComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method");
        RecordingDataSource cancelDataSource = checkNotNull(appComponent.getRecordingDataSource(),
                "Cannot return null from a non-@Nullable component method");
        AdsLoader cancelAdsLoader = checkNotNull(appComponent.getAdsLoader(),
                "Cannot return null from a non-@Nullable component method");
        FeatureFlags cancelFeatureFlags = checkNotNull(appComponent.getFeatureFlags(),
                "Cannot return null from a non-@Nullable component method");
        Tracker cancelTracker = checkNotNull(appComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository cancelRepository = new SeriesRecordingRepository(cancelSessionRepository,
                cancelPlayerService, cancelAccountManager, cancelDataSource, cancelAdsLoader, cancelFeatureFlags,
                cancelTracker);
        // Only cancellation takes a tracker besides its repository. This use case therefore reads
        // getTracker twice: once inside its repository and once here.
        Tracker cancelUseCaseTracker = checkNotNull(appComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
        CancelRecordingUseCase cancelRecordingUseCase = new CancelRecordingUseCase(cancelRepository,
                cancelUseCaseTracker);

        // Fetched from the provider field rather than the component, and passed to
        // ProgramActionHandler as its sixth argument.
        androidx.fragment.app.l_2 fragmentManager = fragmentManagerProvider.get();
        LocalBroadcaster localBroadcaster = checkNotNull(appComponent.getLocalBroadcaster(),
                "Cannot return null from a non-@Nullable component method");
        TimeUtils timeUtils = checkNotNull(appComponent.getTimeUtils(),
                "Cannot return null from a non-@Nullable component method");
        Object channelLocalDataSourceCompanion = ChannelLocalDataSource.Companion;
        ContentResolver resolver = checkNotNull(appComponent.getContentResolver(),
                "Cannot return null from a non-@Nullable component method");
        // The channel read path is built from scratch: CoreService and ChannelDataBuilder feed a
        // ChannelDataConverter, which ChannelLocalDataSource pairs with the content resolver. The
        // same four-object chain is built again later for the watch intent validator, so the two
        // share no converter.
        CoreService coreService = new CoreService();
        ChannelDataBuilder channelDataBuilder = new ChannelDataBuilder();
        ChannelDataConverter channelDataConverter = new ChannelDataConverter(coreService, channelDataBuilder);
        ChannelLocalDataSource channelLocalDataSource = new ChannelLocalDataSource(resolver, channelDataConverter);
        ProgramBottomSheetDialogFragment.Builder bottomSheetBuilder = checkNotNull(
                appComponent.getProgramBottomSheetBuilder(),
                "Cannot return null from a non-@Nullable component method");
        Context context = checkNotNull(appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
        // A new ZapiService.Factory over the component's Context is made on each injection.
        // ProgramActionHandler receives the factory, not a service.
        ZapiService.Factory zapiServiceFactory = new ZapiService.Factory(context);
        OfflineRecordingStore offlineRecordingStore = checkNotNull(appComponent.getOfflineRecordingStore(),
                "Cannot return null from a non-@Nullable component method");
        RecordingActionResolver recordingActionResolver = checkNotNull(appComponent.getRecordingActionResolver(),
                "Cannot return null from a non-@Nullable component method");
        WatchManager watchManager = checkNotNull(appComponent.getWatchManager(),
                "Cannot return null from a non-@Nullable component method");
        AdsLoader adsLoader = checkNotNull(appComponent.getAdsLoader(),
                "Cannot return null from a non-@Nullable component method");
        Object channelFilterCompanion = ChannelFilter.Companion;
        SettingsStore settingsStore = checkNotNull(appComponent.getSettingsStore(),
                "Cannot return null from a non-@Nullable component method");
        // ChannelFilter reads settings through a ChannelPreferences over the settings store. This
        // pair is rebuilt four times per injection (handler, tracking helper, validator,
        // presenter). Counting the two availability checkers, ChannelPreferences itself is built
        // six times.
        ChannelPreferences channelPreferences = new ChannelPreferences(settingsStore);
        ChannelFilter channelFilter = new ChannelFilter(channelPreferences);
        Clock clock = checkNotNull(appComponent.getClock(),
                "Cannot return null from a non-@Nullable component method");

        // A fifth repository with the same seven inputs. It is passed to ProgramActionHandler as
        // its own argument rather than taken from one of the use cases.
        SessionRepository actionsSessionRepository = checkNotNull(appComponent.getSessionRepository(),
                "Cannot return null from a non-@Nullable component method");
        PlayerService actionsPlayerService = checkNotNull(appComponent.getPlayerService(),
                "Cannot return null from a non-@Nullable component method");
        AccountManager actionsAccountManager = checkNotNull(appComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method");
        RecordingDataSource actionsDataSource = checkNotNull(appComponent.getRecordingDataSource(),
                "Cannot return null from a non-@Nullable component method");
        AdsLoader actionsAdsLoader = checkNotNull(appComponent.getAdsLoader(),
                "Cannot return null from a non-@Nullable component method");
        FeatureFlags actionsFeatureFlags = checkNotNull(appComponent.getFeatureFlags(),
                "Cannot return null from a non-@Nullable component method");
        Tracker actionsTracker = checkNotNull(appComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository actionsRepository = new SeriesRecordingRepository(actionsSessionRepository,
                actionsPlayerService, actionsAccountManager, actionsDataSource, actionsAdsLoader, actionsFeatureFlags,
                actionsTracker);

        FeatureFlags availabilityFeatureFlags = checkNotNull(appComponent.getFeatureFlags(),
                "Cannot return null from a non-@Nullable component method");
        SettingsStore availabilitySettingsStore = checkNotNull(appComponent.getSettingsStore(),
                "Cannot return null from a non-@Nullable component method");
        ChannelPreferences availabilityPreferences = new ChannelPreferences(availabilitySettingsStore);
        // Availability checking combines feature flags with channel preferences. The presenter
        // later gets a separately built checker of the same shape.
        ChannelAvailabilityChecker channelAvailabilityChecker = new ChannelAvailabilityChecker(
                availabilityFeatureFlags, availabilityPreferences);
        OfflineRecordingStore deleterStore = checkNotNull(appComponent.getOfflineRecordingStore(),
                "Cannot return null from a non-@Nullable component method");
        Tracker deleterTracker = checkNotNull(appComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
        // The deleter and starter each take the offline recording store and a tracker from their
        // own getter calls. The store also goes to ProgramActionHandler directly, which makes
        // three getOfflineRecordingStore calls in all.
        OfflineRecordingDeleter offlineRecordingDeleter = new OfflineRecordingDeleter(deleterStore, deleterTracker);
        OfflineRecordingStore starterStore = checkNotNull(appComponent.getOfflineRecordingStore(),
                "Cannot return null from a non-@Nullable component method");
        Tracker starterTracker = checkNotNull(appComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
        OfflineRecordingStarter offlineRecordingStarter = new OfflineRecordingStarter(starterStore, starterTracker);
        OfflineRecordingValidator offlineRecordingValidator = new OfflineRecordingValidator();
        EpgRepository epgRepository = checkNotNull(appComponent.getEpgRepository(),
                "Cannot return null from a non-@Nullable component method");
        // EpgProgramLoader wraps the component's EpgRepository for the handler. The presenter
        // receives a separately fetched EpgRepository directly, not this loader.
        EpgProgramLoader epgProgramLoader = new EpgProgramLoader(epgRepository);
        FeatureFlags handlerFeatureFlags = checkNotNull(appComponent.getFeatureFlags(),
                "Cannot return null from a non-@Nullable component method");
        Variant variant = checkNotNull(appComponent.getVariant(),
                "Cannot return null from a non-@Nullable component method");
        // Arguments are positional, 25 in all, and must follow the constructor's order. The
        // handler gathers every recording, offline recording, channel and EPG collaborator built
        // above. It must be complete here because it is the presenter's first argument.
        ProgramActionHandler programActionHandler = new ProgramActionHandler(recordingDataSource,
                recordProgramUseCase, recordSeriesUseCase, deleteRecordingUseCase, cancelRecordingUseCase,
                fragmentManager, localBroadcaster, timeUtils, channelLocalDataSource, bottomSheetBuilder,
                zapiServiceFactory, offlineRecordingStore, recordingActionResolver, watchManager, adsLoader,
                channelFilter, clock, actionsRepository, channelAvailabilityChecker, offlineRecordingDeleter,
                offlineRecordingStarter, offlineRecordingValidator, epgProgramLoader, handlerFeatureFlags, variant);

        // From here on, each presenter input is fetched or built anew, even where an object of the
        // same type already exists above, such as the time utils or local broadcaster given to the
        // handler.
        FeatureFlags presenterFeatureFlags = checkNotNull(appComponent.getFeatureFlags(),
                "Cannot return null from a non-@Nullable component method");
        TimeUtils presenterTimeUtils = checkNotNull(appComponent.getTimeUtils(),
                "Cannot return null from a non-@Nullable component method");
        LocalBroadcaster presenterLocalBroadcaster = checkNotNull(appComponent.getLocalBroadcaster(),
                "Cannot return null from a non-@Nullable component method");
        Tracker detailTracker = checkNotNull(appComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
        SettingsStore detailSettingsStore = checkNotNull(appComponent.getSettingsStore(),
                "Cannot return null from a non-@Nullable component method");
        ChannelPreferences detailChannelPreferences = new ChannelPreferences(detailSettingsStore);
        ChannelFilter detailChannelFilter = new ChannelFilter(detailChannelPreferences);
        // DetailTrackingHelper pairs the tracker with its own freshly built channel filter.
        DetailTrackingHelper detailTrackingHelper = new DetailTrackingHelper(detailTracker, detailChannelFilter);
        DownloadManager downloadManager = checkNotNull(appComponent.getDownloadManager(),
                "Cannot return null from a non-@Nullable component method");
        PlaybackController playbackController = checkNotNull(appComponent.getPlaybackController(),
                "Cannot return null from a non-@Nullable component method");
        // A bare ChannelDataBuilder goes to the presenter. It is a separate instance from the two
        // builders placed inside converters.
        ChannelDataBuilder presenterChannelDataBuilder = new ChannelDataBuilder();
        ContentResolver resolver1 = checkNotNull(appComponent.getContentResolver(),
                "Cannot return null from a non-@Nullable component method");
        CoreService validatorCoreService = new CoreService();
        ChannelDataBuilder validatorChannelDataBuilder = new ChannelDataBuilder();
        ChannelDataConverter validatorChannelDataConverter = new ChannelDataConverter(validatorCoreService,
                validatorChannelDataBuilder);
        ChannelLocalDataSource validatorChannelDataSource = new ChannelLocalDataSource(resolver1,
                validatorChannelDataConverter);
        TimeUtils validatorTimeUtils = checkNotNull(appComponent.getTimeUtils(),
                "Cannot return null from a non-@Nullable component method");
        // The validator takes one settings store directly and, through its ChannelFilter, a second
        // one fetched by the next getter call.
        SettingsStore validatorSettingsStore = checkNotNull(appComponent.getSettingsStore(),
                "Cannot return null from a non-@Nullable component method");
        SettingsStore filterSettingsStore = checkNotNull(appComponent.getSettingsStore(),
                "Cannot return null from a non-@Nullable component method");
        ChannelPreferences validatorChannelPreferences = new ChannelPreferences(filterSettingsStore);
        ChannelFilter validatorChannelFilter = new ChannelFilter(validatorChannelPreferences);
        // Validator inputs, in order: channel local data source, time utils, settings store,
        // channel filter.
        WatchIntentParamsValidator validator = new WatchIntentParamsValidator(validatorChannelDataSource,
                validatorTimeUtils, validatorSettingsStore, validatorChannelFilter);
        EpgRepository presenterEpgRepository = checkNotNull(appComponent.getEpgRepository(),
                "Cannot return null from a non-@Nullable component method");
        // The WatchIntentParamsFactory has no constructor inputs and is created on each injection.
        WatchIntentParamsFactory factory = new WatchIntentParamsFactory();
        NetworkUtil networkUtil = checkNotNull(appComponent.getNetworkUtil(),
                "Cannot return null from a non-@Nullable component method");
        // First of two provider reads. This one goes straight to the presenter as its thirteenth
        // argument.
        ImageUrlBuilder imageUrlBuilder = imageUrlBuilderProvider.get();
        FeatureFlags presenterAvailabilityFlags = checkNotNull(appComponent.getFeatureFlags(),
                "Cannot return null from a non-@Nullable component method");
        SettingsStore presenterAvailabilitySettings = checkNotNull(appComponent.getSettingsStore(),
                "Cannot return null from a non-@Nullable component method");
        ChannelPreferences presenterAvailabilityPreferences = new ChannelPreferences(presenterAvailabilitySettings);
        ChannelAvailabilityChecker presenterAvailabilityChecker = new ChannelAvailabilityChecker(
                presenterAvailabilityFlags, presenterAvailabilityPreferences);
        SettingsStore presenterFilterSettings = checkNotNull(appComponent.getSettingsStore(),
                "Cannot return null from a non-@Nullable component method");
        ChannelPreferences presenterFilterPreferences = new ChannelPreferences(presenterFilterSettings);
        ChannelFilter presenterChannelFilter = new ChannelFilter(presenterFilterPreferences);
        ImageUrlBuilder detailImageUrlBuilder = imageUrlBuilderProvider.get();
        LocalBroadcaster imageLocalBroadcaster = checkNotNull(appComponent.getLocalBroadcaster(),
                "Cannot return null from a non-@Nullable component method");
        // DetailImageProvider combines the second provider read with its own LocalBroadcaster
        // fetch.
        DetailImageProvider detailImageProvider = new DetailImageProvider(detailImageUrlBuilder,
                imageLocalBroadcaster);
        EpgService epgService = checkNotNull(appComponent.getEpgService(),
                "Cannot return null from a non-@Nullable component method");
        HubService hubService = checkNotNull(appComponent.getHubService(),
                "Cannot return null from a non-@Nullable component method");
        VodService movieVodService = checkNotNull(appComponent.getVodService(),
                "Cannot return null from a non-@Nullable component method");
        // getVodService is called once per VOD repository, so the movie and series repositories
        // each hold whatever their own call returned.
        VodMovieRepository vodMovieRepository = new VodMovieRepository(movieVodService);
        VodService seriesVodService = checkNotNull(appComponent.getVodService(),
                "Cannot return null from a non-@Nullable component method");
        VodSeriesRepository vodSeriesRepository = new VodSeriesRepository(seriesVodService);
        VodStatusRepository vodStatusRepository = checkNotNull(appComponent.getVodStatusRepository(),
                "Cannot return null from a non-@Nullable component method");
        AccountManager teaserAccountManager = checkNotNull(appComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method");
        PublisherAdController publisherAdController = new PublisherAdController();
        // VodTeaserFactory gets the account manager and a PublisherAdController that is created
        // new on each injection.
        VodTeaserFactory vodTeaserFactory = new VodTeaserFactory(teaserAccountManager, publisherAdController);
        FeatureFlags externalFeatureFlags = checkNotNull(appComponent.getFeatureFlags(),
                "Cannot return null from a non-@Nullable component method");
        ExternalContentService externalContentService = checkNotNull(appComponent.getExternalContentService(),
                "Cannot return null from a non-@Nullable component method");
        // External content pairs feature flags with its service, and the repository constructor
        // takes the flags first.
        ExternalContentRepository externalContentRepository = new ExternalContentRepository(externalFeatureFlags,
                externalContentService);
        Variant hubVariant = checkNotNull(appComponent.getVariant(),
                "Cannot return null from a non-@Nullable component method");
        // HubRepository takes the hub service, both VOD repositories, VOD status, the teaser
        // factory, external content and the variant, in that order. It becomes the presenter's
        // eighteenth argument.
        HubRepository hubRepository = new HubRepository(hubService, vodMovieRepository, vodSeriesRepository,
                vodStatusRepository, vodTeaserFactory, externalContentRepository, hubVariant);
        Context context1 = checkNotNull(appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
        PackageManager manager = checkNotNull(appComponent.getPackageManager(),
                "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker = checkNotNull(appComponent.getAnalyticsTracker(),
                "Cannot return null from a non-@Nullable component method");
        BuildInfo buildInfo = checkNotNull(appComponent.getBuildInfo(),
                "Cannot return null from a non-@Nullable component method");
        Resources resources = checkNotNull(appComponent.getResources(),
                "Cannot return null from a non-@Nullable component method");
        Variant identifierVariant = checkNotNull(appComponent.getVariant(),
                "Cannot return null from a non-@Nullable component method");
        // DeviceIdentifier is built from resources and the variant. It is then handed, along with
        // context, package manager, analytics tracker and build info, to DeviceInfoProvider.
        // ExternalAppLauncher depends only on that provider.
        DeviceIdentifier identifier = new DeviceIdentifier(resources, identifierVariant);
        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(context1, manager, analyticsTracker,
                buildInfo, identifier);
        ExternalAppLauncher externalAppLauncher = new ExternalAppLauncher(deviceInfoProvider);
        // The presenter takes 19 positional arguments, starting with the programActionHandler
        // built above. It is injected before the fragment's remaining members, so those four
        // getters run only after the whole presenter graph was built without a null.
        DetailFragmentInjector.injectPresenter(fragment,
                new DetailPresenter(programActionHandler, presenterFeatureFlags, presenterTimeUtils,
                        presenterLocalBroadcaster, detailTrackingHelper, downloadManager, playbackController,
                        presenterChannelDataBuilder, validator, presenterEpgRepository, factory, networkUtil,
                        imageUrlBuilder, presenterAvailabilityChecker, presenterChannelFilter, detailImageProvider,
                        epgService, hubRepository, externalAppLauncher));
        // Fetched again here rather than reusing the downloadManager given to the presenter. The
        // fragment and presenter share one object only if getDownloadManager returns the same one
        // both times.
        DetailFragmentInjector.injectDownloadManager(fragment,
                checkNotNull(appComponent.getDownloadManager(),
                        "Cannot return null from a non-@Nullable component method"));
        // getAccountService is read only here, for the fragment itself.
        DetailFragmentInjector.injectAccountService(fragment,
                checkNotNull(appComponent.getAccountService(),
                        "Cannot return null from a non-@Nullable component method"));
        DetailFragmentInjector.injectAnalyticsTracker(fragment,
                checkNotNull(appComponent.getAnalyticsTracker(),
                        "Cannot return null from a non-@Nullable component method"));
        // The fourth getLocalBroadcaster call in this method; it is the last fragment member to be
        // injected.
        DetailFragmentInjector.injectLocalBroadcaster(fragment,
                checkNotNull(appComponent.getLocalBroadcaster(),
                        "Cannot return null from a non-@Nullable component method"));
        // Returns the same instance it was given, now fully injected.
        return fragment;
    }
}
