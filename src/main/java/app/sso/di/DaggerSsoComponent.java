/*
 * Dagger component that builds the Amazon, Google, Facebook and Google One Tap sign-in providers
 * and injects them into an SsoManager. The builder takes a Context and an SsoConfig and creates
 * the five modules itself. initialize then assembles the provider graph so that each provider
 * field is built from fields assigned before it. Most are wrapped in DoubleCheck, so each object
 * is built at most once per component and shared by everything that depends on it. inject gives
 * the manager lazy handles to the four providers, plus the shared event subject and a request-code
 * predicate.
 */
package app.sso.di;

import android.content.Context;

import com.lanvonex.ssomanager.SsoConfig;
import com.lanvonex.ssomanager.SsoManager;
import com.lanvonex.ssomanager.SsoMembersInjector;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.lanvonex.ssomanager.provider.ResponseMapper;
import com.lanvonex.ssomanager.provider.SsoEvent;
import com.lanvonex.ssomanager.provider.SsoProvider2;
import com.lanvonex.ssomanager.provider.amazon.AmazonSdkWrapper;
import com.lanvonex.ssomanager.provider.amazon.RequestContextFactory;

import java.util.List;

public final class DaggerSsoComponent implements SsoComponent {
  /**
   * InstanceFactory-backed: context and config always return the exact objects handed to the
   * builder.
   */
  private javax.inject.Provider<Context> context;

  private javax.inject.Provider<SsoConfig> config;

  private javax.inject.Provider<AmazonSdkWrapper> amazonSdkWrapper;

  private javax.inject.Provider<RequestContextFactory> requestContextFactory;

  private javax.inject.Provider<Scope[]> scopes;

  private javax.inject.Provider<ResponseMapper<AuthorizeResult, AuthError>> amazonAuthResult;

  private javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleOwner;

  private javax.inject.Provider<SsoProvider2> amazonProvider;

  private javax.inject.Provider<GoogleSignInOptions> googleSignInOptions;

  private javax.inject.Provider<String> clientId;

  private javax.inject.Provider<io.reactivex.subjects.PublishSubject<SsoEvent>> eventSubject;

  private javax.inject.Provider<ResponseMapper<String, Exception>> googleResultProvider;

  private javax.inject.Provider<SsoProvider2> googleProvider;

  private javax.inject.Provider<com.facebook.login.LoginManager> loginManager;

  private javax.inject.Provider<com.facebook.CallbackManager> callbackManager;

  private javax.inject.Provider<List<String>> permissions;

  private javax.inject.Provider<ResponseMapper<AccessToken, Exception>> accessTokenResult;

  private javax.inject.Provider<SsoProvider2> facebookProvider;

  private javax.inject.Provider<com.google.android.gms.auth.api.identity.SignInClient> signInClient;

  private javax.inject.Provider<BeginSignInRequest> signInRequest;

  private javax.inject.Provider<ResponseMapper<String, Exception>> oneTapResultProvider;

  private javax.inject.Provider<ResponseMapper<kotlin.Pair<String, String>, Exception>> credentialResultProvider;

  private javax.inject.Provider<SsoProvider2> oneTapProvider;

  private javax.inject.Provider<Integer> googleRequestCode;

  private javax.inject.Provider<Integer> facebookRequestCode;

  private javax.inject.Provider<Integer> oneTapRequestCode;

  private javax.inject.Provider<List<Integer>> requestCodes;

  private javax.inject.Provider<androidx.core.util.Predicate<Integer>> requestCodePredicate;

  /**
   * Only build() reaches this constructor, and only after context and config have been checked
   * non-null.
   */
  private DaggerSsoComponent(SsoComponentBuilder builder) {
    initialize(builder);

  }

  /**
   * Each builder, and each build() call, yields a separate component with its own DoubleCheck
   * caches, so scoped objects are not shared across components.
   */
  public static Builder builder() {
    return new SsoComponentBuilder();
  }

