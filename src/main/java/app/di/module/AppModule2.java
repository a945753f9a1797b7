/*
 * Builds app-level objects from dependencies passed in as parameters, returning a new instance
 * from each method except provideAnalytics, which returns whatever
 * PurchaseInteractor.Factory.create gives. The methods are package-private, so callers must sit in
 * app.di.module, as AnalyticsProviderFactory and CastFactory do when they pass in values from
 * their providers.
 */
package app.di.module;

import android.app.Application;
import android.content.Context;
import app.purchase.PurchaseInteractor;
import app.ui.toast.ToastFactory;
import app.cast.CastWrapper;
import app.shared.core.cast.CastWrapperImpl;
import app.content.ChannelCursorMapper;
import app.content.LegalTextBuilder;
import app.content.NetworkStatus;
import app.content.ToastPresenter;
import app.shared.core.navigation.ChannelNavigator;
import app.player.config.ConfigProvider;
import app.player.configimpl.DefaultConfigProvider;
import app.storage2.SessionManager;
import app.shared.guide.data.cache.EpgCacheLoader;
import com.lanvonex.core.component.login.LoginCallback;
import com.lanvonex.core.epg.CacheParamsHolder;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.util.command.CommandHolder;
import com.lanvonex.mobile.cast.CastController;

public class AppModule2 {

  PurchaseInteractor provideAnalytics(Application application) {
    return PurchaseInteractor.Factory.create(application);
  }

  CastWrapper provideCastHelper(CastController castController) {
    return new CastWrapperImpl(castController);
  }

  ChannelNavigator provideNavigator(Context context, ChannelCursorMapper channelCursorMapper
          , SessionManager sessionManager
          , NetworkStatus networkStatus
  ) {
    return new ChannelNavigator(context, channelCursorMapper, sessionManager, networkStatus);
  }

  /**
   * The constructor takes epgRepository first, unlike this method's parameter order, and receives
   * the Kotlin coroutines IO dispatcher as its fourth argument.
   */
  EpgCacheLoader provideRecommendations(
          ZapiEpgDataSource zapiEpgDataSource, CacheParamsHolder cacheParamsHolder,
          EpgRepository epgRepository) {
    return new EpgCacheLoader(epgRepository, zapiEpgDataSource, cacheParamsHolder, kotlinx.coroutines.Dispatchers.getIO());
  }

  LoginCallback provideLoginListener() {
    // Both callbacks intentionally do nothing.
    return new LoginCallback() {
      @Override public void onLoginSucceeded() {

      }

      @Override public void onLoginFailed() {

      }
    };
  }

  /**
   * Wraps the Context in an AppContextHolder and returns it typed as CommandHolder.Command.
   */
  CommandHolder.Command provideTaskScheduler(Context context) {
    return new AppContextHolder(context);
  }

  ConfigProvider provideFeatureFlags() {
    return new DefaultConfigProvider();
  }

  /**
   * Returns a ToastPresenter built from the Context and LegalTextBuilder, exposed through the
   * ToastFactory type.
   */
  ToastFactory provideBatteryHelper(Context context, LegalTextBuilder legalTextBuilder) {
    return new ToastPresenter(context, legalTextBuilder);
  }
}
