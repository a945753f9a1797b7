package app.sso.di;

import android.content.Context;

import com.lanvonex.ssomanager.SsoConfig;

public final class GoogleSignInClientFactory implements dagger.internal.Factory<com.google.android.gms.auth.api.identity.SignInClient> {
  private final GoogleOneTapModule module;

  private final javax.inject.Provider<SsoConfig> config;

  private final javax.inject.Provider<Context> context;

  public GoogleSignInClientFactory(GoogleOneTapModule module, javax.inject.Provider<SsoConfig> config,
      javax.inject.Provider<Context> context) {
    this.module = module;
    this.config = config;
    this.context = context;
  }

  public static dagger.internal.Factory<com.google.android.gms.auth.api.identity.SignInClient> create(
      GoogleOneTapModule module, javax.inject.Provider<SsoConfig> config, javax.inject.Provider<Context> context) {
    return new GoogleSignInClientFactory(module, config, context);
  }

  /**
   * The module result is returned as is, without going through Preconditions.checkNotNull as most module results
   * here do. Config and context are read on every call.
   */
  @Override
  public com.google.android.gms.auth.api.identity.SignInClient get() {
    return module.provideSignInClient(config.get(), context.get());
  }
}
