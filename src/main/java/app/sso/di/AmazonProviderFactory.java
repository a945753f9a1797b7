package app.sso.di;

import com.lanvonex.ssomanager.provider.amazon.RequestContextFactory;

public final class AmazonProviderFactory implements e.b.d_2<RequestContextFactory> {
  private final AmazonModule module;

  public AmazonProviderFactory(AmazonModule module) {
    this.module = module;
  }

  public static e.b.d_2<RequestContextFactory> create(AmazonModule module) {
    return new AmazonProviderFactory(module);
  }

  /**
   * Supplies the RequestContextFactory from AmazonModule. A null result is flagged by the message
   * passed along.
   */
  @Override
  public RequestContextFactory get() {
    return e.b.f_2.b(module.provideRequestContextFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
