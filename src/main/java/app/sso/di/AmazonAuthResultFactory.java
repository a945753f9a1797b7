/*
 * Dagger factory for the Amazon ResponseMapper. Each get() asks
 * SsoProviderFactory.provideAmazonResponseMapper again and throws NullPointerException with the
 * given message on a null result. DaggerSsoComponent wraps this factory in DoubleCheck, so the
 * module is asked only once per component.
 */
package app.sso.di;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.lanvonex.ssomanager.provider.ResponseMapper;

public final class AmazonAuthResultFactory implements dagger.internal.Factory<ResponseMapper<AuthorizeResult, AuthError>> {
  private final SsoProviderFactory module;

  public AmazonAuthResultFactory(SsoProviderFactory module) {
    this.module = module;
  }

  public static dagger.internal.Factory<ResponseMapper<AuthorizeResult, AuthError>> create(SsoProviderFactory module) {
    return new AmazonAuthResultFactory(module);
  }

  /**
   * Supplies the ResponseMapper typed on AuthorizeResult and AuthError from SsoProviderFactory.
   * SsoProviderFactory2 hands it to the Amazon provider.
   */
  @Override
  public ResponseMapper<AuthorizeResult, AuthError> get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideAmazonResponseMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
