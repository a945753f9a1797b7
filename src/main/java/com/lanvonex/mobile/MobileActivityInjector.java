/*
 * Static setters, each writing one collaborator into a field of a MobileActivity, so those fields
 * must be visible in this package. No method checks for null or depends on another, and they may
 * run in any order. A field whose method has not run stays null. Most method names do not match
 * the field they set, so match each one by its parameter type and assigned field.
 */
package com.lanvonex.mobile;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.hub.vod.action.VodMovieRepository;
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository;
import com.lanvonex.core.component.login.LoginSessionManager;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParamsFactory;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.tracking.AppboyTracking;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.tracking.TrackingObjectFactory;
import com.lanvonex.core.util.PurchaseJsonMapper;
import com.lanvonex.mobile.interstitial.InterstitialAdPresenter;
import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.menuicon.CastMenuIconController;
import com.lanvonex.mobile.components.detail.MiniDetailPresenter;
import com.lanvonex.mobile.components.consent.ConsentDialogPresenter;
import com.lanvonex.mobile.drawer.DrawerFragmentFactory;
import com.lanvonex.mobile.menu.MenuPresenter;
import com.lanvonex.mobile.onboarding.webview.crossgrading.CrossGradingPresenter;
import com.lanvonex.mobile.playback.PlaybackPresenter;
import com.lanvonex.mobile.shortcuts.ShortcutBuilder;
import com.lanvonex.mobile.views.castcontroller.CastControllerPresenter;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.base.StreamSettingsCache;
import app.channel.data.ChannelStore;
import app.content.AlertDialogPresenter;
import app.content.LegalTextBuilder;
import app.deeplink2.DeepLinkDispatcher;
import app.deeplink2.LinkResolver;
import app.purchase.GooglePurchaseInteractor;
import app.recording.actions.RecordingDataSource;
import app.storage2.CatalogCache;
import app.storage2.SessionManager;
import app.ui.toast.ToastFactory;

public final class MobileActivityInjector {
  public static void injectPlaybackPresenter(MobileActivity instance,
      PlaybackPresenter playbackPresenter) {
    instance.playbackPresenter = playbackPresenter;
  }

  /**
   * Sets recordingDataSource, not a profile repository.
   */
  public static void injectProfileRepository(MobileActivity instance,
      RecordingDataSource recordingDataSource) {
    instance.recordingDataSource = recordingDataSource;
  }

