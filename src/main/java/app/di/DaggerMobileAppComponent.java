/*
 * Builds the dependency graph for one activity scope and hands out objects from it. The Builder
 * collects a FragmentActivityModule and a parent app.di.module.AppComponent, plus AppModule and
 * PlayerModule defaults. The constructor then runs initialize, which wires every Provider field
 * once, in dependency order. Most getters and inject methods call the parent each time and pass
 * its result through checkNotNull; a few return instances memoized in initialize, and others build
 * new objects on every call. Fragment injections go to a FragmentComponentImpl that is built on
 * first use and reused after that.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import net.tortalix.ZapiErrorMapper;
import app.iab.crossgrading.logging.LoggerAssistant;
import app.iab.crossgrading.notifier.PurchaseNotifierAssistant;
import app.purchase.listener.PurchaseHistoryListener;
import app.base.common.util.ui.list.adapter.DeviceAdapter;
import app.base.common.util.ui.list.adapter.DeviceAdapter;
import app.ui.toast.ToastFactory;
import com.lanvonex.ssomanager.SsoManager;
import app.base.ActivityInjector;
import app.content.SessionCookieManager;
import app.base.DefaultBrandConfig;
import app.base.AppPreferences;
import com.lanvonex.core.tracking.PendingTrackingData;
import app.channel.data.ChannelStore;
import app.channel.data.ChannelStoreFactory;
import app.channel.data.ChannelDataBuilderFactory;
import app.channel.data.ChannelQualityProvider;
import app.channel.data.ChannelAvailabilityFactory;
import app.channel.data.ChannelStore;
import app.channel.data.ChannelQualityProviderFactory;
import app.player.config.ConfigProvider;

import app.deeplink2.LinkResolver;
import app.deeplink2.DeepLinkDispatcher;
import app.content.AlertDialogPresenter;
import app.content.ChannelCursorMapper;
import app.content.ServiceBackedFactory;
import app.content.NetworkStatus;
import app.content.Clock;
import app.content.Clock;
import app.content.AmazonDeviceDetector;
import app.content.Toggle;
import app.content.UrlBuilderProviderFactory;
import app.drm.DrmCapabilitiesProvider;
import app.content.PipControllerFactory;
import app.content.IconCreatorFactory;
import app.content.IntentFactory;
import app.content.IntentFactoryFactory;
import app.content.LocaleHelper;
import app.content.LocalBroadcaster;
import app.content.PipController;
import app.content.PlayServicesChecker;
import app.content.PlayServicesHelperFactory;
import app.content.PublisherAdController;
import app.content.PublisherAdControllerFactory;
import app.content.AdRequestBuilderProviderFactory;
import app.content.SnackbarPresenter;
import app.content.SnackbarPresenterFactory;
import app.common.base.content.StringProvider;
import app.content.UrlBuilderProvider;
import app.shared.core.helpers.tracks.AudioTrackMapper;
import app.shared.core.helpers.tracks.AudioTrackMapperFactory;
import com.lanvonex.core.tracking.TrackingObjectFactory;
import app.content.NetworkStatus;
import app.localrecording.tracking.FetchRemoteRecordingUseCase;
import app.localrecording.tracking.FetchRemoteRecordingUseCaseFactory;
import app.localrecording.tracking.CollidingRecordingsRepositoryFactory;
import app.localrecording.tracking.RemoveLocalRecordingUseCase;
import app.localrecording.tracking.RemoveLocalRecordingUseCaseFactory;
import app.download.lookup.DownloadLookup;
import app.storage.lpvr.LpvrStorageManager;
import app.player.source.AdPlayer;
import com.lanvonex.core.player.telemetry.TelemetryReporter;
import app.ads.AdRepository;
import consent.cache.ConsentRepository;
import app.recording.actions.SeriesRecordingRepository;
import app.recording.actions.RecordingPresenter_Factory;
import app.recording.actions.RecordingDataSource;
import app.recording.actions.SeriesRecordingRepository;
import youth.pin.PinPresenter;
import com.lanvonex.core.util.CountDownTimerHelper;
import app.hub.HubProvider;
import recording.usecases.CancelRecording;
import recording.usecases.StopSeriesRecordingFactory;
import recording.usecases.GetRecording;
import recording.usecases.GetRecordingFactory;
import recording.usecases.RecordingUpdate;
import recording.usecases.RecordingUpdateFactory;
import recording.usecases.StopSeriesRecording;
import recording.usecases.CancelRecordingFactory;
import app.storage2.SessionManager;
import app.storage2.CatalogCache;
import app.storage2.CatalogCacheFactory;
import app.base.StreamSettingsCache;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.iab.crossgrading.CrossGradingStorageFactory;
import app.channel.data.ChannelAvailability;
import com.lanvonex.core.component.channel.ChannelLogoUrlProviderFactory;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.external.ExternalContentService;
import com.lanvonex.core.component.hub.vod.zapi.VodZapiService;
import com.lanvonex.core.component.hub.vod.action.VodMovieRepository;
import com.lanvonex.core.service.zapi.ZapiService2;
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils;
import com.lanvonex.core.component.language.GetLanguageNameUseCase;
import com.lanvonex.core.component.language.GetLanguageNameUseCaseFactory;
import com.lanvonex.core.component.language.LanguageRepository;
import com.lanvonex.core.component.language.LanguageNameMediaTrackMapper;
import com.lanvonex.core.component.language.LanguageNameMediaTrackMapperFactory;
import com.lanvonex.core.component.login.LoginPlaceholder;
import com.lanvonex.core.component.login.LoginPlaceholderFactory;
import com.lanvonex.core.component.login.LoginSessionManager;
import com.lanvonex.core.component.player.PlayerControlsStateFactory;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.epg.EpgUpdateScheduler2;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.epg.LoadProgramInfoUseCase;
import com.lanvonex.core.epg.LoadProgramInfoUseCaseFactory;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataRepository;
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParamsFactory;
import com.lanvonex.core.model.zapi.v3.session.SessionMapper;
import com.lanvonex.core.service.CoreServiceFactory;
import com.lanvonex.core.service.ZapiRestClient;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.ZapiServiceFactory;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.service.zapi.v3.SessionApi;
import com.lanvonex.core.tracking.PendingTrackingData;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.tracking.TrackingHelperFactory;
import com.lanvonex.core.tracking.TrackingObjectFactory;
import com.lanvonex.core.util.ProgramDateFormatter;
import com.lanvonex.core.util.BrandLogoUrlProvider;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.util.ResourcesHolderFactory;
import com.lanvonex.core.util.ContextHolder;
import com.lanvonex.core.util.PixelConverterFactory;
import com.lanvonex.core.util.PixelConverter;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.util.TimerFactory;
import com.lanvonex.core.util.ProgramDateFormatter;
import com.lanvonex.core.util.PurchaseJsonMapper;
import com.lanvonex.core.util.SsoLogoutController;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileActivityInjector;
import com.lanvonex.mobile.interstitial.InterstitialAdPresenter;
import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.menuicon.CastMenuIconController;
import com.lanvonex.mobile.cast.menuicon.CastPresenter_Factory;
import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleView;
import com.lanvonex.mobile.components.bottomsheet.TrackSelectionListener;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetPresenter_Factory;
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetDialogFragment2;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetInjector;
import com.lanvonex.mobile.components.common.bottomsheet.presenter.BottomSheetPresenter;
import com.lanvonex.mobile.components.detail.DetailFragmentFactory;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.detail.DetailsActivityInjector;
import com.lanvonex.mobile.components.detail.MiniDetailPresenter;
import com.lanvonex.mobile.components.detail.MiniDetailRepository;
import com.lanvonex.mobile.components.easycast.list.CastDeviceAdapterFactory;
import com.lanvonex.mobile.components.easycast.list.CastDevicePresenterFactory;
import com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolder;
import com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolderFactory;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingAdapter;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingAdapterFactory;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialog;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialogInjector;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.components.login.OnboardingActivity_MembersInjector;
import com.lanvonex.mobile.components.login.OnboardingPresenter_Factory;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerPresenter;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerView;
import com.lanvonex.mobile.fragments.EasyCastDialogFragment;
import com.lanvonex.mobile.fragments.EasyCastDialogFragmentInjector;
import com.lanvonex.mobile.fragments.EasycastHowToDialogFragment;
import com.lanvonex.mobile.fragments.EasycastHowToDialogInjector;
import com.lanvonex.mobile.fragments.NavigationDrawerFragment;
import com.lanvonex.mobile.fragments.NavigationDrawerInjector;
import com.lanvonex.mobile.components.consent.ConsentDialogPresenter;
import app.cast.CastWrapper;
import com.lanvonex.mobile.drawer.DrawerFragmentFactory;
import com.lanvonex.mobile.external.app.ExternalAppDialogFragment;
import com.lanvonex.mobile.external.app.ExternalAppDialogPresenter;
import com.lanvonex.mobile.external.app.UtilFieldSetters;
import com.lanvonex.mobile.confirm.ProgramActionsPresenter;
import com.lanvonex.mobile.confirm.ProgramActionsPresenterFactory;
import com.lanvonex.mobile.onboarding.webview.crossgrading.CrossGradingPresenter;
import com.lanvonex.mobile.shortcuts.ShortcutBuilderFactory;
import com.lanvonex.mobile.device.DeviceHelper;
import com.lanvonex.mobile.views.castcontroller.CastControllerPresenter;
import com.lanvonex.mobile.views.castplayer.ZappingDialogFragment;
import com.lanvonex.mobile.views.castplayer.MembersInjector;
import com.lanvonex.mobile.views.channellist.DataSourceSelectors;
import com.lanvonex.mobile.views.channellist.ViewFactory;
import com.lanvonex.mobile.views.channellist.ChannelListSelector;
import com.lanvonex.mobile.views.channellist.SessionPresenterFactory;
import com.lanvonex.mobile.views.channellist.ChannelListPresenter;
import com.lanvonex.mobile.views.channellist.ControllerFactory;
import com.lanvonex.mobile.views.channellist.ProgramStreamInfoFactory;

import dagger.internal.DoubleCheck;
import inject.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.core.tracking.AppboyTrackingFactory;
import com.lanvonex.core.service.zapi.ZapiService2;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.android.coremodule.util.EventLogger;
import app.recording.actions.RecordingActionResolver;
import app.content.ColorFormatter;

/**
 * Memoized providers such as the Context, LayoutInflater, FragmentManager and snackbar presenter
 * last as long as this object does, so two components built from separate Builders never share
 * them.
 */
public final class DaggerMobileAppComponent implements AppComponent, app.di.component.FragmentInjector {
  /**
   * Despite its name, this is a Provider<ChannelQualityProvider>. It is built from
   * channelDataSourceProvider and has no DoubleCheck or SingleCheck around it. Both
   * channelQualityProviderProvider and channelAvailabilityProvider are built on top of it.
   */
  private Provider<ChannelQualityProvider> channelStoreProvider;

  /**
   * LocalBroadcaster provider that asks the parent's getLocalBroadcaster on every get(). Within
   * initialize, only programActionsPresenterProvider receives it.
   */
  private Provider<LocalBroadcaster> navigatorProvider;

