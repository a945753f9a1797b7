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

/**
 * Wires the SSO providers and hands them to SsoManager. Only context and config come from outside;
 * everything else is derived from the five modules.
 */
public final class DaggerSsoComponent implements SsoComponent {
  private g.a.a<Context> context;

  private g.a.a<SsoConfig> config;

  private g.a.a<AmazonSdkWrapper> amazonSdkWrapper;

  private g.a.a<RequestContextFactory> requestContextFactory;

  private g.a.a<Scope[]> scopes;

  private g.a.a<ResponseMapper<AuthorizeResult, AuthError>> amazonAuthResult;

  private g.a.a<androidx.lifecycle.i_2> lifecycleOwner;

  private g.a.a<SsoProvider2> amazonProvider;

  private g.a.a<GoogleSignInOptions> googleSignInOptions;

  private g.a.a<String> clientId;

  private g.a.a<f.a.l0.b_2<SsoEvent>> eventSubject;

  private g.a.a<ResponseMapper<String, Exception>> googleResultProvider;

  private g.a.a<SsoProvider2> googleProvider;

  private g.a.a<com.facebook.login.f_2> loginManager;

  private g.a.a<com.facebook.d_2> callbackManager;

  private g.a.a<List<String>> permissions;

  private g.a.a<ResponseMapper<AccessToken, Exception>> accessTokenResult;

  private g.a.a<SsoProvider2> facebookProvider;

  private g.a.a<com.google.android.gms.auth.api.identity.b_2> signInClient;

  private g.a.a<BeginSignInRequest> signInRequest;

  private g.a.a<ResponseMapper<String, Exception>> oneTapResultProvider;

  private g.a.a<ResponseMapper<kotlin.m_2<String, String>, Exception>> credentialResultProvider;

  private g.a.a<SsoProvider2> oneTapProvider;

  private g.a.a<Integer> googleRequestCode;

  private g.a.a<Integer> facebookRequestCode;

  private g.a.a<Integer> oneTapRequestCode;

  private g.a.a<List<Integer>> requestCodes;

  private g.a.a<c.h.r.j_2<Integer>> requestCodePredicate;

  /**
   * All wiring happens once, here. After that, inject can fill any number of SsoManager instances
   * from the same providers.
   */
  private DaggerSsoComponent(SsoComponentBuilder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new SsoComponentBuilder();
  }

