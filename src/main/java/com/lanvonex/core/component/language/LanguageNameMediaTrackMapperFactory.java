/*
 * Builds LanguageNameMediaTrackMapper objects for the injection graph. Both providers are held
 * from construction and resolved only when get() runs. Sharing of the string provider and track
 * mapper between mappers is therefore decided by the scope of those providers.
 */
package com.lanvonex.core.component.language;

import app.common.base.content.StringProvider;
import app.shared.core.helpers.tracks.AudioTrackMapper;

import inject.internal.Factory;

import javax.inject.Provider;

/** Dagger factory for LanguageNameMediaTrackMapper: a new one over the StringProvider and AudioTrackMapper on each get(). */
public final class LanguageNameMediaTrackMapperFactory implements Factory<LanguageNameMediaTrackMapper> {
    /**
     * This is a Provider that yields the StringProvider, not the StringProvider itself. It is
     * resolved only inside get().
     */
    private final Provider<StringProvider> stringProvider;
    private final Provider<AudioTrackMapper> audioTrackMapperProvider;

    public LanguageNameMediaTrackMapperFactory(Provider<StringProvider> stringProvider, Provider<AudioTrackMapper> audioTrackMapperProvider) {
        this.stringProvider = stringProvider;
        this.audioTrackMapperProvider = audioTrackMapperProvider;
    }

    /**
     * Static entry point that is equivalent to the constructor. It is typed as the Factory
     * interface.
     */
    public static Factory<LanguageNameMediaTrackMapper> create(Provider<StringProvider> stringProvider, Provider<AudioTrackMapper> audioTrackMapperProvider) {
        return new LanguageNameMediaTrackMapperFactory(stringProvider, audioTrackMapperProvider);
    }

    @Override
    public LanguageNameMediaTrackMapper get() {
        // Each call resolves both providers again and passes them in the mapper's constructor
        // order: strings first, then the track mapper.
        return new LanguageNameMediaTrackMapper(stringProvider.get(), audioTrackMapperProvider.get());
    }
}