  /**
   * Sets sessionManager from a SessionManager.
   */
  public static void injectAppConfig(MobileActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectShortcutBuilder(MobileActivity instance,
      ShortcutBuilder shortcutBuilder) {
    instance.shortcutBuilder = shortcutBuilder;
  }

  /**
   * Sets streamSettingsCache.
   */
  public static void injectSessionStore(MobileActivity instance,
      StreamSettingsCache streamSettingsCache) {
    instance.streamSettingsCache = streamSettingsCache;
  }

  /**
   * Sets legalTextBuilder; no config repository is involved.
   */
  public static void injectConfigRepository(MobileActivity instance,
      LegalTextBuilder legalTextBuilder) {
    instance.legalTextBuilder = legalTextBuilder;
  }

  /**
   * Sets purchaseJsonMapper.
   */
  public static void injectLifecycleHelper(MobileActivity instance,
      PurchaseJsonMapper purchaseJsonMapper) {
    instance.purchaseJsonMapper = purchaseJsonMapper;
  }

  /**
   * Sets toastFactory from a ToastFactory.
   */
  public static void injectAnalyticsTracker(MobileActivity instance, ToastFactory toastFactory) {
    instance.toastFactory = toastFactory;
  }

  /**
   * Sets trackingDispatcher.
   */
  public static void injectTrackingEvents(MobileActivity instance,
      TrackingDispatcher trackingDispatcher) {
    instance.trackingDispatcher = trackingDispatcher;
  }

  /**
   * Sets trackingObjectFactory.
   */
  public static void injectTrackingHelper(MobileActivity instance,
      TrackingObjectFactory trackingObjectFactory) {
    instance.trackingObjectFactory = trackingObjectFactory;
  }

  /**
   * Sets defaultBrandConfig from a DefaultBrandConfig.
   */
  public static void injectPreferences(MobileActivity instance,
      DefaultBrandConfig defaultBrandConfig) {
    instance.defaultBrandConfig = defaultBrandConfig;
  }

  public static void injectEpisodeWatchIntentFactory(MobileActivity instance,
      VodEpisodeWatchIntentParamsFactory episodeWatchIntentParamsFactory) {
    instance.episodeWatchIntentParamsFactory = episodeWatchIntentParamsFactory;
  }

  /**
   * Sets vodMovieRepository.
   */
  public static void injectVodHub(MobileActivity instance, VodMovieRepository vodMovieRepository) {
    instance.vodMovieRepository = vodMovieRepository;
  }

  public static void injectMovieWatchIntentFactory(MobileActivity instance,
      VodMovieWatchIntentParamsFactory movieWatchIntentParamsFactory) {
    instance.movieWatchIntentParamsFactory = movieWatchIntentParamsFactory;
  }

  /**
   * Sets vodSeriesRepository.
   */
  public static void injectVodFeature(MobileActivity instance,
      VodSeriesRepository vodSeriesRepository) {
    instance.vodSeriesRepository = vodSeriesRepository;
  }

  /**
   * Sets sessionRepository, a SessionRepository.
   */
  public static void injectRecordingService(MobileActivity instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  /**
   * Sets alertDialogPresenter.
   */
  public static void injectSettings(MobileActivity instance,
      AlertDialogPresenter alertDialogPresenter) {
    instance.alertDialogPresenter = alertDialogPresenter;
  }

  /**
   * Sets androidOsProvider.
   */
  public static void injectVideoHelper(MobileActivity instance,
      AndroidOsProvider androidOsProvider) {
    instance.androidOsProvider = androidOsProvider;
  }

  /**
   * Sets appPreferences from an AppPreferences.
   */
  public static void injectAppInfo(MobileActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Sets appboyTracking.
   */
  public static void injectTrackingSession(MobileActivity instance, AppboyTracking appboyTracking) {
    instance.appboyTracking = appboyTracking;
  }

  public static void injectCastControllerPresenter(MobileActivity instance,
      CastControllerPresenter castControllerPresenter) {
    instance.castControllerPresenter = castControllerPresenter;
  }

  /**
   * Takes a CastController and sets castController.
   */
  public static void injectCastSession(MobileActivity instance, CastController castController) {
    instance.castController = castController;
  }

  /**
   * Takes a CastHelper, not a CastManager, and sets castHelper; the CastManager goes through
   * injectCastController.
   */
  public static void injectCastManager(MobileActivity instance, CastHelper castHelper) {
    instance.castHelper = castHelper;
  }

  /**
   * Sets castMenuIconController.
   */
  public static void injectCastDeviceProvider(MobileActivity instance,
      CastMenuIconController castMenuIconController) {
    instance.castMenuIconController = castMenuIconController;
  }

  /**
   * Sets catalogCache from a CatalogCache.
   */
  public static void injectBookmarks(MobileActivity instance, CatalogCache catalogCache) {
    instance.catalogCache = catalogCache;
  }

  /**
   * Sets channelDataSource from a ChannelStore.
   */
  public static void injectDataSource(MobileActivity instance, ChannelStore channelDataSource) {
    instance.channelDataSource = channelDataSource;
  }

  /**
   * Sets channelsUpdateScheduler.
   */
  public static void injectChannelRepository(MobileActivity instance,
      ChannelsUpdateScheduler channelsUpdateScheduler) {
    instance.channelsUpdateScheduler = channelsUpdateScheduler;
  }

  /**
   * Sets consentDialogPresenter.
   */
  public static void injectDetailsPresenter(MobileActivity instance,
      ConsentDialogPresenter consentDialogPresenter) {
    instance.consentDialogPresenter = consentDialogPresenter;
  }

  /**
   * Sets deepLinkDispatcher.
   */
  public static void injectPlayerModel(MobileActivity instance,
      DeepLinkDispatcher deepLinkDispatcher) {
    instance.deepLinkDispatcher = deepLinkDispatcher;
  }

  /**
   * Sets linkResolver from a LinkResolver.
   */
  public static void injectLoginAnalytics(MobileActivity instance, LinkResolver linkResolver) {
    instance.linkResolver = linkResolver;
  }

  /**
   * Sets drawerFragmentFactory.
   */
  public static void injectRecordingsPresenter(MobileActivity instance,
      DrawerFragmentFactory drawerFragmentFactory) {
    instance.drawerFragmentFactory = drawerFragmentFactory;
  }

  /**
   * Takes a CastManager and sets castManager.
   */
  public static void injectCastController(MobileActivity instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  /**
   * Sets deviceHelper.
   */
  public static void injectTabletUiHelper(MobileActivity instance,
      com.lanvonex.mobile.device.DeviceHelper deviceHelper) {
    instance.deviceHelper = deviceHelper;
  }

  public static void injectMenuPresenter(MobileActivity instance,
      MenuPresenter menuPresenter) {
    instance.menuPresenter = menuPresenter;
  }

  /**
   * Sets epgUpdateScheduler, not a repository; the EpgRepository2 goes through injectEpgCache.
   */
  public static void injectEpgRepository(MobileActivity instance,
      EpgUpdateScheduler epgUpdateScheduler) {
    instance.epgUpdateScheduler = epgUpdateScheduler;
  }

  public static void injectEpgCache(MobileActivity instance, EpgRepository2 epgRepository2) {
    instance.epgRepository2 = epgRepository2;
  }

  /**
   * Sets recallTimer from a RecallTimer.
   */
  public static void injectNetworkMonitor(MobileActivity instance,
      RecallTimer recallTimer) {
    instance.recallTimer = recallTimer;
  }

  /**
   * Sets googlePurchaseInteractor.
   */
  public static void injectSubscriptionService(MobileActivity instance,
      GooglePurchaseInteractor googlePurchaseInteractor) {
    instance.googlePurchaseInteractor = googlePurchaseInteractor;
  }

  /**
   * Sets crossGradingPresenter.
   */
  public static void injectChannelPresenter(MobileActivity instance,
      CrossGradingPresenter crossGradingPresenter) {
    instance.crossGradingPresenter = crossGradingPresenter;
  }

  /**
   * Sets interstitialAdPresenter.
   */
  public static void injectRemoteConfig(MobileActivity instance,
      InterstitialAdPresenter interstitialAdPresenter) {
    instance.interstitialAdPresenter = interstitialAdPresenter;
  }

  /**
   * Sets localRecordingRepository.
   */
  public static void injectRecordingStore(MobileActivity instance,
      LocalRecordingRepository localRecordingRepository) {
    instance.localRecordingRepository = localRecordingRepository;
  }

  public static void injectLoginService(MobileActivity instance,
      LoginSessionManager loginSessionManager) {
    instance.loginSessionManager = loginSessionManager;
  }

  /**
   * Sets miniDetailPresenter.
   */
  public static void injectDetailComponent(MobileActivity instance,
      MiniDetailPresenter miniDetailPresenter) {
    instance.miniDetailPresenter = miniDetailPresenter;
  }
}
