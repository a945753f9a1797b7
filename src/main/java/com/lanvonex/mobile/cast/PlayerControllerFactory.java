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
import app.channel.data.ChannelDataBuilder;
import app.content.Clock;
import app.content.TimeRange;
import app.storage2.SessionManager;

import inject.internal.d_2;

import g.a.a;

/**
 * Creates a new CastHelper on every get(), resolving all nineteen providers at that moment. Field
 * names do not follow the types they hold: settingsProvider holds a Clock and userProvider an
 * ImageUrlBuilder. Only the position in the call in get() ties each value to a CastHelper
 * parameter.
 */
public final class PlayerControllerFactory implements d_2<CastHelper> {
    private final a<Context> contextProvider;

    private final a<CoreService> serviceProvider;

    private final a<DefaultBrandConfig> variantProvider;

    private final a<AppPreferences> configProvider;

    private final a<Clock> settingsProvider;

    private final a<RecallTimer> utilProvider;

    private final a<ChannelDataBuilder> cacheProvider;

    private final a<SessionManagerProvider> repositoryProvider;

    private final a<ImageUrlBuilder> userProvider;

    private final a<ChannelAvailability> tokenProvider;

    private final a<ChannelLogoUrlProvider> channelProvider;

    private final a<TimeRange> sessionProvider;

    private final a<CastContextProvider> castHolderProvider;

    private final a<SessionManager> watchProvider;

    private final a<PlayableMediaInfoFactory> streamProvider;

    private final a<CastMediaLoadRequestFactory> streamSettingsProvider;

    private final a<PlayableCastResolver> watchIntentProvider;

    private final a<ContentIdFactory> castApiProvider;

    private final a<CastMediaMapper> cacheSettingsProvider;

    /**
     * Stores the providers only. No dependency is resolved until get(), so building the factory
     * creates none of them.
     */
    public PlayerControllerFactory(
            a<Context> contextProvider,
            a<CoreService> serviceProvider,
            a<DefaultBrandConfig> variantProvider,
            a<AppPreferences> configProvider,
            a<Clock> settingsProvider,
            a<RecallTimer> utilProvider,
            a<ChannelDataBuilder> cacheProvider,
            a<SessionManagerProvider> repositoryProvider,
            a<ImageUrlBuilder> userProvider,
            a<ChannelAvailability> tokenProvider,
            a<ChannelLogoUrlProvider> channelProvider,
            a<TimeRange> sessionProvider,
            a<CastContextProvider> castHolderProvider,
            a<SessionManager> watchProvider,
            a<PlayableMediaInfoFactory> streamProvider,
            a<CastMediaLoadRequestFactory> streamSettingsProvider,
            a<PlayableCastResolver> watchIntentProvider,
            a<ContentIdFactory> castApiProvider,
            a<CastMediaMapper> cacheSettingsProvider) {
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

    /**
     * The argument order must follow CastHelper's constructor. It matches the order of the fields
     * and constructor parameters above, so a dependency added in one place needs the same position
     * in all of them.
     */
    @Override
    public CastHelper get() {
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

    /**
     * Static entry point that passes every provider through in constructor order. Adding a
     * dependency means changing the fields, the constructor, get() and this method together.
     */
    public static d_2<CastHelper> create(
            a<Context> contextProvider,
            a<CoreService> serviceProvider,
            a<DefaultBrandConfig> variantProvider,
            a<AppPreferences> configProvider,
            a<Clock> settingsProvider,
            a<RecallTimer> utilProvider,
            a<ChannelDataBuilder> cacheProvider,
            a<SessionManagerProvider> repositoryProvider,
            a<ImageUrlBuilder> userProvider,
            a<ChannelAvailability> tokenProvider,
            a<ChannelLogoUrlProvider> channelProvider,
            a<TimeRange> sessionProvider,
            a<CastContextProvider> castHolderProvider,
            a<SessionManager> watchProvider,
            a<PlayableMediaInfoFactory> streamProvider,
            a<CastMediaLoadRequestFactory> streamSettingsProvider,
            a<PlayableCastResolver> watchIntentProvider,
            a<ContentIdFactory> castApiProvider,
            a<CastMediaMapper> cacheSettingsProvider) {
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
