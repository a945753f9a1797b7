/*
 * Static setters that each assign one field of MobilePlayerFragment, and no two assign the same
 * field, so they can run in any order and a repeated call only overwrites its own field. Through
 * them the fragment receives the PlaybackOrchestrator, the presenters for controls, recordings,
 * program end, ads and youth PIN, channel data sources, four cast-related objects and app services
 * such as network status, strings and tracking. The stored type often differs from the setter's
 * name, e.g. injectZappingFacade takes DataSourceSelectors, while the field name always matches
 * the setter.
 */
package com.lanvonex.mobile.fragments;

import app.base.DefaultBrandConfig;
import app.base.StreamSettingsCache;
import app.cast.CastWrapper;
import app.channel.ChannelsDataProvider;
import app.channel.data.ChannelStore;
import app.content.NetworkStatus;
import app.content.PipController;
import app.content.SnackbarPresenter;
import app.common.base.content.StringProvider;
import app.ads.VideoPlayerAdPresenter;
import youth.pin.PinPresenter;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.player.PlayerControlsStateFactory;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingPresenter;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import com.lanvonex.mobile.features.playback.PlaybackOrchestrator;
import com.lanvonex.mobile.confirm.ProgramActionsPresenter;
import com.lanvonex.mobile.views.ProgramEndPresenter;
import com.lanvonex.mobile.views.channellist.DataSourceSelectors;
import com.lanvonex.mobile.views.channellist.ProgramStreamInfoFactory;
import javax.inject.Provider;

/**
 * Static setters for the injected fields of MobilePlayerFragment, one per field, called by the fragment component.
 */
public final class MobilePlayerFragmentInjector {
    public static void injectEasycastOnboardingPresenter(final MobilePlayerFragment instance, final EasycastOnboardingPresenter easycastOnboardingPresenter) {
        instance.easycastOnboardingPresenter = easycastOnboardingPresenter;
    }

    public static void injectPlayerControlViewStateProvider(final MobilePlayerFragment instance, final PlayerControlsStateFactory playerControlViewStateProvider) {
        instance.playerControlViewStateProvider = playerControlViewStateProvider;
    }

    public static void injectPlayerControlStreamInfoViewStateProvider(final MobilePlayerFragment instance, final StreamInfoViewStateFactory playerControlStreamInfoViewStateProvider) {
        instance.playerControlStreamInfoViewStateProvider = playerControlStreamInfoViewStateProvider;
    }

    /**
     * The orchestrator the fragment uses for cast playback and restart, and for saving the stream
     * so it can resume later.
     */
    public static void injectPlaybackOrchestrator(final MobilePlayerFragment instance, final PlaybackOrchestrator playbackOrchestrator) {
        instance.playbackOrchestrator = playbackOrchestrator;
    }

    public static void injectZappingFacade(final MobilePlayerFragment instance, final DataSourceSelectors zappingFacade) {
        instance.zappingFacade = zappingFacade;
    }

    public static void injectProgramBaseInfoMapper(final MobilePlayerFragment instance, final ProgramStreamInfoFactory programBaseInfoMapper) {
        instance.programBaseInfoMapper = programBaseInfoMapper;
    }

    /**
     * A VideoPlayerAdPresenter stored under the brandingDayAdPresenter name.
     */
    public static void injectBrandingDayAdPresenter(final MobilePlayerFragment instance, final VideoPlayerAdPresenter brandingDayAdPresenter) {
        instance.brandingDayAdPresenter = brandingDayAdPresenter;
    }

    public static void injectWatchIntentFactory(final MobilePlayerFragment instance, final WatchIntentFactory watchIntentFactory) {
        instance.watchIntentFactory = watchIntentFactory;
    }

    /**
     * The brand config is stored as variant.
     */
    public static void injectVariant(final MobilePlayerFragment instance, final DefaultBrandConfig variant) {
        instance.variant = variant;
    }

    public static void injectAndroidOSProvider(final MobilePlayerFragment instance, final AndroidOsProvider androidOSProvider) {
        instance.androidOSProvider = androidOSProvider;
    }

    public static void injectPictureInPictureProvider(final MobilePlayerFragment instance, final PipController pictureInPictureProvider) {
        instance.pictureInPictureProvider = pictureInPictureProvider;
    }

