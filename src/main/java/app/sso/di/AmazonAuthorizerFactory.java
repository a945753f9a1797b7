package app.sso.di;

import com.lanvonex.ssomanager.provider.amazon.AmazonSdkWrapper;

public final class AmazonAuthorizerFactory implements e.b.d_2<AmazonSdkWrapper> {
  private final AmazonModule module;

  public AmazonAuthorizerFactory(AmazonModule module) {
    this.module = module;
  }

  public static e.b.d_2<AmazonSdkWrapper> create(AmazonModule module) {
    return new AmazonAuthorizerFactory(module);
  }

  /**
   * Supplies the AmazonSdkWrapper from AmazonModule, with the same non-null message as the other
   * module factories.
   */
  @Override
  public AmazonSdkWrapper get() {
    return e.b.f_2.b(module.provideAmazonSdkWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
