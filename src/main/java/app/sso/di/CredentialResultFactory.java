/*
 * Supplies GoogleOneTapModule's mapper whose success type is a kotlin Pair of two Strings and
 * whose failure type is Exception.
 */
package app.sso.di;

import com.lanvonex.ssomanager.provider.ResponseMapper;
import inject.internal.Factory;
import inject.internal.Preconditions;
import kotlin.Pair;

public final class CredentialResultFactory implements Factory<ResponseMapper<Pair<String, String>, Exception>> {
  private final GoogleOneTapModule module;

  public CredentialResultFactory(GoogleOneTapModule module) {
    this.module = module;
  }

  @Override
  public ResponseMapper<Pair<String, String>, Exception> get() {
    // Each get makes a fresh module call; null becomes a NullPointerException with this message,
    // so a consumer always gets a non-null mapper.
    return Preconditions.requireNonNull(
        module.provideCredentialsResponseMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResponseMapper<Pair<String, String>, Exception>> create(
      GoogleOneTapModule module) {
    return new CredentialResultFactory(module);
  }
}
