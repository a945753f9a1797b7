/*
 * Assembles a CastHelper from nineteen injected dependencies. They include the Context, core
 * service, brand config and preferences, clock, timer, channel data and logo helpers, cast session
 * and context holders, media-info and load-request factories, a PlayableCastResolver and a
 * ContentIdFactory. The providers are stored unresolved. Each get call resolves all of them in
 * constructor-parameter order and returns a new CastHelper. Some of these types are the same ones
 * CastRepositoryFactory, CastHolderFactory and CastWatchIntentHandlerFactory build.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.cast.api.model.ContentIdFactory;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.service.CoreService;
import com.lanvonex.core.util.ImageUrlBuilder;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.cast.CastMediaLoadRequestFactory;
import app.cast.CastMediaMapper;
import app.cast.PlayableMediaInfoFactory;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelData.ChannelDataBuilder;
import app.content.Clock;
import app.content.TimeRange;
import app.storage2.SessionManager;

import inject.internal.Factory;

import javax.inject.Provider;

public final class PlayerControllerFactory implements Factory<CastHelper> {
    private final Provider<Context> contextProvider;

    private final Provider<CoreService> serviceProvider;

    private final Provider<DefaultBrandConfig> variantProvider;

    /**
     * Supplies the AppPreferences passed as the fourth constructor argument.
     */
    private final Provider<AppPreferences> configProvider;

    /**
     * Supplies the Clock passed as the fifth argument.
     */
    private final Provider<Clock> settingsProvider;

    /**
     * Supplies the RecallTimer passed as the sixth argument.
     */
    private final Provider<RecallTimer> utilProvider;

    /**
     * Supplies the ChannelDataBuilder passed as the seventh argument.
     */
    private final Provider<ChannelDataBuilder> cacheProvider;

    /**
     * Supplies the SessionManagerProvider passed as the eighth argument.
     */
    private final Provider<SessionManagerProvider> repositoryProvider;

    /**
     * Supplies the ImageUrlBuilder passed as the ninth argument.
     */
    private final Provider<ImageUrlBuilder> userProvider;

    /**
     * Supplies the ChannelAvailability passed as the tenth argument.
     */
    private final Provider<ChannelAvailability> tokenProvider;

    /**
     * Supplies the ChannelLogoUrlProvider passed as the eleventh argument.
     */
    private final Provider<ChannelLogoUrlProvider> channelProvider;

    /**
     * Supplies the TimeRange passed as the twelfth argument.
     */
    private final Provider<TimeRange> sessionProvider;

    private final Provider<CastContextProvider> castHolderProvider;

    /**
     * Supplies the SessionManager passed as the fourteenth argument.
     */
    private final Provider<SessionManager> watchProvider;

    /**
     * Supplies the PlayableMediaInfoFactory passed as the fifteenth argument.
     */
    private final Provider<PlayableMediaInfoFactory> streamProvider;

    /**
     * Supplies the CastMediaLoadRequestFactory passed as the sixteenth argument.
     */
    private final Provider<CastMediaLoadRequestFactory> streamSettingsProvider;

    /**
     * Supplies the PlayableCastResolver passed as the seventeenth argument.
     */
    private final Provider<PlayableCastResolver> watchIntentProvider;

    /**
     * Supplies the ContentIdFactory passed as the eighteenth argument.
     */
    private final Provider<ContentIdFactory> castApiProvider;

    /**
     * Supplies the CastMediaMapper passed as the last argument.
     */
    private final Provider<CastMediaMapper> cacheSettingsProvider;

    public PlayerControllerFactory(
            Provider<Context> contextProvider,
            Provider<CoreService> serviceProvider,
            Provider<DefaultBrandConfig> variantProvider,
            Provider<AppPreferences> configProvider,
            Provider<Clock> settingsProvider,
            Provider<RecallTimer> utilProvider,
            Provider<ChannelDataBuilder> cacheProvider,
            Provider<SessionManagerProvider> repositoryProvider,
            Provider<ImageUrlBuilder> userProvider,
            Provider<ChannelAvailability> tokenProvider,
            Provider<ChannelLogoUrlProvider> channelProvider,
            Provider<TimeRange> sessionProvider,
            Provider<CastContextProvider> castHolderProvider,
            Provider<SessionManager> watchProvider,
            Provider<PlayableMediaInfoFactory> streamProvider,
            Provider<CastMediaLoadRequestFactory> streamSettingsProvider,
            Provider<PlayableCastResolver> watchIntentProvider,
            Provider<ContentIdFactory> castApiProvider,
            Provider<CastMediaMapper> cacheSettingsProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.variantProvider = variantProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.utilProvider = utilProvider;
        this.cacheProvider = cacheProvider;
        this.repositoryProvider = repositoryProvider;
        this.userProvider = userProvider;
        this.tokenProvider = tokenProvider;
        this.channelProvider = channelProvider;
        this.sessionProvider = sessionProvider;
        this.castHolderProvider = castHolderProvider;
        this.watchProvider = watchProvider;
        this.streamProvider = streamProvider;
        this.streamSettingsProvider = streamSettingsProvider;
        this.watchIntentProvider = watchIntentProvider;
        this.castApiProvider = castApiProvider;
        this.cacheSettingsProvider = cacheSettingsProvider;
    }

    @Override
    public CastHelper get() {
        // All nineteen providers are resolved on every call. The arguments are positional and
        // several share types with nothing to check their order, so reordering the CastHelper
        // constructor means reordering this list to match.
        return new CastHelper(contextProvider.get(),
                serviceProvider.get(),
                variantProvider.get(),
                configProvider.get(),
                settingsProvider.get(),
                utilProvider.get(),
                cacheProvider.get(),
                repositoryProvider.get(),
                userProvider.get(),
                tokenProvider.get(),
                channelProvider.get(),
                sessionProvider.get(),
                castHolderProvider.get(),
                watchProvider.get(),
                streamProvider.get(),
                streamSettingsProvider.get(),
                watchIntentProvider.get(),
                castApiProvider.get(),
                cacheSettingsProvider.get());
    }

    public static Factory<CastHelper> create(
            Provider<Context> contextProvider,
            Provider<CoreService> serviceProvider,
            Provider<DefaultBrandConfig> variantProvider,
            Provider<AppPreferences> configProvider,
            Provider<Clock> settingsProvider,
            Provider<RecallTimer> utilProvider,
            Provider<ChannelDataBuilder> cacheProvider,
            Provider<SessionManagerProvider> repositoryProvider,
            Provider<ImageUrlBuilder> userProvider,
            Provider<ChannelAvailability> tokenProvider,
            Provider<ChannelLogoUrlProvider> channelProvider,
            Provider<TimeRange> sessionProvider,
            Provider<CastContextProvider> castHolderProvider,
            Provider<SessionManager> watchProvider,
            Provider<PlayableMediaInfoFactory> streamProvider,
            Provider<CastMediaLoadRequestFactory> streamSettingsProvider,
            Provider<PlayableCastResolver> watchIntentProvider,
            Provider<ContentIdFactory> castApiProvider,
            Provider<CastMediaMapper> cacheSettingsProvider) {
        // The static entry point. It keeps the providers in constructor order and resolves none of
        // them.
        return new PlayerControllerFactory(contextProvider,
                serviceProvider,
                variantProvider,
                configProvider,
                settingsProvider,
                utilProvider,
                cacheProvider,
                repositoryProvider,
                userProvider,
                tokenProvider,
                channelProvider,
                sessionProvider,
                castHolderProvider,
                watchProvider,
                streamProvider,
                streamSettingsProvider,
                watchIntentProvider,
                castApiProvider,
                cacheSettingsProvider);
    }
}
