/*
 * DaggerSsoComponent supplies the context and config instance providers plus the five
 * DoubleCheck-scoped Amazon inputs, and also wraps this factory in DoubleCheck. The Amazon
 * provider is therefore built once per component, when SsoManager first reads its lazy handle.
 */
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
 * Builds the Amazon SsoProvider2 through SsoProviderFactory from the context, the config and five
 * Amazon-specific inputs.
 */
public final class SsoProviderFactory2 implements dagger.internal.Factory<SsoProvider2> {
  /**
   * The same SsoProviderFactory instance that feeds the five Amazon input factories, so one module
   * object serves the whole Amazon graph.
   */
  private final SsoProviderFactory module;

  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<SsoConfig> config;

  private final javax.inject.Provider<AmazonSdkWrapper> amazonSdkWrapper;

  private final javax.inject.Provider<RequestContextFactory> requestContextFactory;

  private final javax.inject.Provider<Scope[]> scopes;

  private final javax.inject.Provider<ResponseMapper<AuthorizeResult, AuthError>> amazonAuthResult;

  private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleOwner;

  /**
   * Only stores the providers; nothing is resolved until get(), so building the component does not
   * yet touch the Amazon inputs.
   */
  public SsoProviderFactory2(SsoProviderFactory module, javax.inject.Provider<Context> context,
      javax.inject.Provider<SsoConfig> config, javax.inject.Provider<AmazonSdkWrapper> amazonSdkWrapper,
      javax.inject.Provider<RequestContextFactory> requestContextFactory, javax.inject.Provider<Scope[]> scopes,
      javax.inject.Provider<ResponseMapper<AuthorizeResult, AuthError>> amazonAuthResult,
      javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleOwner) {
    this.module = module;
    this.context = context;
    this.config = config;
    this.amazonSdkWrapper = amazonSdkWrapper;
    this.requestContextFactory = requestContextFactory;
    this.scopes = scopes;
    this.amazonAuthResult = amazonAuthResult;
    this.lifecycleOwner = lifecycleOwner;
  }

  public static dagger.internal.Factory<SsoProvider2> create(SsoProviderFactory module, javax.inject.Provider<Context> context,
      javax.inject.Provider<SsoConfig> config, javax.inject.Provider<AmazonSdkWrapper> amazonSdkWrapper,
      javax.inject.Provider<RequestContextFactory> requestContextFactory, javax.inject.Provider<Scope[]> scopes,
      javax.inject.Provider<ResponseMapper<AuthorizeResult, AuthError>> amazonAuthResult,
      javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleOwner) {
    return new SsoProviderFactory2(module, context, config, amazonSdkWrapper, requestContextFactory, scopes, amazonAuthResult, lifecycleOwner);
  }

  @Override
  public SsoProvider2 get() {
    // All seven providers are resolved, in parameter order, before provideAmazonProvider runs. If
    // any input provider throws, for example on a null module result, the module is never called.
    // A null return from the module itself throws NullPointerException with the message.
    return dagger.internal.Preconditions.checkNotNull(module.provideAmazonProvider(context.get(), config.get(), amazonSdkWrapper.get(), requestContextFactory.get(), scopes.get(), amazonAuthResult.get(), lifecycleOwner.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
