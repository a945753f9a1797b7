/*
 * Supplies GoogleModule's ResponseMapper from String to Exception, the same type
 * OneTapSsoManagerFactory accepts as its result provider.
 */
package app.sso.di;

import com.lanvonex.ssomanager.provider.ResponseMapper;
import inject.internal.Factory;
import inject.internal.Preconditions;

public final class GoogleResultProviderFactory implements Factory<ResponseMapper<String, Exception>> {
  private final GoogleModule module;

  public GoogleResultProviderFactory(GoogleModule module) {
    this.module = module;
  }

  @Override
  public ResponseMapper<String, Exception> get() {
    // The module is asked on every call; a null return throws NullPointerException with the
    // message below.
    return Preconditions.requireNonNull(
        module.provideGoogleResponseMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResponseMapper<String, Exception>> create(GoogleModule module) {
    return new GoogleResultProviderFactory(module);
  }
}