    /**
     * The ProgramActionsPresenter is kept as mobileRecordingPresenter.
     */
    public static void injectMobileRecordingPresenter(final MobilePlayerFragment instance, final ProgramActionsPresenter mobileRecordingPresenter) {
        instance.mobileRecordingPresenter = mobileRecordingPresenter;
    }

    public static void injectZapiImageUrlFactory(final MobilePlayerFragment instance, final ImageUrlBuilder zapiImageUrlFactory) {
        instance.zapiImageUrlFactory = zapiImageUrlFactory;
    }

    public static void injectChannelLogoUriFactory(final MobilePlayerFragment instance, final ChannelLogoUrlProvider channelLogoUriFactory) {
        instance.channelLogoUriFactory = channelLogoUriFactory;
    }

    /**
     * Stores the Provider itself rather than a presenter; the fragment gets each
     * MobileVideoControllerPresenter by calling get, and whether that yields a new or shared
     * instance depends on the binding's scope.
     */
    public static void injectMobileVideoControllerPresenterProvider(final MobilePlayerFragment instance, final Provider<MobileVideoControllerPresenter> mobileVideoControllerPresenterProvider) {
        instance.mobileVideoControllerPresenterProvider = mobileVideoControllerPresenterProvider;
    }

    /**
     * Also a Provider, so the PinPresenter is obtained through get when the fragment needs one.
     */
    public static void injectYouthPinPresenterProvider(final MobilePlayerFragment instance, final Provider<PinPresenter> youthPinPresenterProvider) {
        instance.youthPinPresenterProvider = youthPinPresenterProvider;
    }

    public static void injectSnackBarProvider(final MobilePlayerFragment instance, final SnackbarPresenter snackBarProvider) {
        instance.snackBarProvider = snackBarProvider;
    }

    /**
     * The ProgramEndPresenter is kept as mobilePlayerPresenter.
     */
    public static void injectMobilePlayerPresenter(final MobilePlayerFragment instance, final ProgramEndPresenter mobilePlayerPresenter) {
        instance.mobilePlayerPresenter = mobilePlayerPresenter;
    }

    /**
     * The same cache type PlaybackOrchestrator.saveState writes the last playable, position, play
     * flag and stop time into.
     */
    public static void injectStreamSettingsCache(final MobilePlayerFragment instance, final StreamSettingsCache streamSettingsCache) {
        instance.streamSettingsCache = streamSettingsCache;
    }

    /**
     * CastHelper is also the type PlaybackOrchestrator prepares remote playback through; this
     * setter gives the fragment its own reference.
     */
    public static void injectCastHelper(final MobilePlayerFragment instance, final CastHelper castHelper) {
        instance.castHelper = castHelper;
    }

    public static void injectTrackingHelper(final MobilePlayerFragment instance, final TrackingDispatcher trackingHelper) {
        instance.trackingHelper = trackingHelper;
    }

    /**
     * The NetworkStatus is kept as connectivityProvider.
     */
    public static void injectConnectivityProvider(final MobilePlayerFragment instance, final NetworkStatus connectivityProvider) {
        instance.connectivityProvider = connectivityProvider;
    }

    public static void injectStringProvider(final MobilePlayerFragment instance, final StringProvider stringProvider) {
        instance.stringProvider = stringProvider;
    }

    public static void injectChannelsDataProvider(final MobilePlayerFragment instance, final ChannelsDataProvider channelsDataProvider) {
        instance.channelsDataProvider = channelsDataProvider;
    }

    /**
     * The ChannelStore is a field separate from channelsDataProvider above.
     */
    public static void injectChannelsDataSource(final MobilePlayerFragment instance, final ChannelStore channelsDataSource) {
        instance.channelsDataSource = channelsDataSource;
    }

    /**
     * The CastManager is stored as easycastManager, one of the four cast fields together with
     * castHelper, castCoordinator and castWrapper.
     */
    public static void injectEasycastManager(final MobilePlayerFragment instance, final CastManager easycastManager) {
        instance.easycastManager = easycastManager;
    }

    /**
     * The CastController is kept as castCoordinator.
     */
    public static void injectCastCoordinator(final MobilePlayerFragment instance, final CastController castCoordinator) {
        instance.castCoordinator = castCoordinator;
    }

    public static void injectCastWrapper(final MobilePlayerFragment instance, final CastWrapper castWrapper) {
        instance.castWrapper = castWrapper;
    }
}