  /**
   * Provider<ChannelAvailability> layered over channelStoreProvider. The memoized channel-list
   * selector and the program actions presenter both take it.
   */
  private Provider<ChannelAvailability> channelQualityProviderProvider;

  /**
   * Provider<ChannelLogoUrlProvider> built from sessionProvider and channelStoreProvider.
   * getMediaPlayer does not read it and constructs its own ChannelLogoUrlProvider inline.
   */
  private Provider<ChannelLogoUrlProvider> channelAvailabilityProvider;

  /**
   * Forwards to the parent's getContentResolver on each get(). It is one of the two inputs of
   * channelCursorLoaderProvider.
   */
  private Provider<ContentResolver> contentResolverProvider;

  /**
   * Provider<FetchRemoteRecordingUseCase> over the local recording repository and the tracker. It
   * is assigned near the end of initialize because the program actions presenter needs it.
   */
  private Provider<FetchRemoteRecordingUseCase> downloadRecordingProvider;

  /**
   * ChannelCursorMapper provider built from a CoreServiceFactory and a ChannelDataBuilderFactory,
   * both created inline, so no other field exposes those two factories.
   */
  private Provider<ChannelCursorMapper> channelCursorMapperProvider;

  /**
   * Provider<RemoveLocalRecordingUseCase> with the same two inputs as downloadRecordingProvider,
   * the local recording repository and the tracker.
   */
  private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;

  /**
   * Provider<ChannelStore> that combines contentResolverProvider with channelCursorMapperProvider.
   * Both the channel-list selector and the program actions presenter read channels through it.
   */
  private Provider<ChannelStore> channelCursorLoaderProvider;

  /**
   * EpgRepository2 provider backed by the parent's getEpgRepository2. Its only consumer is
   * loadProgramInfoUseCaseProvider.
   */
  private Provider<EpgRepository2> programInfoRepositoryProvider;

  /**
   * EpgRepository provider backed by the parent's getEpgRepository, which is a different getter
   * from the one behind programInfoRepositoryProvider.
   */
  private Provider<EpgRepository> epgDataSourceProvider;

  /**
   * LoadProgramInfoUseCase provider, not memoized, passed into the program actions presenter.
   */
  private Provider<LoadProgramInfoUseCase> loadProgramInfoUseCaseProvider;

  /**
   * Memoized ChannelListSelector and the head of the chain selector, then ChannelListPresenter,
   * then DataSourceSelectors. Every presenter made from it shares one selector.
   */
  private Provider<ChannelListSelector> channelListDataSourceProvider;

  /**
   * Unscoped ProgramActionsPresenter provider. The zapping dialog receives the provider itself, so
   * the dialog decides when presenters are created.
   */
  private Provider<ProgramActionsPresenter> programActionsPresenterProvider;

  /**
   * ChannelListPresenter provider. Its only consumer in this component is the memoized
   * channelListControllerProvider.
   */
  private Provider<ChannelListPresenter> channelListInteractorProvider;

  /**
   * Memoized DataSourceSelectors. getDialogBuilder and the zapping dialog's player component
   * receive the same instance from it.
   */
  private Provider<DataSourceSelectors> channelListControllerProvider;

  /**
   * The type here is FragmentManager. Its value is memoized per component and shared by the bottom-sheet
   * navigator and the program actions presenter.
   */
  private Provider<FragmentManager> fragmentManagerProvider;

  /**
   * Provider<AudioSubtitleView> from the AppModule over the memoized FragmentManager. Its consumer
   * is the media bottom-sheet presenter.
   */
  private Provider<AudioSubtitleView> bottomSheetNavigatorProvider;

  /**
   * Forwards to the parent's languageRepository() on each get(). It feeds
   * languageNameMapperProvider.
   */
  private Provider<LanguageRepository> languageRepositoryProvider;

  /**
   * LocaleHelper from the parent. Its only use here is as the input of audioTrackMapperProvider.
   */
  private Provider<LocaleHelper> localeHelperProvider;

  /**
   * AudioTrackMapper provider shared by the two language mappers, GetLanguageNameUseCase and
   * LanguageNameMediaTrackMapper.
   */
  private Provider<AudioTrackMapper> audioTrackMapperProvider;

  /**
   * Provider<GetLanguageNameUseCase> that combines the language repository with the audio track
   * mapper.
   */
  private Provider<GetLanguageNameUseCase> languageNameMapperProvider;

  /**
   * Provider<LanguageNameMediaTrackMapper> that combines the string provider with the audio track
   * mapper.
   */
  private Provider<LanguageNameMediaTrackMapper> languageStoreProvider;

  /**
   * MediaBottomSheetPresenter provider with four inputs: the bottom-sheet navigator, both language
   * mappers and strings.
   */
  private Provider<MediaBottomSheetPresenter> mediaBottomSheetPresenterProvider;

  /**
   * Provider<TrackSelectionListener> that the AppModule makes from the media bottom-sheet
   * presenter. getMediaPlayer passes the provider itself to the player presenter.
   */
  private Provider<TrackSelectionListener> bottomSheetPresenterProvider;

  /**
   * SessionManager provider that reads the parent's getSessionManager on every get(). The logo
   * builder, recording presenter, logo URL provider and program actions presenter use it.
   */
  private Provider<SessionManager> sessionProvider;

  /**
   * Typed as Provider<ImageUrlBuilder>. initialize wraps it in SingleCheck, and the zapping
   * dialog, the external-app dialog and getMediaPlayer call get() on it.
   */
  private Provider<ImageUrlBuilder> channelLogoProviderProvider;

  /**
   * Kept because getMediaPlayer calls providePlayerPresenter on this module directly on every
   * call, in addition to the factories set up in initialize.
   */
  private PlayerModule playerModule;

  /**
   * Memoized DeviceHelper built from the PlayerModule and Context. Every MobileActivity injected
   * by this component gets the same one.
   */
  private Provider<DeviceHelper> tabletUiHelperProvider;

  /**
   * Unscoped Provider<PublisherAdView> from the activity module. It feeds only
   * shareIntentBuilderProvider, while getInterstitialAd calls the module directly instead.
   */
  private Provider<PublisherAdView> adHelperProvider;

  /**
   * Provider<PixelConverter> over the memoized Context. The publisher-ad controller is its
   * consumer.
   */
  private Provider<PixelConverter> contextHolderProvider;

  /**
   * TrackingDispatcher provider from the parent, shared by the ad controller, the recording
   * presenter, the cancel use case and both local-recording use cases.
   */
  private Provider<TrackingDispatcher> trackerProvider;

  /**
   * Provider<PublisherAdController> with no cache. MiniDetailPresenter receives the provider, not
   * an instance.
   */
  private Provider<PublisherAdController> shareIntentBuilderProvider;

  /**
   * The parent component. It is assigned first in initialize, and most getters and inject methods
   * read through it on every call.
   */
  private app.di.module.AppComponent dependencies;

  /**
   * Memoized CrossGradingStorageFactory from the PlayerModule and Context. It is the first link of
   * the cross-grading chain.
   */
  private Provider<CrossGradingStorageFactory> crossGradingStorageProvider;

  private Provider<Context> contextProvider;

  /**
   * PurchaseJsonMapper from the parent. PlaybackTrackerFactory takes it to build
   * purchaseStoreProvider.
   */
  private Provider<PurchaseJsonMapper> purchaseJsonMapperProvider;

  /**
   * Unscoped AlertDialog.Builder provider. Each AlertDialogPresenter built in this component gets
   * the provider, so it can obtain a builder whenever it needs one.
   */
  private Provider<AlertDialog.Builder> alertDialogBuilderProvider;

  /**
   * Provider<PurchaseNotifierAssistant> from the PlayerModule, using the purchase JSON mapper and
   * the session repository.
   */
  private Provider<PurchaseNotifierAssistant> purchaseStoreProvider;

  /**
   * Memoized LayoutInflater tied to the memoized Context. It is shared by getLayoutInflater and
   * the Easycast onboarding adapter.
   */
  private Provider<LayoutInflater> layoutInflaterProvider;

  /**
   * Provider<LoggerAssistant> from the PlayerModule with no other inputs.
   */
  private Provider<LoggerAssistant> purchaseApiProvider;

  /**
   * Memoized GoogleSignInOptions from the activity module. Its only reader is the GoogleApiClient
   * factory.
   */
  private Provider<GoogleSignInOptions> googleSignInOptionsProvider;

  /**
   * Memoized PurchaseHistoryListener built from the notifier and logger providers. The
   * cross-grading presenter depends on it.
   */
  private Provider<PurchaseHistoryListener> purchaseRepositoryProvider;

  /**
   * Forwards to the parent's getDefaultBrandConfig on every get(). The API client, the cast menu
   * presenter and the program actions presenter use it.
   */
  private Provider<DefaultBrandConfig> defaultBrandConfigProvider;

  /**
   * Memoized CrossGradingPresenter. Each MobileActivity injected here receives the same instance
   * through injectChannelPresenter.
   */
  private Provider<CrossGradingPresenter> crossGradingPresenterProvider;

  /**
   * GoogleApiAvailability from the parent. It feeds playServicesHelperProvider.
   */
  private Provider<GoogleApiAvailability> googleApiAvailabilityProvider;

  /**
   * Despite its name, this is a Provider<SsoManager> backed by the parent's getFeatureManager.
   * Onboarding injection wraps it in DoubleCheck.lazy.
   */
  private Provider<SsoManager> consentRepositoryProvider;

  /**
   * PlayServicesChecker provider shared by the GoogleApiClient factory and the cast menu presenter
   * factory.
   */
  private Provider<PlayServicesChecker> playServicesHelperProvider;

  /**
   * CastDeviceViewHolder provider. A CastDevicePresenterFactory made inline is bound into it, and
   * each EasyCast dialog's adapter is built over it.
   */
  private Provider<CastDeviceViewHolder> castDeviceViewHolderProvider;

  /**
   * Memoized GoogleApiClient. Its factory needs the sign-in options, brand config and Play
   * services checker, so all three are assigned earlier in initialize.
   */
  private Provider<GoogleApiClient> googleApiClientProvider;

  /**
   * Provider<CastController> that reads the parent's getNotificationService.
   */
  private Provider<CastController> castHelperProvider;

  /**
   * Memoized GoogleSignInApi from the activity module with no further inputs.
   */
  private Provider<GoogleSignInApi> googleSignInClientProvider;

  /**
   * Provider<CastManager> that reads the parent's getCastSession.
   */
  private Provider<CastManager> castManagerProvider;

  /**
   * Memoized LoginPlaceholder from the LoginPlaceholderFactory singleton.
   */
  private Provider<LoginPlaceholder> loginPlaceholderProvider;

  /**
   * Unscoped CastMenuIconController provider with five inputs. The Easycast onboarding adapter is
   * built over it.
   */
  private Provider<CastMenuIconController> castMenuIconPresenterProvider;

  /**
   * Kept for getProgramBottomSheetBuilder and for the cast-context calls in MobileActivity
   * injection, which call the module at call time.
   */
  private AppModule appModule;

