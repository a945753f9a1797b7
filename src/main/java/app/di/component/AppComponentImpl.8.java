/*
 * Injects dependencies into onboarding, upsell and search fragments by building their object
 * graphs by hand from a parent AppComponent, a LoginModule, a FragmentModule and providers held in
 * fields. Each injection method first sets the four members shared by all fragments (tracking
 * service, user repository, device info, schedulers), then adds members specific to that fragment
 * type, and returns the same instance it received. Shared collaborators come from parent component
 * getters, and each result is null-checked with a message. Lighter helpers such as mappers,
 * checkers and formatters are created with new on every call, so each injected fragment gets its
 * own copies. The fields must be assigned before any injection method runs, because every method
 * dereferences them directly.
 */
package app.di.component;

import static inject.internal.Preconditions.checkNotNull;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import app.shared.android.common.analytics.AnalyticsTracker;
import app.shared.core.FeatureDetector;
import app.shared.core.Variant;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelQualityProvider;
import app.channel.data.ChannelStore;
import app.shared.core.channel.image.ImageFormatProvider;
import app.shared.core.common.ExternalAppLauncher;
import app.recording.actions.RecordingActionResolver;
import app.recording.actions.RecordingDataSource;
import app.channel.data.ChannelDataBuilder;
import app.content.HtmlFormatter;
import app.content.LegalTextBuilder;
import app.content.LocaleHelper;
import app.shared.core.content.Navigator;
import app.content.PlayServicesChecker;
import app.shared.core.content.PlayerState;
import app.shared.core.content.SettingsStore;
import app.content.UrlBuilderProvider;
import app.shared.core.deeplink.DeepLinkResolver;
import app.di.AppComponent;
import app.shared.core.fragment.FragmentInjector_MembersInjector;
import app.search.SearchPresenter;
import app.shared.core.search.SearchResultSources;
import app.shared.core.search.sources.avod.AvodSearch;
import app.shared.core.search.sources.channel.ChannelSearch;
import program.search.ProgramDetailsMapper;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import recording.search.RecordingSearch;
import app.shared.core.search.sources.vod.VodSearch;
import app.shared.core.search.sources.vod.VodSearchItemFactory;
import app.shared.core.search.sources.vod.VodSearchResultMapper;
import app.storage2.SessionManager;
import app.shared.feature.ContentHub;
import com.lanvonex.android.coremodule.util.ConnectivityHelper;
import com.lanvonex.core.component.channel.ChannelAccessChecker;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.external.ExternalContentActionUseCase;
import com.lanvonex.core.component.hub.vod.access.VodAccessChecker;
import com.lanvonex.core.component.hub.vod.data.VodSearchRepository;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.component.hub.vod.teaser.mapper.VodTeaserMapper;
import com.lanvonex.core.component.login.LoginPresenter;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.search.results.external.ExternalContentSearchRepository;
import com.lanvonex.core.search.results.external.ExternalSearchResultFactory;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.service.StreamRepository;
import com.lanvonex.core.service.zapi.ZapiService;
import com.lanvonex.core.tracking.TrackingService;
import app.content.Clock;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.util.TextFormatter;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment_MembersInjector;
import com.lanvonex.mobile.hub.UpsellFragment;
import com.lanvonex.mobile.screens.login.SessionStartHandler;
import com.lanvonex.mobile.search.SearchFragment;
import com.lanvonex.mobile.search.SearchResultsAdapter;
import com.lanvonex.mobile.search.ServiceFieldInjector_MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Acts as the FragmentInjector for these fragments and holds everything its private injection
 * methods need as instance fields.
 */
public final class AppComponentImpl implements FragmentInjector {

  /**
   * Source of the RecordingSearch passed to SearchResultSources. One get() call is made per search
   * fragment injection.
   */
  private Provider<RecordingSearch> recordingSearchProvider;

  /**
   * Parent component that almost every dependency is read from. Every getter result is wrapped in
   * checkNotNull, so a null from any getter stops the injection with the message instead of
   * storing a null member.
   */
  private AppComponent appComponent2;

