/*
 * Assembles the One Tap SsoProvider2 through GoogleOneTapModule.provideOneTapProvider from six
 * injected inputs: the SsoConfig, a SignInClient, a BeginSignInRequest, a String-to-Exception
 * mapper, a mapper whose success type is a Pair of Strings, and an event PublishSubject. It holds
 * only Providers, so nothing is resolved until get, and every get resolves all six again before
 * calling the module. The static create method forwards to the constructor with the arguments in
 * the same order.
 */
package app.sso.di;

import com.lanvonex.ssomanager.SsoConfig;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.lanvonex.ssomanager.provider.ResponseMapper;
import com.lanvonex.ssomanager.provider.SsoEvent;
import com.lanvonex.ssomanager.provider.SsoProvider2;
import inject.internal.Factory;
import inject.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;
import javax.inject.Provider;
import kotlin.Pair;

public final class OneTapSsoManagerFactory implements Factory<SsoProvider2> {
  private final GoogleOneTapModule module;

  private final Provider<SsoConfig> contextProvider;

  private final Provider<SignInClient> signInClientProvider;

  private final Provider<BeginSignInRequest> signInRequestProvider;

  /**
   * Has the same mapper type that GoogleSsoManagerFactory takes, and is distinct from the
   * credential mapper below, whose success value is a pair of Strings.
   */
  private final Provider<ResponseMapper<String, Exception>> resultProvider;

  private final Provider<ResponseMapper<Pair<String, String>, Exception>> credentialResultProvider;

  private final Provider<PublishSubject<SsoEvent>> eventSubjectProvider;

  public OneTapSsoManagerFactory(GoogleOneTapModule module, Provider<SsoConfig> contextProvider,
      Provider<SignInClient> signInClientProvider,
      Provider<BeginSignInRequest> signInRequestProvider,
      Provider<ResponseMapper<String, Exception>> resultProvider,
      Provider<ResponseMapper<Pair<String, String>, Exception>> credentialResultProvider,
      Provider<PublishSubject<SsoEvent>> eventSubjectProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.signInClientProvider = signInClientProvider;
    this.signInRequestProvider = signInRequestProvider;
    this.resultProvider = resultProvider;
    this.credentialResultProvider = credentialResultProvider;
    this.eventSubjectProvider = eventSubjectProvider;
  }

  @Override
  public SsoProvider2 get() {
    // Providers are invoked left to right in argument order, config first and event subject last;
    // a null from the module throws NullPointerException with this message.
    return Preconditions.requireNonNull(
        module.provideOneTapProvider(contextProvider.get(), signInClientProvider.get(), signInRequestProvider.get(), resultProvider.get(), credentialResultProvider.get(), eventSubjectProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SsoProvider2> create(GoogleOneTapModule module,
      Provider<SsoConfig> contextProvider,
      Provider<SignInClient> signInClientProvider,
      Provider<BeginSignInRequest> signInRequestProvider,
      Provider<ResponseMapper<String, Exception>> resultProvider,
      Provider<ResponseMapper<Pair<String, String>, Exception>> credentialResultProvider,
      Provider<PublishSubject<SsoEvent>> eventSubjectProvider) {
    return new OneTapSsoManagerFactory(module, contextProvider, signInClientProvider, signInRequestProvider, resultProvider, credentialResultProvider, eventSubjectProvider);
  }
}