  /**
   * Unscoped adapter provider. Each onboarding-dialog injection wraps it in a new
   * DoubleCheck.lazy, so each dialog builds at most one adapter, on its first get().
   */
  private Provider<EasycastFullOnboardingAdapter> easycastFullOnboardingAdapterProvider;

  /**
   * Kept so that getInterstitialAd and getPackageManager can call the module with the memoized
   * Context on each call.
   */
  private FragmentActivityModule fragmentActivityModule;

  /**
   * Provider<RecordingDataSource> backed by the parent's getContentRepository. It is an input of
   * both the recording presenter and the program actions presenter.
   */
  private Provider<RecordingDataSource> recordingRepositoryProvider;

  /**
   * Memoized Activity from the activity module. The snackbar presenter uses it, and
   * fragmentComponent casts it to FragmentActivity.
   */
  private Provider<Activity> activityProvider;

  /**
   * Provider<ZapiService2> backed by the parent's getZapiService2, passed into the recording
   * presenter factory.
   */
  private Provider<ZapiService2> watchManagerProvider;

  /**
   * StringProvider backed by the parent's getPlayerState. Many factories in initialize take it.
   */
  private Provider<StringProvider> stringProvider;

  /**
   * Provider<ZapiErrorMapper> backed by the parent's getEpgCache. The recording presenter and the
   * program actions presenter receive it.
   */
  private Provider<ZapiErrorMapper> accountManagerProvider;

  /**
   * Resources from the parent on every get(). The snackbar, logo builder, ad controller and cast
   * menu presenter use it.
   */
  private Provider<Resources> resourcesProvider;

  /**
   * Provider<SeriesRecordingRepository> from RecordingPresenter_Factory with seven inputs. All
   * four recording use-case providers are built over it.
   */
  private Provider<SeriesRecordingRepository> recordingActionsRepositoryProvider;

  /**
   * SessionRepository from the parent. The snackbar presenter, recording presenter and purchase
   * notifier use it.
   */
  private Provider<SessionRepository> sessionRepositoryProvider;

  /**
   * Provider<RecordingUpdate> over the recording actions repository. It is the second argument of
   * the program actions presenter.
   */
  private Provider<RecordingUpdate> startRecordingProvider;

  /**
   * ToastFactory from the parent. The snackbar presenter is its only consumer in initialize.
   */
  private Provider<ToastFactory> toastFactoryProvider;

  /**
   * Provider<StopSeriesRecording> over the recording actions repository.
   */
  private Provider<StopSeriesRecording> cancelRecordingProvider;

  /**
   * Memoized SnackbarPresenter. getAccountService and the zapping dialog's billing-service member
   * get the same instance.
   */
  private Provider<SnackbarPresenter> snackbarPresenterProvider;

  /**
   * Provider<GetRecording> over the recording actions repository.
   */
  private Provider<GetRecording> deleteRecordingProvider;

  /**
   * Provider<AndroidOsProvider> backed by the parent's getAndroidOsProvider. It is the first input
   * of the PipController factory.
   */
  private Provider<AndroidOsProvider> schedulersProvider;

  /**
   * Provider<CancelRecording>. It is the only recording use case here that also takes the tracker.
   */
  private Provider<CancelRecording> stopSeriesRecordingProvider;

  /**
   * Provider<AdPlayer> backed by the parent's playbackManager(). The PipController factory takes
   * it.
   */
  private Provider<AdPlayer> playbackManagerProvider;

  /**
   * Provider<ProgramAvailabilityChecker> backed by the parent's getCoreUtil, passed to the program
   * actions presenter.
   */
  private Provider<ProgramAvailabilityChecker> programDateFormatterProvider;

  /**
   * AppPreferences from the parent. The PipController, the channel-list selector and the recording
   * presenter use it.
   */
  private Provider<AppPreferences> userPreferencesProvider;

  /**
   * Bottom-sheet factory provider from the AppModule, used only as an argument of the program
   * actions presenter.
   */
  private Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> programBottomSheetFactoryProvider;

  /**
   * Provider<IntentFactory> made from the UrlBuilderProviderFactory singleton. The PipController
   * factory receives it.
   */
  private Provider<IntentFactory> drmSecurityLevelProviderProvider;

  /**
   * Provider<ZapiService.FavoritesUpdater> over the Context. Both the program actions presenter
   * and the fragment component receive it.
   */
  private Provider<ZapiService.FavoritesUpdater> zapiServiceBuilderProvider;

  /**
   * Unscoped PackageManager provider from the activity module. Only the PipController factory uses
   * it, and getPackageManager calls the module directly.
   */
  private Provider<PackageManager> packageManagerProvider;

  /**
   * LocalRecordingRepository from the parent's localRecordingRepository(). Both local-recording
   * use cases and the program actions presenter take it.
   */
  private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

  /**
   * Provider<PipController>, memoized in initialize, with seven inputs. getUserPrefs and the
   * player controls state share its instance.
   */
  private Provider<PipController> drmCapabilitiesProviderProvider;

  /**
   * Provider<RecordingActionResolver> backed by the parent's getRecordingActionResolver.
   */
  private Provider<RecordingActionResolver> seriesRecordingRepositoryProvider;

  /**
   * Provider<NetworkStatus> backed by the parent's getNetworkTracker. It is the root of the
   * channel quality chain and also feeds the selector and the logo builder.
   */
  private Provider<NetworkStatus> channelDataSourceProvider;

  /**
   * Provider<WatchManager> from the parent, passed only into the program actions presenter.
   */
  private Provider<WatchManager> recordingServiceProvider;

  /**
   * Private so that the only way to get an instance is Builder.build, which has already checked
   * both required inputs.
   */
  private DaggerMobileAppComponent(Builder builder) {
    // Every provider field is set here, before any getter or inject method can run.
    initialize(builder);
  }

