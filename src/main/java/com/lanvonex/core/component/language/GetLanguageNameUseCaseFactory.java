/*
 * Builds GetLanguageNameUseCase objects for the injection graph. The two providers are stored when
 * the factory is constructed and are resolved only inside get(). Whether the use cases share one
 * repository and one mapper therefore depends on the scope behind those providers, not on this
 * class.
 */
package com.lanvonex.core.component.language;

import app.shared.core.helpers.tracks.AudioTrackMapper;

import inject.internal.Factory;

import javax.inject.Provider;

/** Dagger factory for GetLanguageNameUseCase: a new one over the LanguageRepository and AudioTrackMapper on each get(). */
public final class GetLanguageNameUseCaseFactory implements Factory<GetLanguageNameUseCase> {
    /**
     * Kept unresolved. get() calls it once for each use case it builds.
     */
    private final Provider<LanguageRepository> languageRepositoryProvider;
    private final Provider<AudioTrackMapper> audioTrackMapperProvider;

    public GetLanguageNameUseCaseFactory(Provider<LanguageRepository> languageRepositoryProvider, Provider<AudioTrackMapper> audioTrackMapperProvider) {
        this.languageRepositoryProvider = languageRepositoryProvider;
        this.audioTrackMapperProvider = audioTrackMapperProvider;
    }

    /**
     * Static entry point that is equivalent to the constructor. It returns the Factory interface
     * type, so callers do not depend on this class.
     */
    public static Factory<GetLanguageNameUseCase> create(Provider<LanguageRepository> languageRepositoryProvider, Provider<AudioTrackMapper> audioTrackMapperProvider) {
        return new GetLanguageNameUseCaseFactory(languageRepositoryProvider, audioTrackMapperProvider);
    }

    @Override
    public GetLanguageNameUseCase get() {
        // Both providers are asked again on every call. The repository is passed first, then the
        // mapper, matching the use case's constructor order.
        return new GetLanguageNameUseCase(languageRepositoryProvider.get(), audioTrackMapperProvider.get());
    }
}
