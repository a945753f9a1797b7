/*
 * The provider is kept unresolved and asked for a LocaleHelper only inside get(), never at
 * construction; create() is a static route to the same constructor.
 */
package app.shared.core.helpers.tracks;

import app.content.LocaleHelper;

import inject.internal.Factory;

import javax.inject.Provider;

/** Dagger factory for AudioTrackMapper: a new one over the LocaleHelper on each get(). */
public final class AudioTrackMapperFactory implements Factory<AudioTrackMapper> {
    private final Provider<LocaleHelper> localeHelperProvider;

    public AudioTrackMapperFactory(Provider<LocaleHelper> localeHelperProvider) {
        this.localeHelperProvider = localeHelperProvider;
    }

    public static Factory<AudioTrackMapper> create(Provider<LocaleHelper> localeHelperProvider) {
        return new AudioTrackMapperFactory(localeHelperProvider);
    }

    @Override
    public AudioTrackMapper get() {
        // Nothing is cached, so two get() calls return two distinct mappers.
        return new AudioTrackMapper(localeHelperProvider.get());
    }
}
