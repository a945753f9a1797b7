package app.sso.di;

import com.lanvonex.ssomanager.provider.amazon.RequestContextFactory;

public final class AmazonProviderFactory implements dagger.internal.Factory<RequestContextFactory> {
  private final SsoProviderFactory module;

  public AmazonProviderFactory(SsoProviderFactory module) {
    this.module = module;
  }

  public static dagger.internal.Factory<RequestContextFactory> create(SsoProviderFactory module) {
    return new AmazonProviderFactory(module);
  }

  /**
   * Supplies the RequestContextFactory from SsoProviderFactory. A null result is flagged by the message
   * passed along.
   */
  @Override
  public RequestContextFactory get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideRequestContextFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
