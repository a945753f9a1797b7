package app.sso.di;

import android.content.Context;

import com.lanvonex.ssomanager.SsoConfig;

public final class GoogleSignInClientFactory implements e.b.d_2<com.google.android.gms.auth.api.identity.b_2> {
  private final GoogleOneTapModule module;

  private final g.a.a<SsoConfig> config;

  private final g.a.a<Context> context;

  public GoogleSignInClientFactory(GoogleOneTapModule module, g.a.a<SsoConfig> config,
      g.a.a<Context> context) {
    this.module = module;
    this.config = config;
    this.context = context;
  }

  public static e.b.d_2<com.google.android.gms.auth.api.identity.b_2> create(
      GoogleOneTapModule module, g.a.a<SsoConfig> config, g.a.a<Context> context) {
    return new GoogleSignInClientFactory(module, config, context);
  }

  /**
   * The module result is returned as is, without going through e.b.f_2.b as most module results
   * here do. Config and context are read on every call.
   */
  @Override
  public com.google.android.gms.auth.api.identity.b_2 get() {
    return module.provideSignInClient(config.get(), context.get());
  }
}
