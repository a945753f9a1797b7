package app.sso.di;

import android.content.Context;

import com.lanvonex.ssomanager.SsoConfig;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.lanvonex.ssomanager.provider.ResponseMapper;
import com.lanvonex.ssomanager.provider.SsoProvider2;
import com.lanvonex.ssomanager.provider.amazon.AmazonSdkWrapper;
import com.lanvonex.ssomanager.provider.amazon.RequestContextFactory;

/**
 * Builds the Amazon SsoProvider2 through AmazonModule from the context, the config and five
 * Amazon-specific inputs.
 */
public final class SsoProviderFactory2 implements e.b.d_2<SsoProvider2> {
  private final AmazonModule module;

  private final g.a.a<Context> context;

  private final g.a.a<SsoConfig> config;

  private final g.a.a<AmazonSdkWrapper> amazonSdkWrapper;

  private final g.a.a<RequestContextFactory> requestContextFactory;

  private final g.a.a<Scope[]> scopes;

  private final g.a.a<ResponseMapper<AuthorizeResult, AuthError>> amazonAuthResult;

  private final g.a.a<androidx.lifecycle.i_2> lifecycleOwner;

  public SsoProviderFactory2(AmazonModule module, g.a.a<Context> context,
      g.a.a<SsoConfig> config, g.a.a<AmazonSdkWrapper> amazonSdkWrapper,
      g.a.a<RequestContextFactory> requestContextFactory, g.a.a<Scope[]> scopes,
      g.a.a<ResponseMapper<AuthorizeResult, AuthError>> amazonAuthResult,
      g.a.a<androidx.lifecycle.i_2> lifecycleOwner) {
    this.module = module;
    this.context = context;
    this.config = config;
    this.amazonSdkWrapper = amazonSdkWrapper;
    this.requestContextFactory = requestContextFactory;
    this.scopes = scopes;
    this.amazonAuthResult = amazonAuthResult;
    this.lifecycleOwner = lifecycleOwner;
  }

  public static e.b.d_2<SsoProvider2> create(AmazonModule module, g.a.a<Context> context,
      g.a.a<SsoConfig> config, g.a.a<AmazonSdkWrapper> amazonSdkWrapper,
      g.a.a<RequestContextFactory> requestContextFactory, g.a.a<Scope[]> scopes,
      g.a.a<ResponseMapper<AuthorizeResult, AuthError>> amazonAuthResult,
      g.a.a<androidx.lifecycle.i_2> lifecycleOwner) {
    return new SsoProviderFactory2(module, context, config, amazonSdkWrapper, requestContextFactory, scopes, amazonAuthResult, lifecycleOwner);
  }

  /**
   * Each input's get() runs here, in argument order, just before provideAmazonProvider is called.
   * A failure in any of them ends the call before the module is reached. The order must match the
   * module's parameters: context, config, SDK wrapper, request context factory, scopes, result
   * mapper, lifecycle owner.
   */
  @Override
  public SsoProvider2 get() {
    return e.b.f_2.b(module.provideAmazonProvider(context.get(), config.get(), amazonSdkWrapper.get(), requestContextFactory.get(), scopes.get(), amazonAuthResult.get(), lifecycleOwner.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
