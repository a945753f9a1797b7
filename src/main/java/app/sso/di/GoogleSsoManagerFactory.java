/*
 * Assembles the Google SsoProvider2 through GoogleModule.provideGoogleProvider from five injected
 * inputs: the SsoConfig, the GoogleSignInOptions, a String, an event PublishSubject and a
 * ResponseMapper from String to Exception. Only the Providers are stored, so nothing is resolved
 * at construction; every get call resolves all five again and then asks the module for a result.
 * The static create method forwards to the constructor with the arguments in the same order.
 */
package app.sso.di;

import com.lanvonex.ssomanager.SsoConfig;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.lanvonex.ssomanager.provider.ResponseMapper;
import com.lanvonex.ssomanager.provider.SsoEvent;
import com.lanvonex.ssomanager.provider.SsoProvider2;
import inject.internal.Factory;
import inject.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;
import javax.inject.Provider;

public final class GoogleSsoManagerFactory implements Factory<SsoProvider2> {
  private final GoogleModule module;

  private final Provider<SsoConfig> contextProvider;

  private final Provider<GoogleSignInOptions> googleSignInOptionsProvider;

  private final Provider<String> clientIdProvider;

  private final Provider<PublishSubject<SsoEvent>> eventSubjectProvider;

  private final Provider<ResponseMapper<String, Exception>> resultProvider;

  public GoogleSsoManagerFactory(GoogleModule module, Provider<SsoConfig> contextProvider,
      Provider<GoogleSignInOptions> googleSignInOptionsProvider,
      Provider<String> clientIdProvider, Provider<PublishSubject<SsoEvent>> eventSubjectProvider,
      Provider<ResponseMapper<String, Exception>> resultProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.googleSignInOptionsProvider = googleSignInOptionsProvider;
    this.clientIdProvider = clientIdProvider;
    this.eventSubjectProvider = eventSubjectProvider;
    this.resultProvider = resultProvider;
  }

  @Override
  public SsoProvider2 get() {
    // Arguments are evaluated left to right, so the providers run in the order config, options,
    // String, subject, mapper before the module call; a null result throws NullPointerException
    // with this message.
    return Preconditions.requireNonNull(
        module.provideGoogleProvider(contextProvider.get(), googleSignInOptionsProvider.get(), clientIdProvider.get(), eventSubjectProvider.get(), resultProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed only as Factory; it adds no caching of its own, so a single shared
   * instance requires wrapping it in a memoizing provider such as Providers or SingleCheck.
   */
  public static Factory<SsoProvider2> create(GoogleModule module,
      Provider<SsoConfig> contextProvider,
      Provider<GoogleSignInOptions> googleSignInOptionsProvider,
      Provider<String> clientIdProvider, Provider<PublishSubject<SsoEvent>> eventSubjectProvider,
      Provider<ResponseMapper<String, Exception>> resultProvider) {
    return new GoogleSsoManagerFactory(module, contextProvider, googleSignInOptionsProvider, clientIdProvider, eventSubjectProvider, resultProvider);
  }
}
