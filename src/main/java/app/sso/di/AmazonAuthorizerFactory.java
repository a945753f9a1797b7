package app.sso.di;

import com.lanvonex.ssomanager.provider.amazon.AmazonSdkWrapper;

public final class AmazonAuthorizerFactory implements dagger.internal.Factory<AmazonSdkWrapper> {
  private final SsoProviderFactory module;

  public AmazonAuthorizerFactory(SsoProviderFactory module) {
    this.module = module;
  }

  public static dagger.internal.Factory<AmazonSdkWrapper> create(SsoProviderFactory module) {
    return new AmazonAuthorizerFactory(module);
  }

  /**
   * Supplies the AmazonSdkWrapper from SsoProviderFactory, with the same non-null message as the other
   * module factories.
   */
  @Override
  public AmazonSdkWrapper get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideAmazonSdkWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
