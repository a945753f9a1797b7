package app.sso.di;

import com.lanvonex.ssomanager.provider.ResponseMapper;

public final class SsoTokenResultFactory implements e.b.d_2<ResponseMapper<String, Exception>> {
  private final GoogleOneTapModule module;

  public SsoTokenResultFactory(GoogleOneTapModule module) {
    this.module = module;
  }

  public static e.b.d_2<ResponseMapper<String, Exception>> create(GoogleOneTapModule module) {
    return new SsoTokenResultFactory(module);
  }

  /**
   * Delegates to the one-tap module. The message passed along states that this method must not
   * return null.
   */
  @Override
  public ResponseMapper<String, Exception> get() {
    return e.b.f_2.b(module.provideOneTapTokenMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