  private void initialize(final SsoComponentBuilder builder) {
    this.context = dagger.internal.InstanceFactory.create(builder.context);
    this.config = dagger.internal.InstanceFactory.create(builder.config);
    // Assignment order matters: each factory stores the provider fields passed to it at creation.
    // A field used before its own assignment would be captured as null and fail on first get. For
    // example, amazonProvider on the following lines needs context, config and the five Amazon
    // inputs assigned above it.
    this.amazonSdkWrapper = dagger.internal.DoubleCheck.provider(AmazonAuthorizerFactory.create(builder.amazonModule));
    this.requestContextFactory = dagger.internal.DoubleCheck.provider(AmazonProviderFactory.create(builder.amazonModule));
    this.scopes = dagger.internal.DoubleCheck.provider(AmazonScopesFactory.create(builder.amazonModule));
    this.amazonAuthResult = dagger.internal.DoubleCheck.provider(AmazonAuthResultFactory.create(builder.amazonModule));
    this.lifecycleOwner = dagger.internal.DoubleCheck.provider(LifecycleOwnerFactory.create(builder.amazonModule));
    // Wrapping this provider in DoubleCheck as well means one Amazon provider instance per
    // component, however many times the lazy handle is read.
    this.amazonProvider = dagger.internal.DoubleCheck.provider(SsoProviderFactory2.create(builder.amazonModule, context, config, amazonSdkWrapper, requestContextFactory, scopes, amazonAuthResult, lifecycleOwner));
    this.googleSignInOptions = dagger.internal.DoubleCheck.provider(GoogleSignInOptionsFactory.create(builder.googleModule, config));
    // clientId is the only derived provider that is not passed through DoubleCheck.provider.
    this.clientId = ClientIdFactory.create(builder.googleModule);
    // One scoped PublishSubject, passed to the Google, Facebook and One Tap providers and later to
    // SsoManager. All of them therefore publish into and observe the same subject.
    this.eventSubject = dagger.internal.DoubleCheck.provider(SsoEventSubjectFactory.create(builder.requestCodeModule));
    this.googleResultProvider = dagger.internal.DoubleCheck.provider(GoogleResultProviderFactory.create(builder.googleModule));
    this.googleProvider = dagger.internal.DoubleCheck.provider(GoogleSsoManagerFactory.create(builder.googleModule, config, googleSignInOptions, clientId, eventSubject, googleResultProvider));
    this.loginManager = dagger.internal.DoubleCheck.provider(LoginManagerFactory.create(builder.facebookModule, config));
    this.callbackManager = dagger.internal.DoubleCheck.provider(FacebookManagerFactory.create(builder.facebookModule, config));
    this.permissions = dagger.internal.DoubleCheck.provider(PermissionsFactory.create(builder.facebookModule));
    this.accessTokenResult = dagger.internal.DoubleCheck.provider(AccessTokenResultFactory.create(builder.facebookModule));
    this.facebookProvider = dagger.internal.DoubleCheck.provider(SsoManagerFactory.create(builder.facebookModule, config, loginManager, callbackManager, permissions, eventSubject, accessTokenResult));
    this.signInClient = dagger.internal.DoubleCheck.provider(GoogleSignInClientFactory.create(builder.googleOneTapModule, config, context));
    this.signInRequest = dagger.internal.DoubleCheck.provider(BeginSignInRequestFactory.create(builder.googleOneTapModule, config));
    this.oneTapResultProvider = dagger.internal.DoubleCheck.provider(SsoTokenResultFactory.create(builder.googleOneTapModule));
    this.credentialResultProvider = dagger.internal.DoubleCheck.provider(CredentialResultFactory.create(builder.googleOneTapModule));
    this.oneTapProvider = dagger.internal.DoubleCheck.provider(OneTapSsoManagerFactory.create(builder.googleOneTapModule, config, signInClient, signInRequest, oneTapResultProvider, credentialResultProvider, eventSubject));
    // Request codes come only from the Google, Facebook and One Tap modules; the Amazon module
    // adds none to the list or the predicate.
    this.googleRequestCode = dagger.internal.DoubleCheck.provider(IntValueFactory.create(builder.googleModule));
    this.facebookRequestCode = dagger.internal.DoubleCheck.provider(SsoIntegerFactory.create(builder.facebookModule, config));
    this.oneTapRequestCode = dagger.internal.DoubleCheck.provider(ModeFactory.create(builder.googleOneTapModule));
    this.requestCodes = dagger.internal.DoubleCheck.provider(IntListFactory.create(builder.requestCodeModule, googleRequestCode, facebookRequestCode, oneTapRequestCode));
    // The predicate is built from the scoped list, so both are created together the first time the
    // predicate is requested during injection.
    this.requestCodePredicate = dagger.internal.DoubleCheck.provider(IntOptionalFactory.create(builder.requestCodeModule, requestCodes));
  }

