/*
 * Dagger factory for ChannelLogoUrlProvider. get() asks both providers for their current instances
 * and passes them to the constructor, so each call returns a new provider object. create wraps the
 * two providers into a factory, and newInstance builds the provider from instances already at
 * hand.
 */
package com.lanvonex.core.component.channel;

import app.channel.data.ChannelQualityProvider;
import app.storage2.SessionManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory: a new ChannelLogoUrlProvider over the session and the channel quality provider on each get(). */
public final class ChannelLogoUrlProviderFactory implements Factory<ChannelLogoUrlProvider> {
  /**
   * Both providers are only asked inside get(), never when the factory is constructed.
   */
  private final Provider<SessionManager> sessionPrefsProvider;
  private final Provider<ChannelQualityProvider> channelQualityProviderProvider;

  public ChannelLogoUrlProviderFactory(Provider<SessionManager> sessionPrefsProvider, Provider<ChannelQualityProvider> channelQualityProviderProvider) {
    this.sessionPrefsProvider = sessionPrefsProvider;
    this.channelQualityProviderProvider = channelQualityProviderProvider;
  }

  @Override
  public ChannelLogoUrlProvider get() {
    // Creates no cached instance: two get() calls give two separate ChannelLogoUrlProvider
    // objects.
    return new ChannelLogoUrlProvider(sessionPrefsProvider.get(), channelQualityProviderProvider.get());
  }

  public static ChannelLogoUrlProviderFactory create(Provider<SessionManager> sessionPrefsProvider, Provider<ChannelQualityProvider> channelQualityProviderProvider) {
    return new ChannelLogoUrlProviderFactory(sessionPrefsProvider, channelQualityProviderProvider);
  }

  public static ChannelLogoUrlProvider newInstance(SessionManager sessionPrefs, ChannelQualityProvider channelQualityProvider) {
    return new ChannelLogoUrlProvider(sessionPrefs, channelQualityProvider);
  }
}