  /**
   * Starts an empty Builder. fragmentActivityModule and appComponent must be set before build(),
   * or build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each factory receives the current value of a field. If a line moved above
   * one of its inputs, that factory would capture a null Provider and fail later, when get() is
   * first called.
   */
  private void initialize(final Builder builder) {
    // The wrapper providers below take builder.appComponent directly, which is the same reference
    // stored here for the getters and inject methods.
    this.dependencies = builder.appComponent;
    // Context is assigned first because most of the providers below take contextProvider as an
    // argument. DoubleCheck keeps the first Context the module returns. Everything in this
    // component that asks for a Context therefore shares that one object, including context(),
    // MediaPlayerView, ColorFormatter and the shortcuts and tracking helpers.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.fragmentActivityModule));
    // No cache is applied here, so the AlertDialogPresenter instances hold a provider that builds
    // a new builder on each get().
    this.alertDialogBuilderProvider = AlertDialogBuilderFactory.create(builder.appModule, contextProvider);
    // Memoized, and it needs the Context. That is why contextProvider is assigned before this
    // line.
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(builder.fragmentActivityModule, contextProvider));
    this.googleSignInOptionsProvider = DoubleCheck.provider(GoogleSignInOptionsFactory.create(builder.fragmentActivityModule));
    this.defaultBrandConfigProvider = new DefaultBrandConfigProvider(builder.appComponent);
    this.googleApiAvailabilityProvider = new GoogleApiAvailabilityProvider(builder.appComponent);
    this.playServicesHelperProvider = PlayServicesHelperFactory.create(contextProvider, googleApiAvailabilityProvider);
    // The three inputs it depends on are all set above, so the memoized client can be built on its
    // first get().
    this.googleApiClientProvider = DoubleCheck.provider(GoogleApiClientFactory.create(builder.fragmentActivityModule, googleSignInOptionsProvider, defaultBrandConfigProvider, playServicesHelperProvider));
    this.googleSignInClientProvider = DoubleCheck.provider(GoogleSignInClientFactory.create(builder.fragmentActivityModule));
    this.loginPlaceholderProvider = DoubleCheck.provider(LoginPlaceholderFactory.getInstance());
    // The modules are stored as fields because several getters and MobileActivity injection call
    // their methods directly instead of going through providers.
    this.appModule = builder.appModule;
    this.fragmentActivityModule = builder.fragmentActivityModule;
    // This memoized Activity must exist before the snackbar presenter on the next lines and before
    // the first fragmentComponent() call.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.fragmentActivityModule));
    this.stringProvider = new StringProviderProvider(builder.appComponent);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.sessionRepositoryProvider = new SessionRepositoryProvider(builder.appComponent);
    this.toastFactoryProvider = new ToastFactoryProvider(builder.appComponent);
    // All five inputs are assigned just above. Memoizing keeps one snackbar presenter per
    // component.
    this.snackbarPresenterProvider = DoubleCheck.provider(SnackbarPresenterFactory.create(activityProvider, stringProvider, resourcesProvider, sessionRepositoryProvider, toastFactoryProvider));
    this.schedulersProvider = new SchedulersProvider(builder.appComponent);
    this.playbackManagerProvider = new PlaybackManagerProvider(builder.appComponent);
    this.userPreferencesProvider = new UserPreferencesProvider(builder.appComponent);
    // The UrlBuilderProviderFactory singleton instance is passed in, so this IntentFactory
    // provider does not depend on any other field.
    this.drmSecurityLevelProviderProvider = IntentFactoryFactory.create(UrlBuilderProviderFactory.instance());
    this.packageManagerProvider = PackageManagerFactory.create(builder.fragmentActivityModule, contextProvider);
    // IconCreatorFactory.create() is created inline, so only this PipController factory holds that
    // icon factory.
    this.drmCapabilitiesProviderProvider = DoubleCheck.provider(PipControllerFactory.create(schedulersProvider, playbackManagerProvider, userPreferencesProvider, stringProvider, IconCreatorFactory.create(), drmSecurityLevelProviderProvider, packageManagerProvider));
    this.channelDataSourceProvider = new ChannelDataSourceProvider(builder.appComponent);
    // Chain step one: NetworkStatus feeds a ChannelQualityProvider provider, which the next line
    // wraps into ChannelAvailability.
    this.channelStoreProvider = ChannelQualityProviderFactory.create(channelDataSourceProvider);
    this.channelQualityProviderProvider = ChannelAvailabilityFactory.create(channelStoreProvider);
    this.contentResolverProvider = new ContentResolverProvider(builder.appComponent);
    // The cursor mapper must exist before the ChannelStore on the next line, which combines it
    // with the content resolver.
    this.channelCursorMapperProvider = ServiceBackedFactory.create(CoreServiceFactory.create(), ChannelDataBuilderFactory.create());
    this.channelCursorLoaderProvider = ChannelStoreFactory.create(contentResolverProvider, channelCursorMapperProvider);
    this.epgDataSourceProvider = new EpgDataSourceProvider(builder.appComponent);
    // The selector needs five providers, so it comes only after the preferences, network,
    // availability, cursor-loader and EPG providers are set.
    this.channelListDataSourceProvider = DoubleCheck.provider(SessionPresenterFactory.create(userPreferencesProvider, channelDataSourceProvider, channelQualityProviderProvider, channelCursorLoaderProvider, epgDataSourceProvider));
    // The presenter is built over the memoized selector, and the memoized DataSourceSelectors on
    // the next line is built over the presenter.
    this.channelListInteractorProvider = ControllerFactory.create(channelListDataSourceProvider);
    this.channelListControllerProvider = DoubleCheck.provider(ViewFactory.create(channelListInteractorProvider));
    // The FragmentManager must be assigned before the bottom-sheet navigator below and before the
    // program actions presenter at the end.
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(builder.fragmentActivityModule));
    this.bottomSheetNavigatorProvider = BottomSheetControllerFactory.create(builder.appModule, fragmentManagerProvider);
    this.languageRepositoryProvider = new LanguageRepositoryProvider(builder.appComponent);
    this.localeHelperProvider = new LocaleHelperProvider(builder.appComponent);
    // One AudioTrackMapper provider goes to both language mappers on the next two lines.
    this.audioTrackMapperProvider = AudioTrackMapperFactory.create(localeHelperProvider);
    this.languageNameMapperProvider = GetLanguageNameUseCaseFactory.create(languageRepositoryProvider, audioTrackMapperProvider);
    this.languageStoreProvider = LanguageNameMediaTrackMapperFactory.create(stringProvider, audioTrackMapperProvider);
    // All four inputs are set above: navigator, both mappers and strings.
    this.mediaBottomSheetPresenterProvider = BottomSheetPresenter_Factory.create(bottomSheetNavigatorProvider, languageNameMapperProvider, languageStoreProvider, stringProvider);
    this.bottomSheetPresenterProvider = BottomSheetFactory.create(builder.appModule, mediaBottomSheetPresenterProvider);
    this.sessionProvider = new SessionProvider(builder.appComponent);
    // SingleCheck caches the first ImageUrlBuilder it builds, but it takes no lock. Two
    // threads that both make the first get() can each build one. After that, every get() returns
    // the cached instance. The zapping dialog, the external-app dialog and mediaPlayerPresenter()
    // share it once it exists.
    this.channelLogoProviderProvider = SingleCheck.provider(ResourcesHolderFactory.create(sessionProvider, channelDataSourceProvider, resourcesProvider));
    // Stored for getMediaPlayer. The factories on the following lines receive
    // builder.playerModule, which is the same object.
    this.playerModule = builder.playerModule;
    this.tabletUiHelperProvider = DoubleCheck.provider(TabletUiHelperFactory.create(builder.playerModule, contextProvider));
    this.adHelperProvider = InterstitialAdFactory.create(builder.fragmentActivityModule, contextProvider);
    this.contextHolderProvider = PixelConverterFactory.create(contextProvider);
    this.trackerProvider = new TrackerProvider(builder.appComponent);
    // AdRequestBuilderProviderFactory is created inline, and only the publisher-ad controller sees it.
    this.shareIntentBuilderProvider = PublisherAdControllerFactory.create(adHelperProvider, resourcesProvider, contextHolderProvider, trackerProvider, AdRequestBuilderProviderFactory.create());
    // Cross-grading chain: storage and the purchase history listener are memoized, the notifier
    // and logger are not, and the presenter at the end is memoized.
    this.crossGradingStorageProvider = DoubleCheck.provider(CrossgradingHelperFactory.create(builder.playerModule, contextProvider));
    this.purchaseJsonMapperProvider = new PurchaseJsonMapperProvider(builder.appComponent);
    this.purchaseStoreProvider = PlaybackTrackerFactory.create(builder.playerModule, purchaseJsonMapperProvider, sessionRepositoryProvider);
    this.purchaseApiProvider = PlayerTrackerFactory.create(builder.playerModule);
    this.purchaseRepositoryProvider = DoubleCheck.provider(PlaybackSessionFactory.create(builder.playerModule, purchaseStoreProvider, purchaseApiProvider));
    this.crossGradingPresenterProvider = DoubleCheck.provider(CrossgradingPresenterFactory.create(builder.playerModule, crossGradingStorageProvider, purchaseRepositoryProvider));
    this.consentRepositoryProvider = new ConsentRepositoryProvider(builder.appComponent);
    // A CastDevicePresenterFactory is created inline. Only the view-holder provider holds it.
    this.castDeviceViewHolderProvider = CastDeviceViewHolderFactory.create(contextProvider, CastDevicePresenterFactory.create());
    this.castHelperProvider = new CastHelperProvider(builder.appComponent);
    this.castManagerProvider = new CastManagerProvider(builder.appComponent);
    // The cast menu presenter needs the brand config, cast helper, cast manager, resources and
    // Play services checker, all set above.
    this.castMenuIconPresenterProvider = CastPresenter_Factory.create(defaultBrandConfigProvider, castHelperProvider, castManagerProvider, resourcesProvider, playServicesHelperProvider);
    // The adapter combines the Context, the memoized LayoutInflater and the unscoped cast menu
    // presenter provider.
    this.easycastFullOnboardingAdapterProvider = EasycastFullOnboardingAdapterFactory.create(contextProvider, layoutInflaterProvider, castMenuIconPresenterProvider);
    this.recordingRepositoryProvider = new RecordingRepositoryProvider(builder.appComponent);
    this.watchManagerProvider = new WatchManagerProvider(builder.appComponent);
    this.accountManagerProvider = new AccountManagerProvider(builder.appComponent);
    // Seven providers go into the recording presenter. Session, watch, preferences, content, error
    // mapper and tracker must all be assigned before it.
    this.recordingActionsRepositoryProvider = RecordingPresenter_Factory.create(sessionRepositoryProvider, watchManagerProvider, userPreferencesProvider, recordingRepositoryProvider, accountManagerProvider, sessionProvider, trackerProvider);
    // The four recording use cases on this line and the next three all wrap the same
    // recordingActionsRepositoryProvider.
    this.startRecordingProvider = RecordingUpdateFactory.create(recordingActionsRepositoryProvider);
    this.cancelRecordingProvider = StopSeriesRecordingFactory.create(recordingActionsRepositoryProvider);
    this.deleteRecordingProvider = GetRecordingFactory.create(recordingActionsRepositoryProvider);
    this.stopSeriesRecordingProvider = CancelRecordingFactory.create(recordingActionsRepositoryProvider, trackerProvider);
    this.programDateFormatterProvider = new ProgramDateFormatterProvider(builder.appComponent);
    // getProgramBottomSheetBuilder does not use this provider. It calls
    // appModule.provideProgramBottomSheetBuilder itself.
    this.programBottomSheetFactoryProvider = ProgramBottomSheetBuilderFactory.create(builder.appModule);
    this.zapiServiceBuilderProvider = ZapiServiceFactory.create(contextProvider);
    this.localRecordingRepositoryProvider = new LocalRecordingRepositoryProvider(builder.appComponent);
    this.seriesRecordingRepositoryProvider = new SeriesRecordingRepositoryProvider(builder.appComponent);
    this.recordingServiceProvider = new RecordingServiceProvider(builder.appComponent);
    this.navigatorProvider = new NavigatorProvider(builder.appComponent);
    this.channelAvailabilityProvider = ChannelLogoUrlProviderFactory.create(sessionProvider, channelStoreProvider);
    this.downloadRecordingProvider = FetchRemoteRecordingUseCaseFactory.create(localRecordingRepositoryProvider, trackerProvider);
    this.removeLocalRecordingUseCaseProvider = RemoveLocalRecordingUseCaseFactory.create(localRecordingRepositoryProvider, trackerProvider);
    this.programInfoRepositoryProvider = new ProgramInfoRepositoryProvider(builder.appComponent);
    this.loadProgramInfoUseCaseProvider = LoadProgramInfoUseCaseFactory.create(programInfoRepositoryProvider);
    // This comes last because it takes 25 arguments, almost every provider above plus an inline
    // CollidingRecordingsRepositoryFactory. Arguments are matched by position, so a reordering
    // would have to match the factory's parameter list.
    this.programActionsPresenterProvider = ProgramActionsPresenterFactory.create(recordingRepositoryProvider, startRecordingProvider, cancelRecordingProvider, deleteRecordingProvider, stopSeriesRecordingProvider, fragmentManagerProvider, stringProvider, programDateFormatterProvider, channelCursorLoaderProvider, programBottomSheetFactoryProvider, zapiServiceBuilderProvider, localRecordingRepositoryProvider, seriesRecordingRepositoryProvider, recordingServiceProvider, accountManagerProvider, channelQualityProviderProvider, navigatorProvider,
        recordingActionsRepositoryProvider, channelAvailabilityProvider, downloadRecordingProvider, removeLocalRecordingUseCaseProvider, CollidingRecordingsRepositoryFactory.create(), loadProgramInfoUseCaseProvider, sessionProvider, defaultBrandConfigProvider);
  }

  /**
   * Each fragment receives a new BottomSheetPresenter as its listener. Nothing from the component
   * graph is used.
   */
  private BottomSheetDialogFragment2 injectBottomSheetFragment(BottomSheetDialogFragment2 instance) {
    ProgramBottomSheetInjector.injectListener(instance, new BottomSheetPresenter());
    return instance;
  }

  /**
   * The first six setters repeat the MobileActivity and OnboardingActivity setup. The navigator
   * and the secondary navigator each get the result of a separate getLocalBroadcaster call.
   */
  private DetailsActivity injectDetailsActivityMembers(DetailsActivity instance) {
    ActivityInjector.setTracker(instance, Preconditions.checkNotNull(dependencies.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.setNavigator(instance, Preconditions.checkNotNull(dependencies.getLocalBroadcaster(), "Cannot return null from a non-@Nullable component method"));
    // A new AlertDialogPresenter per activity, holding the shared unscoped AlertDialog.Builder
    // provider.
    ActivityInjector.setPresenter(instance, new AlertDialogPresenter(Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), alertDialogBuilderProvider, Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method")));
    ActivityInjector.setRecordingService(instance, Preconditions.checkNotNull(dependencies.getWatchManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.setCoreUtil(instance, Preconditions.checkNotNull(dependencies.getEventLogger(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.setSecondaryNavigator(instance, Preconditions.checkNotNull(dependencies.getLocalBroadcaster(), "Cannot return null from a non-@Nullable component method"));
    DetailsActivityInjector.injectPresenter(instance, Preconditions.checkNotNull(dependencies.getNetworkTracker(), "Cannot return null from a non-@Nullable component method"));
    DetailsActivityInjector.injectHelper(instance, Preconditions.checkNotNull(dependencies.getAndroidOsProvider(), "Cannot return null from a non-@Nullable component method"));
    // A new DetailFragmentFactory per activity. The MiniDetailPresenter built for MobileActivity
    // creates a different one.
    DetailsActivityInjector.injectRouter(instance, new DetailFragmentFactory());
    return instance;
  }

  /**
   * Each dialog gets a new adapter over the view-holder provider and a new DeviceAdapter as its
   * device sorter.
   */
  private EasyCastDialogFragment injectEasyCastDialogFragmentMembers(EasyCastDialogFragment instance) {
    EasyCastDialogFragmentInjector.injectAdapter(instance, CastDeviceAdapterFactory.create(castDeviceViewHolderProvider));
    EasyCastDialogFragmentInjector.injectDeviceSorter(instance, new DeviceAdapter());
    EasyCastDialogFragmentInjector.injectCastManager(instance, Preconditions.checkNotNull(dependencies.getCastSession(), "Cannot return null from a non-@Nullable component method"));
    EasyCastDialogFragmentInjector.injectCastHelper(instance, Preconditions.checkNotNull(dependencies.getNotificationService(), "Cannot return null from a non-@Nullable component method"));
    EasyCastDialogFragmentInjector.injectUserPreferences(instance, Preconditions.checkNotNull(dependencies.getAppPreferences(), "Cannot return null from a non-@Nullable component method"));
    EasyCastDialogFragmentInjector.injectBrandConfig(instance, Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method"));
    // The string-provider member is filled from the parent's getPlayerState, the same getter
    // behind stringProvider.
    EasyCastDialogFragmentInjector.injectStringProvider(instance, Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private EasycastHowToDialogFragment injectEasycastHowToDialogFragment(
      EasycastHowToDialogFragment instance) {
    // Each injection wraps the memoized Context in a new ContextHolder.
    EasycastHowToDialogInjector.injectContextHolder(instance, new ContextHolder(contextProvider.get()));
    return instance;
  }

  private EasycastFullOnboardingDialog injectEasycastFullOnboardingDialog(
      EasycastFullOnboardingDialog instance) {
    // A new Lazy is created per dialog, so separate dialogs never share an adapter through it.
    EasycastFullOnboardingDialogInjector.injectAdapter(instance, DoubleCheck.lazy(easycastFullOnboardingAdapterProvider));
    return instance;
  }

  /**
   * The device identifier is fetched from the parent on each injection. Only the ImageUrlBuilder
   * comes from a cached provider.
   */
  private ExternalAppDialogFragment injectExternalAppDialogFragment(ExternalAppDialogFragment instance) {
    // Both calls return the same cached instance when made on one thread, so the preferences and
    // the presenter share one ImageUrlBuilder.
    UtilFieldSetters.injectImageUrlBuilder(instance, channelLogoProviderProvider.get());
    UtilFieldSetters.injectPresenter(instance, new ExternalAppDialogPresenter(channelLogoProviderProvider.get(), Preconditions.checkNotNull(dependencies.getDeviceIdentifier(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * This dialog mixes cached objects (selectors, logo builder, snackbar) with objects built per
   * injection (PinPresenter, timers, AlertDialogPresenter).
   */
  private ZappingDialogFragment injectZappingDialogFragment(ZappingDialogFragment instance) {
    MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(dependencies.getAndroidOsProvider(), "Cannot return null from a non-@Nullable component method"));
    // The same memoized DataSourceSelectors that getDialogBuilder returns.
    MembersInjector.injectPlayerComponent(instance, channelListControllerProvider.get());
    MembersInjector.injectLocalizer(instance, channelLogoProviderProvider.get());
    MembersInjector.injectRecordingService(instance, Preconditions.checkNotNull(dependencies.getWatchManager(), "Cannot return null from a non-@Nullable component method"));
    // PinPresenter gets a new RecallTimer, a new CountDownTimerHelper and a new device detector
    // for each dialog.
    MembersInjector.injectMediaState(instance, new PinPresenter(new RecallTimer(), new CountDownTimerHelper(), Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method"), new AmazonDeviceDetector()));
    MembersInjector.injectChannelPresenter(instance, Preconditions.checkNotNull(dependencies.getScreenNavigator(), "Cannot return null from a non-@Nullable component method"));
    // The dialog gets the unscoped provider itself, so each get() it makes may yield a new
    // ProgramActionsPresenter.
    MembersInjector.injectUiEventsProvider(instance, programActionsPresenterProvider);
    // This RecallTimer is separate from the one inside the PinPresenter set just above.
    MembersInjector.injectLocaleHelper(instance, new RecallTimer());
    MembersInjector.injectBillingService(instance, snackbarPresenterProvider.get());
    MembersInjector.injectSettings(instance, new AlertDialogPresenter(Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), alertDialogBuilderProvider, Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method")));
    MembersInjector.injectTimeHelper(instance, Preconditions.checkNotNull(dependencies.getToastFactory(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base activity members are set first, then the MobileActivity-specific members, each in the
   * order shown. Several members are built per activity rather than shared.
   */
  private MobileActivity injectMobileActivityMembers(MobileActivity instance) {
    ActivityInjector.setTracker(instance, Preconditions.checkNotNull(dependencies.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.setNavigator(instance, Preconditions.checkNotNull(dependencies.getLocalBroadcaster(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.setPresenter(instance, new AlertDialogPresenter(Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), alertDialogBuilderProvider, Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method")));
    ActivityInjector.setRecordingService(instance, Preconditions.checkNotNull(dependencies.getWatchManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.setCoreUtil(instance, Preconditions.checkNotNull(dependencies.getEventLogger(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.setSecondaryNavigator(instance, Preconditions.checkNotNull(dependencies.getLocalBroadcaster(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectRecordingService(instance, Preconditions.checkNotNull(dependencies.getSessionRepository(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectLifecycleHelper(instance, Preconditions.checkNotNull(dependencies.getPurchaseJsonMapper(), "Cannot return null from a non-@Nullable component method"));
    // The shortcuts helper receives a LinkResolver of its own. The activity's injected
    // LinkResolver, set further down, is a separate instance.
    MobileActivityInjector.injectShortcutBuilder(instance, ShortcutBuilderFactory.create(contextProvider.get(),
        Preconditions.checkNotNull(dependencies.getAppPreferences(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method"),
        new LinkResolver(Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method"))));
    MobileActivityInjector.injectCastManager(instance, Preconditions.checkNotNull(dependencies.getCastManager(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectCastSession(instance, Preconditions.checkNotNull(dependencies.getNotificationService(), "Cannot return null from a non-@Nullable component method"));
    // The tracking-events member gets the same parent getter already used for setTracker above.
    MobileActivityInjector.injectTrackingEvents(instance, Preconditions.checkNotNull(dependencies.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"));
    // The cast context is rebuilt on every injection through three AppModule calls: application, a
    // session provider built from the brand config, and a config store. Each result is checked for
    // null.
    MobileActivityInjector.injectSubscriptionService(instance, Preconditions.checkNotNull(appModule.provideCastContext(Preconditions.checkNotNull(dependencies.getApplication(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appModule.provideSessionProvider(Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(appModule.provideConfigStore(), "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method"));
    MobileActivityInjector.injectAppInfo(instance, Preconditions.checkNotNull(dependencies.getAppPreferences(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectAppConfig(instance, Preconditions.checkNotNull(dependencies.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    // CatalogCache is created from the memoized Context each time an activity is injected.
    MobileActivityInjector.injectBookmarks(instance, CatalogCacheFactory.createCatalogCache(contextProvider.get()));
    // A new RecallTimer per activity, not shared with the zapping dialog.
    MobileActivityInjector.injectNetworkMonitor(instance, new RecallTimer());
    MobileActivityInjector.injectPreferences(instance, Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectVideoHelper(instance, Preconditions.checkNotNull(dependencies.getAndroidOsProvider(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectSettings(instance, new AlertDialogPresenter(Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), alertDialogBuilderProvider, Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectTrackingHelper(instance, Preconditions.checkNotNull(dependencies.getTrackingObjectFactory(), "Cannot return null from a non-@Nullable component method"));
    // A new tracking session is created per activity from the memoized Context, strings and brand
    // config.
    MobileActivityInjector.injectTrackingSession(instance, AppboyTrackingFactory.newInstance(contextProvider.get(),
        Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectConfigRepository(instance, Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectCastController(instance, Preconditions.checkNotNull(dependencies.getCastSession(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(dependencies.getToastFactory(), "Cannot return null from a non-@Nullable component method"));
    // A new LinkResolver per activity. The DeepLinkDispatcher on the next line is likewise new,
    // wrapping the parent's deep-link handler.
    MobileActivityInjector.injectLoginAnalytics(instance, new LinkResolver(Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectPlayerModel(instance, new DeepLinkDispatcher(Preconditions.checkNotNull(dependencies.getDeepLinkHandler(), "Cannot return null from a non-@Nullable component method")));
    // The memoized DeviceHelper, shared by every MobileActivity this component injects.
    MobileActivityInjector.injectTabletUiHelper(instance, tabletUiHelperProvider.get());
    // The activity's own FragmentManager (memoized per component) hosts the player fragment.
    MobileActivityInjector.injectPlaybackPresenter(instance, new com.lanvonex.mobile.playback.PlaybackPresenter(fragmentManagerProvider.get()));
    MobileActivityInjector.injectDataSource(instance, Preconditions.checkNotNull(dependencies.getChannelStore(), "Cannot return null from a non-@Nullable component method"));
    // A new CastControllerPresenter per activity.
    MobileActivityInjector.injectCastControllerPresenter(instance, new CastControllerPresenter());
    // This presenter is built inline with its own PlayServicesChecker. It is a different instance
    // from the one castMenuIconPresenterProvider gives the Easycast onboarding adapter.
    MobileActivityInjector.injectCastDeviceProvider(instance, new CastMenuIconController(Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getNotificationService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getCastSession(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getResources(), "Cannot return null from a non-@Nullable component method"),
        new PlayServicesChecker(contextProvider.get(), Preconditions.checkNotNull(dependencies.getGoogleApiAvailability(), "Cannot return null from a non-@Nullable component method"))));
    // The publisher-ad controller is passed as an unscoped provider, so the presenter gets a new
    // PublisherAdController on each get(). The detail presenter also gets its own
    // MiniDetailRepository and RecordingAvailability.
    MobileActivityInjector.injectDetailComponent(instance, new MiniDetailPresenter(Preconditions.checkNotNull(dependencies.getResources(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getWatchManager(), "Cannot return null from a non-@Nullable component method"),
        new MiniDetailRepository(Preconditions.checkNotNull(dependencies.getEpgRepository2(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(dependencies.getSessionManager(), "Cannot return null from a non-@Nullable component method"), shareIntentBuilderProvider,
        new AdRepository(Preconditions.checkNotNull(dependencies.getZapiService2(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(dependencies.getCastSession(), "Cannot return null from a non-@Nullable component method"),
        new DetailFragmentFactory()));
    // A new ConsentDialogPresenter over the parent's consent repository, session manager and
    // strings.
    MobileActivityInjector.injectDetailsPresenter(instance, new ConsentDialogPresenter(Preconditions.checkNotNull(dependencies.getConsentRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectEpgCache(instance, Preconditions.checkNotNull(dependencies.getEpgRepository2(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectProfileRepository(instance, Preconditions.checkNotNull(dependencies.getContentRepository(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectRecordingStore(instance, Preconditions.checkNotNull(dependencies.localRecordingRepository(), "Cannot return null from a non-@Nullable component method"));
    // A new InterstitialAdPresenter per activity, built from the session manager and ZapiService2.
    MobileActivityInjector.injectRemoteConfig(instance, new InterstitialAdPresenter(Preconditions.checkNotNull(dependencies.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getZapiService2(), "Cannot return null from a non-@Nullable component method")));
    // The drawer factory wraps a new HubProvider built from the session manager and strings.
    MobileActivityInjector.injectRecordingsPresenter(instance, new DrawerFragmentFactory(new HubProvider(Preconditions.checkNotNull(dependencies.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method"))));
    MobileActivityInjector.injectMenuPresenter(instance, new com.lanvonex.mobile.menu.MenuPresenter());
    MobileActivityInjector.injectSessionStore(instance, Preconditions.checkNotNull(dependencies.getStreamSettingsCache(), "Cannot return null from a non-@Nullable component method"));
    // Both schedulers, this one and the EPG scheduler on the next line, wrap the parent's
    // WorkManager. Each activity gets new scheduler objects.
    MobileActivityInjector.injectChannelRepository(instance, new ChannelsUpdateScheduler(Preconditions.checkNotNull(dependencies.getWorkManager(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectEpgRepository(instance, new EpgUpdateScheduler(Preconditions.checkNotNull(dependencies.getWorkManager(), "Cannot return null from a non-@Nullable component method")));
    // The memoized cross-grading presenter. A second MobileActivity injected by this component
    // gets the same instance.
    MobileActivityInjector.injectChannelPresenter(instance, crossGradingPresenterProvider.get());
    // Repository instances are not shared: the series and movie repositories set here are separate
    // objects from those built inside the two watch-intent factories below.
    MobileActivityInjector.injectVodFeature(instance, new VodSeriesRepository(Preconditions.checkNotNull(dependencies.getVodZapiService(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectVodHub(instance, new VodMovieRepository(Preconditions.checkNotNull(dependencies.getVodZapiService(), "Cannot return null from a non-@Nullable component method")));
    // The movie factory gets its own VodMovieRepository, the status repository, and
    // VodSubscriptionUtils with a new Clock.
    MobileActivityInjector.injectMovieWatchIntentFactory(instance, new VodMovieWatchIntentParamsFactory(new VodMovieRepository(Preconditions.checkNotNull(dependencies.getVodZapiService(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(dependencies.getVodStatusRepository(), "Cannot return null from a non-@Nullable component method"),
        new VodSubscriptionUtils(Preconditions.checkNotNull(dependencies.getAppPreferences(), "Cannot return null from a non-@Nullable component method"), new Clock())));
    MobileActivityInjector.injectEpisodeWatchIntentFactory(instance, new VodEpisodeWatchIntentParamsFactory(new VodSeriesRepository(Preconditions.checkNotNull(dependencies.getVodZapiService(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(dependencies.getVodStatusRepository(), "Cannot return null from a non-@Nullable component method")));
    // LoginSessionManager pairs the session repository with the parent's getEpgCache result.
    MobileActivityInjector.injectLoginService(instance, new LoginSessionManager(Preconditions.checkNotNull(dependencies.getSessionRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getEpgCache(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The drawer gets a new BrandLogoUrlProvider and a new UrlBuilderProvider on each injection.
   * Everything else comes from the parent.
   */
  private NavigationDrawerFragment injectNavigationDrawerFragmentMembers(NavigationDrawerFragment instance) {
    NavigationDrawerInjector.injectSessionManager(instance, Preconditions.checkNotNull(dependencies.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationDrawerInjector.injectUserPrefs(instance, Preconditions.checkNotNull(dependencies.getAppPreferences(), "Cannot return null from a non-@Nullable component method"));
    NavigationDrawerInjector.injectBrandLogoUrlProvider(instance, new BrandLogoUrlProvider(Preconditions.checkNotNull(dependencies.getSessionManager(), "Cannot return null from a non-@Nullable component method")));
    NavigationDrawerInjector.injectUrlBuilder(instance, new UrlBuilderProvider());
    NavigationDrawerInjector.injectBrandConfig(instance, Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method"));
    NavigationDrawerInjector.injectRecordingRepository(instance, Preconditions.checkNotNull(dependencies.getContentRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The same six base setters as the other activities run first, followed by a presenter from
   * OnboardingPresenter_Factory.newInstance.
   */
  private OnboardingActivity injectOnboardingActivityMembers(OnboardingActivity instance) {
    ActivityInjector.setTracker(instance, Preconditions.checkNotNull(dependencies.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.setNavigator(instance, Preconditions.checkNotNull(dependencies.getLocalBroadcaster(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.setPresenter(instance, new AlertDialogPresenter(Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), alertDialogBuilderProvider, Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method")));
    ActivityInjector.setRecordingService(instance, Preconditions.checkNotNull(dependencies.getWatchManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.setCoreUtil(instance, Preconditions.checkNotNull(dependencies.getEventLogger(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.setSecondaryNavigator(instance, Preconditions.checkNotNull(dependencies.getLocalBroadcaster(), "Cannot return null from a non-@Nullable component method"));
    // A new SessionMapper and a new LoginFragment.Factory are created for each onboarding
    // activity.
    OnboardingActivity_MembersInjector.injectPresenter(instance, OnboardingPresenter_Factory.newInstance(Preconditions.checkNotNull(dependencies.getNetworkTracker(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getSessionManager(), "Cannot return null from a non-@Nullable component method"), new SessionMapper(),
        Preconditions.checkNotNull(dependencies.getSessionRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), new LoginFragment.Factory(),
        Preconditions.checkNotNull(dependencies.getAndroidOsProvider(), "Cannot return null from a non-@Nullable component method")));
    // The Lazy delays the parent's getFeatureManager call until the activity first calls get() on
    // it.
    OnboardingActivity_MembersInjector.injectProvider(instance, DoubleCheck.lazy(consentRepositoryProvider));
    return instance;
  }

  /**
   * Same parent getter as getVodPlaylistRepository. Both return the parent's ZapiService2.
   */
  @Override
  public ZapiService2 getPlayerService() {
    return Preconditions.checkNotNull(dependencies.getZapiService2(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(ZappingDialogFragment fragment) {
    injectZappingDialogFragment(fragment);
  }

  /**
   * Returns an SsoManager from the parent's getFeatureManager, the same source as
   * consentRepositoryProvider.
   */
  @Override
  public SsoManager getTracker() {
    return Preconditions.checkNotNull(dependencies.getFeatureManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Calls the module on every call instead of reading programBottomSheetFactoryProvider.
   */
  @Override
  public ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory getProgramBottomSheetBuilder() {
    return Preconditions.checkNotNull(appModule.provideProgramBottomSheetBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TrackingObjectFactory integrationManager() {
    return Preconditions.checkNotNull(dependencies.getTrackingObjectFactory(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DownloadLookup getDownloadLookup() {
    return Preconditions.checkNotNull(dependencies.getDownloadLookup(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PurchaseJsonMapper getAppUtils() {
    return Preconditions.checkNotNull(dependencies.getPurchaseJsonMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocaleHelper getConfigProvider() {
    return Preconditions.checkNotNull(dependencies.getLocaleHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ToastFactory getAnalyticsTracker() {
    return Preconditions.checkNotNull(dependencies.getToastFactory(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns AppPreferences, not an account object, from the parent's getAppPreferences.
   */
  @Override
  public AppPreferences getAccountManager() {
    return Preconditions.checkNotNull(dependencies.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Toggle getDeviceInfo() {
    return Preconditions.checkNotNull(dependencies.getToggle(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SessionRepository getPvrService() {
    return Preconditions.checkNotNull(dependencies.getSessionRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocalRecordingRepository getOfflineRecordingStore() {
    return Preconditions.checkNotNull(dependencies.localRecordingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DefaultBrandConfig getVariant() {
    return Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VodStatusRepository getVodStatusRepository() {
    return Preconditions.checkNotNull(dependencies.getVodStatusRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TelemetryReporter getPlaybackTracker() {
    return Preconditions.checkNotNull(dependencies.getTelemetryReporter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CastManager getCastSession() {
    return Preconditions.checkNotNull(dependencies.getCastSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConsentRepository getSubscriptionManager() {
    return Preconditions.checkNotNull(dependencies.getConsentRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GoogleApiAvailability getGoogleApiAvailability() {
    return Preconditions.checkNotNull(dependencies.getGoogleApiAvailability(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProgramDateFormatter getProgramDateFormatter() {
    return Preconditions.checkNotNull(dependencies.getProgramDateFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProgramStreamInfoFactory getDialogFactory() {
    return Preconditions.checkNotNull(dependencies.getScreenNavigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ImageUrlBuilder imageUrlBuilder() {
    return Preconditions.checkNotNull(dependencies.getImageLoader(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrackingDispatcher getTrackingService() {
    return Preconditions.checkNotNull(dependencies.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AdPlayer getUserSettings() {
    return Preconditions.checkNotNull(dependencies.playbackManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the parent's getNotificationService result, the same source as castHelperProvider.
   */
  @Override
  public CastController getCastController() {
    return Preconditions.checkNotNull(dependencies.getNotificationService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Clock clock() {
    return Preconditions.checkNotNull(dependencies.getClock(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SessionManager getFeatureFlags() {
    return Preconditions.checkNotNull(dependencies.getSessionManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.lanvonex.core.component.language.GetLanguageNameUseCase getEpisodeStorage() {
    return Preconditions.checkNotNull(dependencies.getLanguageNameUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordingDataSource getStreamRepository() {
    return Preconditions.checkNotNull(dependencies.getContentRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns EpgRepository from the parent's getEpgRepository. getEpgRepository below is the one
   * that returns EpgRepository2.
   */
  @Override
  public EpgRepository getEpgRepository2() {
    return Preconditions.checkNotNull(dependencies.getEpgRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WatchManager getChannelService() {
    return Preconditions.checkNotNull(dependencies.getWatchManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.work.WorkManager getWorkManager() {
    return Preconditions.checkNotNull(dependencies.getWorkManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ZapiRestClient getAuthService() {
    return Preconditions.checkNotNull(dependencies.getZapiRestClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EventLogger androidOsProvider() {
    return Preconditions.checkNotNull(dependencies.getEventLogger(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Application getApplication() {
    return Preconditions.checkNotNull(dependencies.getApplication(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same parent getter as getPreferences. Both return the parent's NetworkStatus.
   */
  @Override
  public NetworkStatus getSettingsStore() {
    return Preconditions.checkNotNull(dependencies.getNetworkTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LpvrStorageManager getNetworkClient() {
    return Preconditions.checkNotNull(dependencies.getLpvrStorageManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the ZapiErrorMapper that the parent exposes as getEpgCache.
   */
  @Override
  public ZapiErrorMapper getAdsLoader() {
    return Preconditions.checkNotNull(dependencies.getEpgCache(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocalBroadcaster getUserRepository() {
    return Preconditions.checkNotNull(dependencies.getLocalBroadcaster(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(dependencies.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SessionApi getPlaybackDataSource() {
    return Preconditions.checkNotNull(dependencies.getSessionApi(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the memoized Context directly, without the checkNotNull wrapper used by the
   * parent-backed getters.
   */
  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public Resources getResources() {
    return Preconditions.checkNotNull(dependencies.getResources(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectNavigationDrawerFragment(NavigationDrawerFragment fragment) {
    injectNavigationDrawerFragmentMembers(fragment);
  }

  @Override
  public com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider getOfflineMetadataStore() {
    return Preconditions.checkNotNull(dependencies.getOfflineMetadataDataSourceProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(BottomSheetDialogFragment2 fragment) {
    injectBottomSheetFragment(fragment);
  }

  @Override
  public ProgramAvailabilityChecker getProgramAvailabilityChecker() {
    return Preconditions.checkNotNull(dependencies.getCoreUtil(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The player presenter is built through the PlayerModule on each call, and the module's result
   * is checked for null.
   */
  @Override
  public MediaPlayerPresenter getMediaPlayer() {
    // A new presenter graph is built on every call. That graph includes a new MediaPlayerView over
    // the shared Context, and a new ChannelLogoUrlProvider over a new ChannelQualityProvider. The
    // channelAvailabilityProvider and channelStoreProvider fields are not used here. Two separate
    // Clock instances are created: one for the presenter and one for the stream-info
    // state. DRM capabilities and channel logos are the exceptions, because they come from the
    // memoized providers.
    return Preconditions.checkNotNull(playerModule.providePlayerPresenter(new MediaPlayerView(contextProvider.get()),
        Preconditions.checkNotNull(dependencies.getLocalBroadcaster(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getCoreUtil(), "Cannot return null from a non-@Nullable component method"), new Clock(),
        new TimerFactory(), bottomSheetPresenterProvider,
        new PlayerControlsStateFactory(Preconditions.checkNotNull(dependencies.getCoreUtil(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method"), drmCapabilitiesProviderProvider.get(), new Clock()),
        new StreamInfoViewStateFactory(),
        new ColorFormatter(contextProvider.get(), Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(dependencies.getNotificationService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.getEpgRepository2(), "Cannot return null from a non-@Nullable component method"), channelLogoProviderProvider.get(),
        new ChannelLogoUrlProvider(Preconditions.checkNotNull(dependencies.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
            new ChannelQualityProvider(Preconditions.checkNotNull(dependencies.getNetworkTracker(), "Cannot return null from a non-@Nullable component method")))),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CastWrapper getPushService() {
    return Preconditions.checkNotNull(dependencies.getCastWrapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrackingObjectFactory trackingObjectFactory() {
    return Preconditions.checkNotNull(dependencies.getTrackingObjectFactory(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordingActionResolver getProgramApi() {
    return Preconditions.checkNotNull(dependencies.getRecordingActionResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectOnboardingActivity(OnboardingActivity activity) {
    injectOnboardingActivityMembers(activity);
  }

  @Override
  public StreamSettingsCache getAppConfig() {
    return Preconditions.checkNotNull(dependencies.getStreamSettingsCache(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectDetailsActivity(DetailsActivity activity) {
    injectDetailsActivityMembers(activity);
  }

  @Override
  public AndroidOsProvider getConnectivityHelper() {
    return Preconditions.checkNotNull(dependencies.getAndroidOsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The memoized inflater, shared with the Easycast onboarding adapter.
   */
  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  @Override
  public SessionCookieManager getSession() {
    return Preconditions.checkNotNull(dependencies.getSessionCookieManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectEasyCastDialogFragment(EasyCastDialogFragment fragment) {
    injectEasyCastDialogFragmentMembers(fragment);
  }

  @Override
  public NetworkStatus getPreferences() {
    return Preconditions.checkNotNull(dependencies.getNetworkTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VodZapiService getVodMovieRepository() {
    return Preconditions.checkNotNull(dependencies.getVodZapiService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectFragment(EasycastHowToDialogFragment dialogFragment) {
    injectEasycastHowToDialogFragment(dialogFragment);
  }

  @Override
  public CastHelper getCastHelper() {
    return Preconditions.checkNotNull(dependencies.getCastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectMobileActivity(MobileActivity activity) {
    injectMobileActivityMembers(activity);
  }

  @Override
  public EpgRepository2 getEpgRepository() {
    return Preconditions.checkNotNull(dependencies.getEpgRepository2(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Calls the activity module on every call with the memoized Context, so adHelperProvider is not
   * involved.
   */
  @Override
  public PublisherAdView getInterstitialAd() {
    return Preconditions.checkNotNull(fragmentActivityModule.provideInterstitialAd(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ZapiService2 getVodPlaylistRepository() {
    return Preconditions.checkNotNull(dependencies.getZapiService2(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(EasycastFullOnboardingDialog dialogFragment) {
    injectEasycastFullOnboardingDialog(dialogFragment);
  }

  @Override
  public PendingTrackingData getAnalyticsService() {
    return Preconditions.checkNotNull(dependencies.getPendingTrackingData(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * A new AlertDialogPresenter on every call, holding the shared unscoped builder provider.
   */
  @Override
  public AlertDialogPresenter getDownloadManager() {
    return new AlertDialogPresenter(Preconditions.checkNotNull(dependencies.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), alertDialogBuilderProvider,
        Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ConfigProvider getSubscriptionRepository() {
    return Preconditions.checkNotNull(dependencies.getConfigProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PipController getUserPrefs() {
    // The memoized instance is returned, so every caller, including the stream-info state in
    // mediaPlayerPresenter(), shares one PipController.
    return drmCapabilitiesProviderProvider.get();
  }

  @Override
  public SsoLogoutController getStringResolver() {
    return Preconditions.checkNotNull(dependencies.getSsoLogoutController(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Goes to the module directly instead of packageManagerProvider, using the memoized Context.
   */
  @Override
  public PackageManager getPackageManager() {
    return Preconditions.checkNotNull(fragmentActivityModule.providePackageManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExternalContentService getExternalContentService() {
    return Preconditions.checkNotNull(dependencies.getIntentHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(ExternalAppDialogFragment externalAppDialogFragment) {
    injectExternalAppDialogFragment(externalAppDialogFragment);
  }

  @Override
  public EpgUpdateScheduler2 getChannelRepository() {
    return Preconditions.checkNotNull(dependencies.getEpgRepository3(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The memoized DataSourceSelectors, the same instance the zapping dialog receives.
   */
  @Override
  public DataSourceSelectors getDialogBuilder() {
    return channelListControllerProvider.get();
  }

  @Override
  public app.content.LegalTextBuilder getPlayerState() {
    return Preconditions.checkNotNull(dependencies.getPlayerState(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The memoized snackbar presenter, shared with the zapping dialog.
   */
  @Override
  public SnackbarPresenter getAccountService() {
    return snackbarPresenterProvider.get();
  }

  /**
   * A new DrmCapabilitiesProvider on every call. It is unrelated to
   * drmCapabilitiesProviderProvider, which holds a PipController.
   */
  @Override
  public app.drm.DrmCapabilitiesProvider getTrackingHelper() {
    return new app.drm.DrmCapabilitiesProvider();
  }

  @Override
  public com.lanvonex.core.util.TimeUtils getDateFormatter() {
    return com.lanvonex.core.util.TimeUtilsFactory.provider().get();
  }

  /**
   * A new SchedulerProvider on every call. It is not the AndroidOsProvider that schedulersProvider
   * supplies.
   */
  @Override
  public app.rx.schedulers.SchedulerProvider getSchedulers() {
    return new app.rx.schedulers.SchedulerProvider();
  }

  /**
   * Returns a PinRepository from the parent's getChannelService.
   */
  @Override
  public app.pin.PinRepository getPlayerConfig() {
    return Preconditions.checkNotNull(dependencies.getChannelService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public app.di.factory.ConnectedContentRepository getExposedConnectedContentRepository() {
    return Preconditions.checkNotNull(dependencies.getConnectedContentRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(ProgramBottomSheetDialogFragment fragment) {
    // Nothing to inject.
  }

  /**
   * Stays null until the first fragment-level inject or plus call. After that it is reused for the
   * component's lifetime.
   */
  private app.di.component.FragmentComponentImpl fragmentComponent;

  /** The fragment injections, built on first use from the parent, this component and the activity. */
  private app.di.component.FragmentComponentImpl fragmentComponent() {
    // The null check takes no lock. Two threads arriving here together could each build a
    // component, but later calls see the stored one.
    if (fragmentComponent == null) {
      // The memoized Activity is cast to FragmentActivity, which throws ClassCastException if the
      // module supplied some other Activity. This component and the FavoritesUpdater provider are
      // passed along too.
      fragmentComponent = new app.di.component.FragmentComponentImpl(dependencies, this, (androidx.fragment.app.FragmentActivity) activityProvider.get(), zapiServiceBuilderProvider);
    }
    return fragmentComponent;
  }

  /**
   * This method and every fragment inject or plus method below forward to the single
   * FragmentComponentImpl, so they share whatever state it holds.
   */
  @Override
  public void injectChannelsFragment(com.lanvonex.mobile.components.channel.ChannelsFragment channelsFragment) {
    fragmentComponent().injectChannelsFragment(channelsFragment);
  }

  @Override
  public void injectChannelFavoriteFragment(com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment channelFavoriteFragment) {
    fragmentComponent().injectChannelFavoriteFragment(channelFavoriteFragment);
  }

  @Override
  public void injectHelper(com.lanvonex.mobile.hub.content.HubContentFragment hubContentFragment) {
    fragmentComponent().injectHelper(hubContentFragment);
  }

  /**
   * Returns the child object created by the fragment component for the given HubModule.
   */
  @Override
  public com.lanvonex.mobile.hub.HubItemClickListener plus(com.lanvonex.mobile.hub.HubModule hubModule) {
    return fragmentComponent().plus(hubModule);
  }

  @Override
  public void injectChannelItem(com.lanvonex.mobile.components.channel.list.ChannelListFragment channelListFragment) {
    fragmentComponent().injectChannelItem(channelListFragment);
  }

  @Override
  public void injectChannelViewHolder(com.lanvonex.mobile.components.channel.list.ChannelViewHolder channelViewHolder) {
    fragmentComponent().injectChannelViewHolder(channelViewHolder);
  }

  @Override
  public void injectGuideFavoritesFragment(com.lanvonex.mobile.components.guide.GuideFavoritesFragment guideFavoritesFragment) {
    fragmentComponent().injectGuideFavoritesFragment(guideFavoritesFragment);
  }

  @Override
  public void injectGuideFragment(com.lanvonex.mobile.components.guide.GuideFragment guideFragment) {
    fragmentComponent().injectGuideFragment(guideFragment);
  }

  @Override
  public void injectGuideItem(com.lanvonex.mobile.components.guide.GuideTabFragment guideTabFragment) {
    fragmentComponent().injectGuideItem(guideTabFragment);
  }

  @Override
  public void injectPlayerItem(com.lanvonex.mobile.hub.UpsellFragment upsellFragment) {
    fragmentComponent().injectPlayerItem(upsellFragment);
  }

  @Override
  public void injectLivePreviewFragment(com.lanvonex.mobile.components.livepreview.LivePreviewFragment livePreviewFragment) {
    fragmentComponent().injectLivePreviewFragment(livePreviewFragment);
  }

  @Override
  public void injectLivePreview(com.lanvonex.mobile.components.livepreview.LivePreviewNavFragment livePreviewNavFragment) {
    fragmentComponent().injectLivePreview(livePreviewNavFragment);
  }

  @Override
  public void injectSearchFragment(com.lanvonex.mobile.search.SearchFragment searchFragment) {
    fragmentComponent().injectSearchFragment(searchFragment);
  }

  @Override
  public void injectFragment(com.lanvonex.mobile.fragments.MobilePlayerFragment mobilePlayerFragment) {
    fragmentComponent().injectFragment(mobilePlayerFragment);
  }

  @Override
  public void injectViewModel(com.lanvonex.mobile.drilldown.DrillDownFragment drillDownFragment) {
    fragmentComponent().injectViewModel(drillDownFragment);
  }

  @Override
  public void inject(com.lanvonex.mobile.components.detail.DetailFragment detailFragment) {
    fragmentComponent().inject(detailFragment);
  }

  @Override
  public void injectPresenter(com.lanvonex.mobile.dialog.inject.VodMovieDetailFragment vodMovieDetailFragment) {
    fragmentComponent().injectPresenter(vodMovieDetailFragment);
  }

  @Override
  public void injectSeriesDetail(com.lanvonex.mobile.series.inject.SeriesDetailFragment seriesDetailFragment) {
    fragmentComponent().injectSeriesDetail(seriesDetailFragment);
  }

  @Override
  public void injectSeason(com.lanvonex.mobile.trailer.dagger.SeasonFragment seasonFragment) {
    fragmentComponent().injectSeason(seasonFragment);
  }

  @Override
  public void injectAdapter(com.lanvonex.mobile.onboarding.webview.ShopFragment shopFragment) {
    fragmentComponent().injectAdapter(shopFragment);
  }

  @Override
  public void injectOnboardingFragment(com.lanvonex.mobile.components.login.OnboardingWebviewFragment onboardingWebviewFragment) {
    fragmentComponent().injectOnboardingFragment(onboardingWebviewFragment);
  }

  @Override
  public void injectLoginFragment(com.lanvonex.mobile.components.login.LoginFragment loginFragment) {
    fragmentComponent().injectLoginFragment(loginFragment);
  }

  /**
   * Like the hub plus above, this returns what the fragment component creates for the
   * SeriesModule.
   */
  @Override
  public com.lanvonex.mobile.series.SeasonFragmentCallback plus(app.base.core.series.info.episode.SeriesModule seriesModule) {
    return fragmentComponent().plus(seriesModule);
  }

  @Override
  public void injectSettingsFragment(com.lanvonex.mobile.components.settings.SettingsFragment settingsFragment) {
    fragmentComponent().injectSettingsFragment(settingsFragment);
  }
  /**
   * Nothing in this file assigns appModule or playerModule on a Builder, so build() always fills
   * both with new instances.
   */
  public static final class Builder {
    private FragmentActivityModule fragmentActivityModule;

    private AppModule appModule;

    private PlayerModule playerModule;

    private app.di.module.AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentActivityModule(FragmentActivityModule fragmentActivityModule) {
      // A null argument is passed to checkNotNull here, when the setter is called, rather than
      // later in build().
      this.fragmentActivityModule = Preconditions.checkNotNull(fragmentActivityModule);
      return this;
    }

    public Builder appComponent(app.di.module.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks run in order. For example, builder().appComponent(c).build() throws naming
     * FragmentActivityModule before the defaults are created, and a Builder with only the activity
     * module gets its defaults and then throws naming the parent component.
     */
    public AppComponent build() {
      if (fragmentActivityModule == null) {
        throw new IllegalStateException(FragmentActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(app.di.module.AppComponent.class.getCanonicalName() + " must be set");
      }
      // Only reached when both required inputs are present. The constructor then wires everything
      // at once.
      return new DaggerMobileAppComponent(this);
    }
  }

  /**
   * This class and the ones after it each adapt one parent getter to javax.inject.Provider. They
   * call the parent on every get() and cache nothing, so a changed parent result shows up on the
   * next get().
   */
  private static class ProgramInfoRepositoryProvider implements Provider<EpgRepository2> {
    private final app.di.module.AppComponent appComponent;

    ProgramInfoRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EpgRepository2 get() {
      return Preconditions.checkNotNull(appComponent.getEpgRepository2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NavigatorProvider implements Provider<LocalBroadcaster> {
    private final app.di.module.AppComponent appComponent;

    NavigatorProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalBroadcaster get() {
      return Preconditions.checkNotNull(appComponent.getLocalBroadcaster(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RecordingServiceProvider implements Provider<WatchManager> {
    private final app.di.module.AppComponent appComponent;

    RecordingServiceProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WatchManager get() {
      return Preconditions.checkNotNull(appComponent.getWatchManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SeriesRecordingRepositoryProvider implements Provider<RecordingActionResolver> {
    private final app.di.module.AppComponent appComponent;

    SeriesRecordingRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecordingActionResolver get() {
      return Preconditions.checkNotNull(appComponent.getRecordingActionResolver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalRecordingRepositoryProvider implements Provider<LocalRecordingRepository> {
    private final app.di.module.AppComponent appComponent;

    LocalRecordingRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalRecordingRepository get() {
      return Preconditions.checkNotNull(appComponent.localRecordingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its get() calls the parent's getCoreUtil and returns the ProgramAvailabilityChecker it gives.
   */
  private static class ProgramDateFormatterProvider implements Provider<ProgramAvailabilityChecker> {
    private final app.di.module.AppComponent appComponent;

    ProgramDateFormatterProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProgramAvailabilityChecker get() {
      return Preconditions.checkNotNull(appComponent.getCoreUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its get() calls the parent's getEpgCache, whose result has type ZapiErrorMapper.
   */
  private static class AccountManagerProvider implements Provider<ZapiErrorMapper> {
    private final app.di.module.AppComponent appComponent;

    AccountManagerProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZapiErrorMapper get() {
      return Preconditions.checkNotNull(appComponent.getEpgCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its get() returns the parent's ZapiService2, not a WatchManager.
   */
  private static class WatchManagerProvider implements Provider<ZapiService2> {
    private final app.di.module.AppComponent appComponent;

    WatchManagerProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZapiService2 get() {
      return Preconditions.checkNotNull(appComponent.getZapiService2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its get() reads the parent's getContentRepository for a RecordingDataSource.
   */
  private static class RecordingRepositoryProvider implements Provider<RecordingDataSource> {
    private final app.di.module.AppComponent appComponent;

    RecordingRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecordingDataSource get() {
      return Preconditions.checkNotNull(appComponent.getContentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its get() reads the parent's getCastSession for a CastManager.
   */
  private static class CastManagerProvider implements Provider<CastManager> {
    private final app.di.module.AppComponent appComponent;

    CastManagerProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CastManager get() {
      return Preconditions.checkNotNull(appComponent.getCastSession(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its get() reads the parent's getNotificationService for a CastController.
   */
  private static class CastHelperProvider implements Provider<CastController> {
    private final app.di.module.AppComponent appComponent;

    CastHelperProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CastController get() {
      return Preconditions.checkNotNull(appComponent.getNotificationService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its get() returns an SsoManager from the parent's getFeatureManager.
   */
  private static class ConsentRepositoryProvider implements Provider<SsoManager> {
    private final app.di.module.AppComponent appComponent;

    ConsentRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SsoManager get() {
      return Preconditions.checkNotNull(appComponent.getFeatureManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PurchaseJsonMapperProvider implements Provider<PurchaseJsonMapper> {
    private final app.di.module.AppComponent appComponent;

    PurchaseJsonMapperProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PurchaseJsonMapper get() {
      return Preconditions.checkNotNull(appComponent.getPurchaseJsonMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TrackerProvider implements Provider<TrackingDispatcher> {
    private final app.di.module.AppComponent appComponent;

    TrackerProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingDispatcher get() {
      return Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionProvider implements Provider<SessionManager> {
    private final app.di.module.AppComponent appComponent;

    SessionProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionManager get() {
      return Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocaleHelperProvider implements Provider<LocaleHelper> {
    private final app.di.module.AppComponent appComponent;

    LocaleHelperProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocaleHelper get() {
      return Preconditions.checkNotNull(appComponent.getLocaleHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LanguageRepositoryProvider implements Provider<LanguageRepository> {
    private final app.di.module.AppComponent appComponent;

    LanguageRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageRepository get() {
      return Preconditions.checkNotNull(appComponent.languageRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EpgDataSourceProvider implements Provider<EpgRepository> {
    private final app.di.module.AppComponent appComponent;

    EpgDataSourceProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EpgRepository get() {
      return Preconditions.checkNotNull(appComponent.getEpgRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContentResolverProvider implements Provider<ContentResolver> {
    private final app.di.module.AppComponent appComponent;

    ContentResolverProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ContentResolver get() {
      return Preconditions.checkNotNull(appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its get() reads the parent's getNetworkTracker for a NetworkStatus.
   */
  private static class ChannelDataSourceProvider implements Provider<NetworkStatus> {
    private final app.di.module.AppComponent appComponent;

    ChannelDataSourceProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NetworkStatus get() {
      return Preconditions.checkNotNull(appComponent.getNetworkTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserPreferencesProvider implements Provider<AppPreferences> {
    private final app.di.module.AppComponent appComponent;

    UserPreferencesProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its get() returns the AdPlayer from the parent's playbackManager().
   */
  private static class PlaybackManagerProvider implements Provider<AdPlayer> {
    private final app.di.module.AppComponent appComponent;

    PlaybackManagerProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AdPlayer get() {
      return Preconditions.checkNotNull(appComponent.playbackManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its get() returns the parent's AndroidOsProvider.
   */
  private static class SchedulersProvider implements Provider<AndroidOsProvider> {
    private final app.di.module.AppComponent appComponent;

    SchedulersProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidOsProvider get() {
      return Preconditions.checkNotNull(appComponent.getAndroidOsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ToastFactoryProvider implements Provider<ToastFactory> {
    private final app.di.module.AppComponent appComponent;

    ToastFactoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ToastFactory get() {
      return Preconditions.checkNotNull(appComponent.getToastFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionRepositoryProvider implements Provider<SessionRepository> {
    private final app.di.module.AppComponent appComponent;

    SessionRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionRepository get() {
      return Preconditions.checkNotNull(appComponent.getSessionRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProvider implements Provider<Resources> {
    private final app.di.module.AppComponent appComponent;

    ResourcesProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its get() returns the StringProvider that the parent exposes as getPlayerState.
   */
  private static class StringProviderProvider implements Provider<StringProvider> {
    private final app.di.module.AppComponent appComponent;

    StringProviderProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(appComponent.getPlayerState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * GoogleApiAvailability comes from the parent on each get(). The Play services checker built in
   * initialize depends on it.
   */
  private static class GoogleApiAvailabilityProvider implements Provider<GoogleApiAvailability> {
    private final app.di.module.AppComponent appComponent;

    GoogleApiAvailabilityProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GoogleApiAvailability get() {
      return Preconditions.checkNotNull(appComponent.getGoogleApiAvailability(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Brand config comes from the parent on each get(). Several factories in initialize and the
   * program actions presenter read it.
   */
  private static class DefaultBrandConfigProvider implements Provider<DefaultBrandConfig> {
    private final app.di.module.AppComponent appComponent;

    DefaultBrandConfigProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DefaultBrandConfig get() {
      return Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