  @Override
  public void inject(SsoManager ssoManager) {
    // Each call injects the given manager; calling it on several managers hands them the same
    // scoped providers and subject.
    injectSsoManager(ssoManager);
  }

  /**
   * The four providers go in through DoubleCheck.lazy. The event subject and the predicate are fetched
   * now with get(), so both are built during injection.
   */
  private SsoManager injectSsoManager(SsoManager instance) {
    // DoubleCheck.lazy defers building the provider until SsoManager calls get on the handle.
    // Because the underlying provider is scoped, every handle resolves to the same instance.
    SsoMembersInjector.setAmazonProvider(instance, dagger.internal.DoubleCheck.lazy(amazonProvider));
    SsoMembersInjector.setGoogleProvider(instance, dagger.internal.DoubleCheck.lazy(googleProvider));
    SsoMembersInjector.setFacebookProvider(instance, dagger.internal.DoubleCheck.lazy(facebookProvider));
    SsoMembersInjector.setSsoProvider(instance, dagger.internal.DoubleCheck.lazy(oneTapProvider));
    // Resolved eagerly here: because eventSubject is scoped, this is the same subject the
    // providers receive.
    SsoMembersInjector.setEvents(instance, eventSubject.get());
    SsoMembersInjector.setRequestCodePredicate(instance, requestCodePredicate.get());
    return instance;
  }

  /**
   * Exposes setters only for context and config, so the module fields always start null.
   */
  private static final class SsoComponentBuilder implements Builder {
    private SsoProviderFactory amazonModule;

    private GoogleModule googleModule;

    private RequestCodeModule requestCodeModule;

    private FacebookModule facebookModule;

    private GoogleOneTapModule googleOneTapModule;

    private Context context;

    private SsoConfig config;

    @Override
    public SsoComponent build() {
      // No setter exists for any module, so build() always creates fresh default modules. A second
      // build() on the same builder reuses those modules.
      if (amazonModule == null) {
        this.amazonModule = new SsoProviderFactory();
      }
      if (googleModule == null) {
        this.googleModule = new GoogleModule();
      }
      if (requestCodeModule == null) {
        this.requestCodeModule = new RequestCodeModule();
      }
      if (facebookModule == null) {
        this.facebookModule = new FacebookModule();
      }
      if (googleOneTapModule == null) {
        this.googleOneTapModule = new GoogleOneTapModule();
      }
      // Context and config have no default; build() throws IllegalStateException naming the type
      // that was never set.
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      if (config == null) {
        throw new IllegalStateException(SsoConfig.class.getCanonicalName() + " must be set");
      }
      return new DaggerSsoComponent(this);
    }

    @Override
    public SsoComponentBuilder config(SsoConfig config) {
      // checkNotNull rejects null here, at set time, so build()'s null check only catches a setter
      // that was never called.
      this.config = dagger.internal.Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public SsoComponentBuilder context(Context context) {
      this.context = dagger.internal.Preconditions.checkNotNull(context);
      return this;
    }
  }
}