  /**
   * Order matters here. Each create call captures the field values current at that moment, so a
   * provider must be assigned before any line that passes it on. Moving a line above its inputs
   * would hand a null to the factory, and the failure would only show when get() is first called.
   */
  private void initialize(final SsoComponentBuilder builder) {
    this.context = e.b.e_2.a(builder.context);
    this.config = e.b.e_2.a(builder.config);
    this.amazonSdkWrapper = e.b.c_2.b(AmazonAuthorizerFactory.create(builder.amazonModule));
    this.requestContextFactory = e.b.c_2.b(AmazonProviderFactory.create(builder.amazonModule));
    this.scopes = e.b.c_2.b(AmazonScopesFactory.create(builder.amazonModule));
    this.amazonAuthResult = e.b.c_2.b(AmazonAuthResultFactory.create(builder.amazonModule));
    this.lifecycleOwner = e.b.c_2.b(LifecycleOwnerFactory.create(builder.amazonModule));
    this.amazonProvider = e.b.c_2.b(SsoProviderFactory2.create(builder.amazonModule, context, config, amazonSdkWrapper, requestContextFactory, scopes, amazonAuthResult, lifecycleOwner));
    this.googleSignInOptions = e.b.c_2.b(GoogleSignInOptionsFactory.create(builder.googleModule, config));
    // clientId is the only derived provider that is not passed through e.b.c_2.b.
    this.clientId = ClientIdFactory.create(builder.googleModule);
    // The same eventSubject provider goes to the Google, Facebook and one-tap factories and later
    // to SsoManager.
    this.eventSubject = e.b.c_2.b(SsoEventSubjectFactory.create(builder.requestCodeModule));
    this.googleResultProvider = e.b.c_2.b(GoogleResultProviderFactory.create(builder.googleModule));
    this.googleProvider = e.b.c_2.b(GoogleSsoManagerFactory.create(builder.googleModule, config, googleSignInOptions, clientId, eventSubject, googleResultProvider));
    this.loginManager = e.b.c_2.b(LoginManagerFactory.create(builder.facebookModule, config));
    this.callbackManager = e.b.c_2.b(FacebookManagerFactory.create(builder.facebookModule, config));
    this.permissions = e.b.c_2.b(PermissionsFactory.create(builder.facebookModule));
    this.accessTokenResult = e.b.c_2.b(AccessTokenResultFactory.create(builder.facebookModule));
    this.facebookProvider = e.b.c_2.b(SsoManagerFactory.create(builder.facebookModule, config, loginManager, callbackManager, permissions, eventSubject, accessTokenResult));
    this.signInClient = e.b.c_2.b(GoogleSignInClientFactory.create(builder.googleOneTapModule, config, context));
    this.signInRequest = e.b.c_2.b(BeginSignInRequestFactory.create(builder.googleOneTapModule, config));
    this.oneTapResultProvider = e.b.c_2.b(SsoTokenResultFactory.create(builder.googleOneTapModule));
    this.credentialResultProvider = e.b.c_2.b(CredentialResultFactory.create(builder.googleOneTapModule));
    this.oneTapProvider = e.b.c_2.b(OneTapSsoManagerFactory.create(builder.googleOneTapModule, config, signInClient, signInRequest, oneTapResultProvider, credentialResultProvider, eventSubject));
    // The request codes come from three different modules. The Amazon provider has no code in this
    // list.
    this.googleRequestCode = e.b.c_2.b(IntValueFactory.create(builder.googleModule));
    this.facebookRequestCode = e.b.c_2.b(SsoIntegerFactory.create(builder.facebookModule, config));
    this.oneTapRequestCode = e.b.c_2.b(ModeFactory.create(builder.googleOneTapModule));
    this.requestCodes = e.b.c_2.b(IntListFactory.create(builder.requestCodeModule, googleRequestCode, facebookRequestCode, oneTapRequestCode));
    this.requestCodePredicate = e.b.c_2.b(IntOptionalFactory.create(builder.requestCodeModule, requestCodes));
  }

  @Override
  public void inject(SsoManager ssoManager) {
    injectSsoManager(ssoManager);
  }

  /**
   * The four providers go in through e.b.c_2.a. The event subject and the predicate are fetched
   * now with get(), so both are built during injection.
   */
  private SsoManager injectSsoManager(SsoManager instance) {
    SsoMembersInjector.setAmazonProvider(instance, e.b.c_2.a(amazonProvider));
    SsoMembersInjector.setGoogleProvider(instance, e.b.c_2.a(googleProvider));
    SsoMembersInjector.setFacebookProvider(instance, e.b.c_2.a(facebookProvider));
    SsoMembersInjector.setSsoProvider(instance, e.b.c_2.a(oneTapProvider));
    SsoMembersInjector.setEvents(instance, eventSubject.get());
    SsoMembersInjector.setRequestCodePredicate(instance, requestCodePredicate.get());
    return instance;
  }

  private static final class SsoComponentBuilder implements Builder {
    private AmazonModule amazonModule;

    private GoogleModule googleModule;

    private RequestCodeModule requestCodeModule;

    private FacebookModule facebookModule;

    private GoogleOneTapModule googleOneTapModule;

    private Context context;

    private SsoConfig config;

    /**
     * An unset module falls back to a default instance. Context and config have no default; if
     * either is missing, build fails with an IllegalStateException naming its class.
     */
    @Override
    public SsoComponent build() {
      if (amazonModule == null) {
        this.amazonModule = new AmazonModule();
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
      this.config = e.b.f_2.a(config);
      return this;
    }

    @Override
    public SsoComponentBuilder context(Context context) {
      this.context = e.b.f_2.a(context);
      return this;
    }
  }
}
