package app.sso.di;

public final class LifecycleOwnerFactory implements e.b.d_2<androidx.lifecycle.i_2> {
  private final AmazonModule module;

  public LifecycleOwnerFactory(AmazonModule module) {
    this.module = module;
  }

  public static e.b.d_2<androidx.lifecycle.i_2> create(AmazonModule module) {
    return new LifecycleOwnerFactory(module);
  }

  /**
   * Supplies the lifecycle owner from AmazonModule. It is one of the inputs to the Amazon
   * provider.
   */
  @Override
  public androidx.lifecycle.i_2 get() {
    return e.b.f_2.b(module.provideLifecycleOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
