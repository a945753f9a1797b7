package app.sso.di;

import com.amazon.identity.auth.device.api.authorization.Scope;

public final class AmazonScopesFactory implements e.b.d_2<Scope[]> {
  private final AmazonModule module;

  public AmazonScopesFactory(AmazonModule module) {
    this.module = module;
  }

  public static e.b.d_2<Scope[]> create(AmazonModule module) {
    return new AmazonScopesFactory(module);
  }

  /**
   * Supplies the Scope array from AmazonModule. The array is one of the inputs to the Amazon
   * provider.
   */
  @Override
  public Scope[] get() {
    return e.b.f_2.b(module.provideAmazonScopes(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
