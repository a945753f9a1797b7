/*
 * Supplies the FacebookModule's ResponseMapper from AccessToken to Exception on each get call,
 * rejecting null.
 */
package app.sso.di;

import com.facebook.AccessToken;
import com.lanvonex.ssomanager.provider.ResponseMapper;
import inject.internal.Factory;
import inject.internal.Preconditions;

public final class AccessTokenResultFactory implements Factory<ResponseMapper<AccessToken, Exception>> {
  private final FacebookModule module;

  public AccessTokenResultFactory(FacebookModule module) {
    this.module = module;
  }

  @Override
  public ResponseMapper<AccessToken, Exception> get() {
    // Each call asks the module again; a null result throws NullPointerException with the message
    // below, so a consumer never receives null.
    return Preconditions.requireNonNull(
        module.provideFacebookResponseMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResponseMapper<AccessToken, Exception>> create(FacebookModule module) {
    return new AccessTokenResultFactory(module);
  }
}
