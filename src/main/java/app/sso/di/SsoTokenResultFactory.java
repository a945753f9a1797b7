/*
 * Dagger factory for the One Tap ResponseMapper typed on String and Exception, taken from
 * GoogleOneTapModule.provideOneTapTokenMapper. A null mapper throws NullPointerException with the
 * message. DaggerSsoComponent scopes it and passes it to the One Tap provider.
 */
package app.sso.di;

import com.lanvonex.ssomanager.provider.ResponseMapper;

public final class SsoTokenResultFactory implements dagger.internal.Factory<ResponseMapper<String, Exception>> {
  private final GoogleOneTapModule module;

  public SsoTokenResultFactory(GoogleOneTapModule module) {
    this.module = module;
  }

  public static dagger.internal.Factory<ResponseMapper<String, Exception>> create(GoogleOneTapModule module) {
    return new SsoTokenResultFactory(module);
  }

  @Override
  public ResponseMapper<String, Exception> get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideOneTapTokenMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