  private Provider<Context> contextProvider;

  /**
   * Called eight times during one search fragment injection, once for each ImageUrlBuilder
   * consumer. Whether those calls share one instance depends on how this provider was bound.
   */
  private Provider<ImageUrlBuilder> imageUrlBuilderProvider;

  private LoginModule loginModule;

  /**
   * Never read directly here. The onboarding injection wraps it with DoubleCheck.lazy, so
   * ContentHub is only fetched when the presenter first asks for it.
   */
  private Provider<ContentHub> contentHubProvider;

  /**
   * Holds the three factory methods that turn the same set of inputs into the three
   * ZapiEpgDataSource instances used by search.
   */
  private FragmentModule fragmentModule;

  /**
   * Adapts the component's getSessionManager getter to the Provider interface. It keeps no cache,
   * so every get() queries the component again.
   */
  private static class GetSessionManagerProvider implements Provider<SessionManager> {

    private final AppComponent appComponent;

    GetSessionManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionManager get() {
      // The null check runs on each get(), so a null from the component fails when the value is
      // requested, not when the provider is created.
      return checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wires the onboarding web-view fragment. Beyond the shared members it receives a Navigator, a
   * SessionStartHandler, a LoginPresenter and two more component values, in that order. If a
   * getter fails partway through, members set earlier stay on the instance.
   */
  private OnboardingWebviewFragment injectOnboardingFragment2(OnboardingWebviewFragment instance) {
    // The four shared members are set first, in the same order as in the other two injection
    // methods.
    FragmentInjector_MembersInjector.injectTrackingService(instance, checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector_MembersInjector.injectUserRepository(instance, checkNotNull(appComponent2.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector_MembersInjector.injectDeviceInfo(instance, checkNotNull(appComponent2.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector_MembersInjector.injectSchedulers(instance, checkNotNull(appComponent2.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
    OnboardingWebviewFragment_MembersInjector.injectToastProvider(instance, checkNotNull(appComponent2.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    // A fresh Navigator is built for each injection from the context and player state. It is not
    // shared with other fragments.
    OnboardingWebviewFragment_MembersInjector.injectNavigator(instance, new Navigator(checkNotNull(appComponent2.getContext(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.getPlayerState(), "Cannot return null from a non-@Nullable component method")));
    // The login actions are assembled inside out. provideSessionAction and provideRecordingAction
    // are called first with their component values. Their results, together with
    // provideDefaultAction and provideBaseAction, go into provideLoginActions along with the
    // application. The two schedulers each receive the result of their own getWorkManager call.
    OnboardingWebviewFragment_MembersInjector.injectTrackingProvider(instance, new SessionStartHandler(checkNotNull(appComponent2.getPlayerState(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.getVariant(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.getSessionManager(), "Cannot return null from a non-@Nullable component method"), new UrlBuilderProvider(), new DeepLinkResolver(checkNotNull(appComponent2.getPlayerState(), "Cannot return null from a non-@Nullable component method")), checkNotNull(appComponent2.getSession(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.getPvrService(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method"), new ChannelsUpdateScheduler(checkNotNull(appComponent2.getWorkManager(), "Cannot return null from a non-@Nullable component method")), new EpgUpdateScheduler(checkNotNull(appComponent2.getWorkManager(), "Cannot return null from a non-@Nullable component method")), checkNotNull(loginModule.provideLoginActions(checkNotNull(appComponent2.getApplication(), "Cannot return null from a non-@Nullable component method"), checkNotNull(loginModule.provideSessionAction(checkNotNull(appComponent2.getSessionManager(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"), checkNotNull(loginModule.provideDefaultAction(), "Cannot return null from a non-@Nullable @Provides method"), checkNotNull(loginModule.provideBaseAction(), "Cannot return null from a non-@Nullable @Provides method"), checkNotNull(loginModule.provideRecordingAction(checkNotNull(appComponent2.getAppUtils(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.getPvrService(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method")));
    // DoubleCheck.lazy turns the ContentHub provider into a Lazy that calls get() at most once and
    // then returns the cached value. This keeps ContentHub from being created when the presenter
    // is built.
    OnboardingWebviewFragment_MembersInjector.injectPresenter(instance, new LoginPresenter(checkNotNull(appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.getPlayerState(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.getSessionManager(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.getPvrService(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.getVariant(), "Cannot return null from a non-@Nullable component method"), new PlayServicesChecker(checkNotNull(appComponent2.getContext(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent2.getGoogleApiAvailability(), "Cannot return null from a non-@Nullable component method")), new HtmlFormatter(), checkNotNull(appComponent2.getSchedulers(), "Cannot return null from a non-@Nullable component method"), DoubleCheck.lazy(contentHubProvider)));
    OnboardingWebviewFragment_MembersInjector.injectAlertDialogProvider(instance, checkNotNull(appComponent2.getDownloadManager(), "Cannot return null from a non-@Nullable component method"));
    // Returns the argument itself so callers can chain the injection.
    return instance;
  }

  /**
   * UpsellFragment receives only the four shared members here. Anything else it needs is not set
   * by this component.
   */
  private UpsellFragment injectBaseMembers(UpsellFragment instance) {
    FragmentInjector_MembersInjector.injectTrackingService(instance, checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector_MembersInjector.injectUserRepository(instance, checkNotNull(appComponent2.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector_MembersInjector.injectDeviceInfo(instance, checkNotNull(appComponent2.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector_MembersInjector.injectSchedulers(instance, checkNotNull(appComponent2.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Builds every search result source inline before handing them to the search presenter.
  private SearchFragment injectMainScreen(SearchFragment instance) {
    // The shared members are set before the search graph is built. If any later getter returns
    // null, these four are already on the fragment when the check fails.
    FragmentInjector_MembersInjector.injectTrackingService(instance, checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector_MembersInjector.injectUserRepository(instance, checkNotNull(appComponent2.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector_MembersInjector.injectDeviceInfo(instance, checkNotNull(appComponent2.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector_MembersInjector.injectSchedulers(instance, checkNotNull(appComponent2.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
    // The content resolver and a newly built ChannelDataBuilder feed ChannelSearch. Three further
    // resolver-and-builder pairs are created below, one for each ChannelStore.
    ContentResolver contentResolver = checkNotNull(appComponent2.getContentResolver(), "Cannot return null from a non-@Nullable component method");
    ChannelLogoUrlProvider channelLogoUrlProvider = new ChannelLogoUrlProvider();
    ImageFormatProvider imageFormatProvider = new ImageFormatProvider();
    ChannelDataBuilder channelDataBuilder = new ChannelDataBuilder(channelLogoUrlProvider, imageFormatProvider);
    SessionManager sessionManager = checkNotNull(appComponent2.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    SettingsStore settingsStore = checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider channelQualityProvider = new ChannelQualityProvider(settingsStore);
    // Access is decided from the session together with a quality provider backed by settings. This
    // checker serves ChannelSearch only, and each EPG mapper below gets its own.
    ChannelAccessChecker channelAccessChecker = new ChannelAccessChecker(sessionManager, channelQualityProvider);
    SettingsStore settingsStore2 = checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    Object channelAvailabilityCompanion = ChannelAvailability.Companion;
    SettingsStore settingsStore3 = checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider channelQualityProvider2 = new ChannelQualityProvider(settingsStore3);
    // ChannelAvailability gets its own ChannelQualityProvider built on a separate getSettingsStore
    // call. Across this method, getSettingsStore is called 13 times and 9 ChannelQualityProvider
    // objects are created.
    ChannelAvailability channelAvailability = new ChannelAvailability(channelQualityProvider2);
    // ChannelSearch receives the resolver, data builder, access checker, the second settings store
    // and the availability object, in positional order.
    ChannelSearch channelSearch = new ChannelSearch(contentResolver, channelDataBuilder, channelAccessChecker, settingsStore2, channelAvailability);
    StreamRepository streamRepository = checkNotNull(appComponent2.getStreamRepository(), "Cannot return null from a non-@Nullable component method");
    SessionManager sessionManager2 = checkNotNull(appComponent2.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    ImageUrlBuilder imageUrlBuilder = imageUrlBuilderProvider.get();
    // AvodSearch uses the first of the eight ImageUrlBuilder values taken from the provider.
    AvodSearch avodSearch = new AvodSearch(streamRepository, sessionManager2, imageUrlBuilder);
    // The module is copied to a local so the call below and its arguments read from one reference.
    FragmentModule fragmentModule = this.fragmentModule;
    StreamRepository streamRepository2 = checkNotNull(appComponent2.getStreamRepository(), "Cannot return null from a non-@Nullable component method");
    EpgRepository epgRepository = checkNotNull(appComponent2.getEpgRepository(), "Cannot return null from a non-@Nullable component method");
    Object channelStoreCompanion = ChannelStore.Companion;
    ContentResolver contentResolver2 = checkNotNull(appComponent2.getContentResolver(), "Cannot return null from a non-@Nullable component method");
    ChannelLogoUrlProvider channelLogoUrlProvider2 = new ChannelLogoUrlProvider();
    ImageFormatProvider imageFormatProvider2 = new ImageFormatProvider();
    ChannelDataBuilder channelDataBuilder2 = new ChannelDataBuilder(channelLogoUrlProvider2, imageFormatProvider2);
    // A ChannelStore built from its own resolver and data builder. It is one of three, and each of
    // the three EPG data sources gets a separate one.
    ChannelStore channelStore = new ChannelStore(contentResolver2, channelDataBuilder2);
    RecordingDataSource recordingDataSource = checkNotNull(appComponent2.getRecordingDataSource(), "Cannot return null from a non-@Nullable component method");
    Clock clock = checkNotNull(appComponent2.getClock(), "Cannot return null from a non-@Nullable component method");
    ImageUrlBuilder imageUrlBuilder2 = imageUrlBuilderProvider.get();
    SettingsStore settingsStore4 = checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    SessionManager sessionManager3 = checkNotNull(appComponent2.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    SettingsStore settingsStore5 = checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider channelQualityProvider3 = new ChannelQualityProvider(settingsStore5);
    ChannelAccessChecker channelAccessChecker2 = new ChannelAccessChecker(sessionManager3, channelQualityProvider3);
    SettingsStore settingsStore6 = checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider channelQualityProvider4 = new ChannelQualityProvider(settingsStore6);
    ChannelAvailability channelAvailability2 = new ChannelAvailability(channelQualityProvider4);
    RecordingActionResolver recordingActionResolver = checkNotNull(appComponent2.getRecordingActionResolver(), "Cannot return null from a non-@Nullable component method");
    LocaleHelper localeHelper = checkNotNull(appComponent2.getLocaleHelper(), "Cannot return null from a non-@Nullable component method");
    // The first EPG source comes from fragmentModule.epgDataSource. Its ProgramDetailsMapper takes
    // clock, image URL builder, settings, access checker, availability, recording action resolver
    // and locale helper, all built just above.
    ZapiEpgDataSource epgDataSource = checkNotNull(fragmentModule.epgDataSource(streamRepository2, epgRepository, channelStore, recordingDataSource, new ProgramDetailsMapper(clock, imageUrlBuilder2, settingsStore4, channelAccessChecker2, channelAvailability2, recordingActionResolver, localeHelper)), "Cannot return null from a non-@Nullable @Provides method");
    // The second EPG source repeats the same dependency chain with new objects and passes them to
    // epgDataSourceProvider instead.
    FragmentModule fragmentModule2 = this.fragmentModule;
    StreamRepository streamRepository3 = checkNotNull(appComponent2.getStreamRepository(), "Cannot return null from a non-@Nullable component method");
    EpgRepository epgRepository2 = checkNotNull(appComponent2.getEpgRepository(), "Cannot return null from a non-@Nullable component method");
    ContentResolver contentResolver3 = checkNotNull(appComponent2.getContentResolver(), "Cannot return null from a non-@Nullable component method");
    ChannelLogoUrlProvider channelLogoUrlProvider3 = new ChannelLogoUrlProvider();
    ImageFormatProvider imageFormatProvider3 = new ImageFormatProvider();
    ChannelDataBuilder channelDataBuilder3 = new ChannelDataBuilder(channelLogoUrlProvider3, imageFormatProvider3);
    ChannelStore channelStore2 = new ChannelStore(contentResolver3, channelDataBuilder3);
    RecordingDataSource recordingDataSource2 = checkNotNull(appComponent2.getRecordingDataSource(), "Cannot return null from a non-@Nullable component method");
    Clock clock2 = checkNotNull(appComponent2.getClock(), "Cannot return null from a non-@Nullable component method");
    ImageUrlBuilder imageUrlBuilder3 = imageUrlBuilderProvider.get();
    SettingsStore settingsStore7 = checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    SessionManager sessionManager4 = checkNotNull(appComponent2.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    SettingsStore settingsStore8 = checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider channelQualityProvider5 = new ChannelQualityProvider(settingsStore8);
    ChannelAccessChecker channelAccessChecker3 = new ChannelAccessChecker(sessionManager4, channelQualityProvider5);
    SettingsStore settingsStore9 = checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider channelQualityProvider6 = new ChannelQualityProvider(settingsStore9);
    ChannelAvailability channelAvailability3 = new ChannelAvailability(channelQualityProvider6);
    RecordingActionResolver recordingActionResolver2 = checkNotNull(appComponent2.getRecordingActionResolver(), "Cannot return null from a non-@Nullable component method");
    LocaleHelper localeHelper2 = checkNotNull(appComponent2.getLocaleHelper(), "Cannot return null from a non-@Nullable component method");
    // All three module methods share one signature and return ZapiEpgDataSource, so only the
    // method called tells the sources apart.
    ZapiEpgDataSource epgDataSource2 = checkNotNull(fragmentModule2.epgDataSourceProvider(streamRepository3, epgRepository2, channelStore2, recordingDataSource2, new ProgramDetailsMapper(clock2, imageUrlBuilder3, settingsStore7, channelAccessChecker3, channelAvailability3, recordingActionResolver2, localeHelper2)), "Cannot return null from a non-@Nullable @Provides method");
    // The third EPG source repeats the chain once more for epgDataSourcePager.
    FragmentModule fragmentModule3 = this.fragmentModule;
    StreamRepository streamRepository4 = checkNotNull(appComponent2.getStreamRepository(), "Cannot return null from a non-@Nullable component method");
    EpgRepository epgRepository3 = checkNotNull(appComponent2.getEpgRepository(), "Cannot return null from a non-@Nullable component method");
    ContentResolver contentResolver4 = checkNotNull(appComponent2.getContentResolver(), "Cannot return null from a non-@Nullable component method");
    ChannelLogoUrlProvider channelLogoUrlProvider4 = new ChannelLogoUrlProvider();
    ImageFormatProvider imageFormatProvider4 = new ImageFormatProvider();
    ChannelDataBuilder channelDataBuilder4 = new ChannelDataBuilder(channelLogoUrlProvider4, imageFormatProvider4);
    ChannelStore channelStore3 = new ChannelStore(contentResolver4, channelDataBuilder4);
    RecordingDataSource recordingDataSource3 = checkNotNull(appComponent2.getRecordingDataSource(), "Cannot return null from a non-@Nullable component method");
    Clock clock3 = checkNotNull(appComponent2.getClock(), "Cannot return null from a non-@Nullable component method");
    ImageUrlBuilder imageUrlBuilder4 = imageUrlBuilderProvider.get();
    SettingsStore settingsStore10 = checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    SessionManager sessionManager5 = checkNotNull(appComponent2.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    SettingsStore settingsStore11 = checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider channelQualityProvider7 = new ChannelQualityProvider(settingsStore11);
    ChannelAccessChecker channelAccessChecker4 = new ChannelAccessChecker(sessionManager5, channelQualityProvider7);
    SettingsStore settingsStore12 = checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider channelQualityProvider8 = new ChannelQualityProvider(settingsStore12);
    ChannelAvailability channelAvailability4 = new ChannelAvailability(channelQualityProvider8);
    RecordingActionResolver recordingActionResolver3 = checkNotNull(appComponent2.getRecordingActionResolver(), "Cannot return null from a non-@Nullable component method");
    LocaleHelper localeHelper3 = checkNotNull(appComponent2.getLocaleHelper(), "Cannot return null from a non-@Nullable component method");
    // A null from any of the three module methods fails here with the @Provides message, not the
    // component-method message.
    ZapiEpgDataSource epgDataSource3 = checkNotNull(fragmentModule3.epgDataSourcePager(streamRepository4, epgRepository3, channelStore3, recordingDataSource3, new ProgramDetailsMapper(clock3, imageUrlBuilder4, settingsStore10, channelAccessChecker4, channelAvailability4, recordingActionResolver3, localeHelper3)), "Cannot return null from a non-@Nullable @Provides method");
    // Unlike the other search sources, RecordingSearch comes ready-made from a provider field and
    // is not assembled in this method.
    RecordingSearch recordingSearch = recordingSearchProvider.get();
    VodSearchRepository vodSearchRepository = checkNotNull(appComponent2.getVodSearchRepository(), "Cannot return null from a non-@Nullable component method");
    SessionManager sessionManager6 = checkNotNull(appComponent2.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    VodStatusRepository vodStatusRepository = checkNotNull(appComponent2.getVodStatusRepository(), "Cannot return null from a non-@Nullable component method");
    ImageUrlBuilder imageUrlBuilder5 = imageUrlBuilderProvider.get();
    TextFormatter textFormatter = checkNotNull(appComponent2.getTextFormatter(), "Cannot return null from a non-@Nullable component method");
    ImageUrlBuilder imageUrlBuilder6 = imageUrlBuilderProvider.get();
    PlayerState playerState = checkNotNull(appComponent2.getPlayerState(), "Cannot return null from a non-@Nullable component method");
    TextFormatter textFormatter2 = checkNotNull(appComponent2.getTextFormatter(), "Cannot return null from a non-@Nullable component method");
    FeatureDetector featureDetector = checkNotNull(appComponent2.getFeatureDetector(), "Cannot return null from a non-@Nullable component method");
    LegalTextBuilder legalTextBuilder = new LegalTextBuilder();
    // VOD access is decided from a feature detector and a newly created LegalTextBuilder.
    VodAccessChecker vodAccessChecker = new VodAccessChecker(featureDetector, legalTextBuilder);
    Variant variant = checkNotNull(appComponent2.getVariant(), "Cannot return null from a non-@Nullable component method");
    // The teaser mapper takes the sixth ImageUrlBuilder, along with player state, a second
    // TextFormatter, the access checker and the variant.
    VodTeaserMapper vodTeaserMapper = new VodTeaserMapper(imageUrlBuilder6, playerState, textFormatter2, vodAccessChecker, variant);
    // The result mapper wraps the teaser mapper and uses its own ImageUrlBuilder and
    // TextFormatter. At this point three ImageUrlBuilder values are held in the VOD branch.
    VodSearchResultMapper vodSearchResultMapper = new VodSearchResultMapper(imageUrlBuilder5, textFormatter, vodTeaserMapper);
    ImageUrlBuilder imageUrlBuilder7 = imageUrlBuilderProvider.get();
    VodSearchItemFactory vodSearchItemFactory = new VodSearchItemFactory(imageUrlBuilder7);
    // VodSearch combines the repository, session, status repository, result mapper and an item
    // factory built on yet another ImageUrlBuilder.
    VodSearch vodSearch = new VodSearch(vodSearchRepository, sessionManager6, vodStatusRepository, vodSearchResultMapper, vodSearchItemFactory);
    Variant variant2 = checkNotNull(appComponent2.getVariant(), "Cannot return null from a non-@Nullable component method");
    ZapiService zapiService = checkNotNull(appComponent2.getZapiService(), "Cannot return null from a non-@Nullable component method");
    SessionManager sessionManager7 = checkNotNull(appComponent2.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    ImageUrlBuilder imageUrlBuilder8 = imageUrlBuilderProvider.get();
    Context context = checkNotNull(appComponent2.getContext(), "Cannot return null from a non-@Nullable component method");
    PackageManager packageManager = checkNotNull(appComponent2.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker = checkNotNull(appComponent2.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    ConnectivityHelper connectivityHelper = checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method");
    Resources resources = checkNotNull(appComponent2.getResources(), "Cannot return null from a non-@Nullable component method");
    Variant variant3 = checkNotNull(appComponent2.getVariant(), "Cannot return null from a non-@Nullable component method");
    // DeviceIdentifier is built from resources and the variant, and it is used only by the
    // external app launcher.
    DeviceIdentifier deviceIdentifier = new DeviceIdentifier(resources, variant3);
    // The launcher receives context, package manager, analytics tracker, connectivity helper and
    // device identifier. It is wrapped in a use case that the external result factory calls.
    ExternalAppLauncher externalAppLauncher = new ExternalAppLauncher(context, packageManager, analyticsTracker, connectivityHelper, deviceIdentifier);
    ExternalContentActionUseCase externalContentActionUseCase = new ExternalContentActionUseCase(externalAppLauncher);
    ExternalSearchResultFactory externalSearchResultFactory = new ExternalSearchResultFactory(imageUrlBuilder8, externalContentActionUseCase);
    // The external content repository takes the variant, ZapiService, session and result factory.
    // It is the last of the eight search sources.
    ExternalContentSearchRepository externalContentSearchRepository = new ExternalContentSearchRepository(variant2, zapiService, sessionManager7, externalSearchResultFactory);
    // Arguments are positional, and the three EPG sources share one type. Swapping epgDataSource,
    // epgDataSource2 or epgDataSource3 would still compile but would put each source in a
    // different slot.
    SearchResultSources searchResultSources = new SearchResultSources(channelSearch, avodSearch, epgDataSource, epgDataSource2, epgDataSource3, recordingSearch, vodSearch, externalContentSearchRepository);
    TrackingService trackingService = checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method");
    // The presenter is created here with the sources and a tracking service fetched separately
    // from the one injected above.
    ServiceFieldInjector_MembersInjector.injectSearchPresenter(instance, new SearchPresenter(searchResultSources, trackingService));
    ServiceFieldInjector_MembersInjector.injectLocaleHelper(instance, checkNotNull(appComponent2.getLocaleHelper(), "Cannot return null from a non-@Nullable component method"));
    ServiceFieldInjector_MembersInjector.injectBrandConfig(instance, checkNotNull(appComponent2.getVariant(), "Cannot return null from a non-@Nullable component method"));
    ServiceFieldInjector_MembersInjector.injectDownloadManager(instance, checkNotNull(appComponent2.getDownloadManager(), "Cannot return null from a non-@Nullable component method"));
    // Each search fragment gets a new adapter, so adapter state is not shared between fragments.
    ServiceFieldInjector_MembersInjector.injectSearchResultsAdapter(instance, new SearchResultsAdapter());
    SettingsStore settingsStore13 = checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider channelQualityProvider9 = new ChannelQualityProvider(settingsStore13);
    // The fragment receives its own ChannelAvailability on a ninth quality provider, separate from
    // the availability objects inside the search sources.
    ServiceFieldInjector_MembersInjector.injectChannelAvailability(instance, new ChannelAvailability(channelQualityProvider9));
    // The same instance is returned after every member has been set.
    return instance;
  }
}
