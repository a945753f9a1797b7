package app.sso.di;

public final class LifecycleOwnerFactory implements dagger.internal.Factory<androidx.lifecycle.Lifecycle> {
  private final AmazonModule module;

  public LifecycleOwnerFactory(AmazonModule module) {
    this.module = module;
  }

  public static dagger.internal.Factory<androidx.lifecycle.Lifecycle> create(AmazonModule module) {
    return new LifecycleOwnerFactory(module);
  }

  /**
   * Supplies the lifecycle owner from AmazonModule. It is one of the inputs to the Amazon
   * provider.
   */
  @Override
  public androidx.lifecycle.Lifecycle get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideLifecycleOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
