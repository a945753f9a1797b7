/*
 * Assembles the Facebook SsoProvider2 through FacebookModule.provideFacebookProvider from six
 * injected inputs: the SsoConfig, a LoginManager, a CallbackManager, a List of Strings, an event
 * PublishSubject and a ResponseMapper from AccessToken to Exception. Only Providers are stored, so
 * each get call resolves all six afresh and asks the module for a result; any memoization comes
 * from wrapping this factory, not from the factory itself. The static create method forwards to
 * the constructor in the same argument order.
 */
package app.sso.di;

import com.lanvonex.ssomanager.SsoConfig;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.lanvonex.ssomanager.provider.ResponseMapper;
import com.lanvonex.ssomanager.provider.SsoEvent;
import com.lanvonex.ssomanager.provider.SsoProvider2;
import inject.internal.Factory;
import inject.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;
import java.util.List;
import javax.inject.Provider;

public final class SsoManagerFactory implements Factory<SsoProvider2> {
  private final FacebookModule module;

  private final Provider<SsoConfig> contextProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<CallbackManager> callbackManagerProvider;

  private final Provider<List<String>> permissionsProvider;

  private final Provider<PublishSubject<SsoEvent>> eventSubjectProvider;

  private final Provider<ResponseMapper<AccessToken, Exception>> accessResultProvider;

  public SsoManagerFactory(FacebookModule module, Provider<SsoConfig> contextProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<CallbackManager> callbackManagerProvider, Provider<List<String>> permissionsProvider,
      Provider<PublishSubject<SsoEvent>> eventSubjectProvider,
      Provider<ResponseMapper<AccessToken, Exception>> accessResultProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.callbackManagerProvider = callbackManagerProvider;
    this.permissionsProvider = permissionsProvider;
    this.eventSubjectProvider = eventSubjectProvider;
    this.accessResultProvider = accessResultProvider;
  }

  @Override
  public SsoProvider2 get() {
    // The providers run left to right, from config through mapper, before the module call; a null
    // from the module throws NullPointerException with this message, so callers never receive
    // null.
    return Preconditions.requireNonNull(
        module.provideFacebookProvider(contextProvider.get(), loginManagerProvider.get(), callbackManagerProvider.get(), permissionsProvider.get(), eventSubjectProvider.get(), accessResultProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The parameters follow the constructor's order, and the result is exposed only as a Factory of
   * SsoProvider2, so callers depend on the interface rather than this class.
   */
  public static Factory<SsoProvider2> create(FacebookModule module,
      Provider<SsoConfig> contextProvider, Provider<LoginManager> loginManagerProvider,
      Provider<CallbackManager> callbackManagerProvider, Provider<List<String>> permissionsProvider,
      Provider<PublishSubject<SsoEvent>> eventSubjectProvider,
      Provider<ResponseMapper<AccessToken, Exception>> accessResultProvider) {
    return new SsoManagerFactory(module, contextProvider, loginManagerProvider, callbackManagerProvider, permissionsProvider, eventSubjectProvider, accessResultProvider);
  }
}
