/*
 * Supplies ChannelQualityProvider objects for injection, resolving the NetworkStatus only when
 * get() runs. newInstance skips the provider and builds from a NetworkStatus already in hand.
 */
package app.channel.data;

import app.content.NetworkStatus;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory: a new ChannelQualityProvider over the NetworkStatus on each get(). */
public final class ChannelQualityProviderFactory implements Factory<ChannelQualityProvider> {
  private final Provider<NetworkStatus> connectivityProviderProvider;

  public ChannelQualityProviderFactory(Provider<NetworkStatus> connectivityProviderProvider) {
    this.connectivityProviderProvider = connectivityProviderProvider;
  }

  @Override
  public ChannelQualityProvider get() {
    // Does a fresh provider lookup per call; results share one NetworkStatus only if its binding
    // returns a single instance.
    return new ChannelQualityProvider(connectivityProviderProvider.get());
  }

  public static ChannelQualityProviderFactory create(Provider<NetworkStatus> connectivityProviderProvider) {
    return new ChannelQualityProviderFactory(connectivityProviderProvider);
  }

  public static ChannelQualityProvider newInstance(NetworkStatus connectivityProvider) {
    return new ChannelQualityProvider(connectivityProvider);
  }
}
