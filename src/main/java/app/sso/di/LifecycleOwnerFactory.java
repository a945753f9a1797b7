package app.sso.di;

public final class LifecycleOwnerFactory implements dagger.internal.Factory<androidx.lifecycle.Lifecycle> {
  private final SsoProviderFactory module;

  public LifecycleOwnerFactory(SsoProviderFactory module) {
    this.module = module;
  }

  public static dagger.internal.Factory<androidx.lifecycle.Lifecycle> create(SsoProviderFactory module) {
    return new LifecycleOwnerFactory(module);
  }

  /**
   * Supplies the lifecycle owner from SsoProviderFactory. It is one of the inputs to the Amazon
   * provider.
   */
  @Override
  public androidx.lifecycle.Lifecycle get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
