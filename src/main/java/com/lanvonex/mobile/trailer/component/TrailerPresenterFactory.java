/*
 * Produces an EpisodeViewStateSource by passing a view-state mapper and a VodStatusRepository,
 * both taken from providers, to VodEpisodeStateFactory.createEpisodeStates. The factory itself
 * caches nothing, so every get builds a new source. DaggerTrailerComponent wraps it in DoubleCheck
 * to keep one.
 */
package com.lanvonex.mobile.trailer.component;

import static inject.internal.Preconditions.checkNotNull;

import com.lanvonex.core.component.hub.vod.presenter.episode.EpisodeViewStateSource;
import com.lanvonex.core.component.hub.vod.presenter.episode.VodEpisodeViewStateMapper;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;

import inject.internal.Factory;
import javax.inject.Provider;

public final class TrailerPresenterFactory implements Factory<EpisodeViewStateSource> {
    private final VodEpisodeStateFactory component;
    private final Provider<VodEpisodeViewStateMapper> presenterProvider;
    private final Provider<VodStatusRepository> orderProvider;

    public TrailerPresenterFactory(VodEpisodeStateFactory instance, Provider<VodEpisodeViewStateMapper> vodDetailProvider, Provider<VodStatusRepository> repositoryProvider) {
        this.component = instance;
        this.presenterProvider = vodDetailProvider;
        this.orderProvider = repositoryProvider;
    }

    /**
     * Returns a new factory that holds the given providers; it does not call them yet.
     */
    public static Factory<EpisodeViewStateSource> create(VodEpisodeStateFactory instance,
                                                         Provider<VodEpisodeViewStateMapper> vodDetailProvider, Provider<VodStatusRepository> repositoryProvider) {
        return new TrailerPresenterFactory(instance, vodDetailProvider, repositoryProvider);
    }

    /**
     * Both providers are queried on each call, in argument order. A null from createEpisodeStates
     * throws NullPointerException with the message shown.
     */
    @Override
    public EpisodeViewStateSource get() {
        return checkNotNull(
                component.createEpisodeStates(presenterProvider.get(), orderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
