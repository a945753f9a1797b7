package app.sso.di;

import com.lanvonex.ssomanager.provider.amazon.RequestContextFactory;

public final class AmazonProviderFactory implements dagger.internal.Factory<RequestContextFactory> {
  private final AmazonModule module;

  public AmazonProviderFactory(AmazonModule module) {
    this.module = module;
  }

  public static dagger.internal.Factory<RequestContextFactory> create(AmazonModule module) {
    return new AmazonProviderFactory(module);
  }

  /**
   * Supplies the RequestContextFactory from AmazonModule. A null result is flagged by the message
   * passed along.
   */
  @Override
  public RequestContextFactory get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideRequestContextFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
