package app.sso.di;

import com.amazon.identity.auth.device.api.authorization.Scope;

public final class AmazonScopesFactory implements dagger.internal.Factory<Scope[]> {
  private final SsoProviderFactory module;

  public AmazonScopesFactory(SsoProviderFactory module) {
    this.module = module;
  }

  public static dagger.internal.Factory<Scope[]> create(SsoProviderFactory module) {
    return new AmazonScopesFactory(module);
  }

  /**
   * Supplies the Scope array from SsoProviderFactory. The array is one of the inputs to the Amazon
   * provider.
   */
  @Override
  public Scope[] get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideAmazonScopes(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
