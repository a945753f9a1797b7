/*
 * Supplies ChannelAvailability objects for injection. get() resolves the quality provider at call
 * time and builds from it, create keeps a provider for later get() calls, and newInstance builds
 * from an instance already in hand.
 */
package app.channel.data;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory: a new ChannelAvailability over the ChannelQualityProvider on each get(). */
public final class ChannelAvailabilityFactory implements Factory<ChannelAvailability> {
  private final Provider<ChannelQualityProvider> qualityProviderProvider;

  public ChannelAvailabilityFactory(Provider<ChannelQualityProvider> qualityProviderProvider) {
    this.qualityProviderProvider = qualityProviderProvider;
  }

  @Override
  public ChannelAvailability get() {
    // Queries the provider on each call, so whether results share a ChannelQualityProvider depends
    // on how that provider is bound.
    return new ChannelAvailability(qualityProviderProvider.get());
  }

  public static ChannelAvailabilityFactory create(Provider<ChannelQualityProvider> qualityProviderProvider) {
    return new ChannelAvailabilityFactory(qualityProviderProvider);
  }

  public static ChannelAvailability newInstance(ChannelQualityProvider qualityProvider) {
    return new ChannelAvailability(qualityProvider);
  }
}
