/*
 * Fills the injectable members of three fragment types (a live preview fragment, a tabbed live
 * preview navigation fragment and a login fragment) from getters of a wrapped AppComponent and a
 * few objects it builds on the spot. Each private inject method takes a fragment that already
 * exists and first sets the four base members through FragmentInjector. It then sets that type's
 * own members through its injector class and returns the same instance. Every value read from the
 * component is wrapped in Preconditions.checkNotNull with one shared message. The methods depend
 * on appComponent, activityProvider and ssoManagerProvider being set before any of them runs.
 */
package app.di.component;

import android.content.Context;

import app.AppState;
import app.base.AppPreferences;
import app.base.FragmentInjector;
import app.content.HtmlFormatter;
import app.content.IntentFactoryFactory;
import app.content.PlayServicesChecker;
import app.content.UrlBuilderProvider;
import app.di.AppComponent;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.login.BaseForgotPasswordStateView;
import com.lanvonex.core.component.login.BaseLoginStateView;
import com.lanvonex.core.component.login.ProgressLoginState;
import com.lanvonex.core.component.login.ResetPasswordPresenter;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.tracking.TrackingService;
import com.lanvonex.mobile.components.common.BaseTabFragmentInjector;
import com.lanvonex.mobile.components.common.TabFragmentInjector;
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragmentInjector;
import com.lanvonex.mobile.components.livepreview.LivePreviewNavFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewPresenterFactory;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.LoginFragment_MembersInjector;
import com.lanvonex.mobile.components.login.LoginPresenter;
import com.lanvonex.mobile.components.login.LoginPresenter2;
import com.lanvonex.mobile.adapter.PlayerConfig;
import com.lanvonex.ssomanager.SsoManager;

import dagger.internal.DoubleCheck;
import inject.internal.Preconditions;
import javax.inject.Provider;

public final class AppComponentImpl implements FragmentComponent {
    private Provider<AppState> appStateProvider;

    /**
     * Source of nearly every dependency below; each inject method calls its getters afresh on
     * every injection, so no result is held in this class.
     */
    private AppComponent appComponent;

    private Provider<AppPreferences> appSession;

    private Provider<Context> contextProvider;

    /**
     * Not resolved here: it is handed to DoubleCheck.lazy in the login wiring, so the SSO manager
     * is fetched only when the core login presenter first asks for it and is then reused by that
     * presenter.
     */
    private Provider<SsoManager> ssoManagerProvider;

    /**
     * Read with get() each time a live preview navigation fragment is injected, to give that
     * fragment's new TabPagerAdapter the activity.
     */
    private Provider<androidx.fragment.app.l_2> activityProvider;

    // Hands out the tracking service of the app component.
    private static class TrackingProvider implements Provider<TrackingService> {
        /**
         * Component whose getter is consulted on every get(), so this provider holds no tracking
         * service of its own.
         */
        private final AppComponent component;

        TrackingProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public TrackingService get() {
            // Re-reads the service on each call and wraps it in the same null check used
            // throughout this class.
            return Preconditions.checkNotNull(component.getTrackingService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Takes a fragment built elsewhere, fills its members in place and returns that same object.
     * The four FragmentInjector calls set the base members shared by all three fragment types, in
     * the same order as the other two methods.
     */
    private LivePreviewFragment injectLivePreviewFragment2(LivePreviewFragment instance) {
        FragmentInjector.injectTrackingService(
                instance, Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectUserRepository(
                instance, Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectDeviceInfo(
                instance, Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectSchedulers(
                instance, Preconditions.checkNotNull(
                        appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
        // A fresh PlayerConfig per fragment, built without any input from the component.
        LivePreviewFragmentInjector.injectAdapter(
                instance, new PlayerConfig());
        // The presenter comes from the factory, fed with the component's preferences and feature
        // flags; each injection makes its own call to create.
        LivePreviewFragmentInjector.injectPresenter(
                instance,
                LivePreviewPresenterFactory.create(
                        Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method")));
        // The component's analytics tracker is the value this injector call receives.
        LivePreviewFragmentInjector.injectImageLoader(
                instance, Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same base wiring as the live preview fragment, followed by the tab-specific members.
     */
    private LivePreviewNavFragment injectLivePreviewView(LivePreviewNavFragment instance) {
        FragmentInjector.injectTrackingService(
                instance, Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectUserRepository(
                instance, Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectDeviceInfo(
                instance, Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectSchedulers(
                instance, Preconditions.checkNotNull(
                        appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
        // Each injection builds a new TabPagerAdapter from player state, the activity taken from
        // activityProvider and the config provider, so no two fragments share one adapter object.
        TabFragmentInjector.injectAdapter(
                instance,
                new TabPagerAdapter(
                        Preconditions.checkNotNull(appComponent.getPlayerState(), "Cannot return null from a non-@Nullable component method"),
                        activityProvider.get(),
                        Preconditions.checkNotNull(appComponent.getConfigProvider(), "Cannot return null from a non-@Nullable component method")));
        // The account manager fills the delegate slot declared by the base tab injector.
        BaseTabFragmentInjector.injectDelegate(
                instance, Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Builds the deepest object graph in the class: the login presenter wraps a login state view,
     * a progress state and a forgot-password state view, each made new for this fragment.
     */
    private LoginFragment injectLoginFragment2(LoginFragment instance) {
        FragmentInjector.injectTrackingService(
                instance, Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectUserRepository(
                instance, Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectDeviceInfo(
                instance, Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectSchedulers(
                instance, Preconditions.checkNotNull(
                        appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
        // The outer LoginPresenter takes, in order, player state, login state view, progress
        // state, forgot-password state view, download manager and variant. The inner
        // LoginPresenter is a different class with the same simple name, hence its full package
        // path. It gets string resolver, player state, feature flags, PVR service, settings store,
        // variant, a PlayServicesChecker over context and Google API availability, an
        // HtmlFormatter, schedulers and the lazy SSO manager.
        LoginFragment_MembersInjector.injectLoginPresenter(
                instance,
                new LoginPresenter(
                        Preconditions.checkNotNull(appComponent.getPlayerState(), "Cannot return null from a non-@Nullable component method"),
                        new BaseLoginStateView(
                                new com.lanvonex.core.component.login.LoginPresenter(
                                        Preconditions.checkNotNull(
                                                appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent.getPlayerState(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent.getPvrService(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent.getVariant(), "Cannot return null from a non-@Nullable component method"),
                                        new PlayServicesChecker(
                                                Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(
                                                        appComponent.getGoogleApiAvailability(), "Cannot return null from a non-@Nullable component method")),
                                        new HtmlFormatter(),
                                        Preconditions.checkNotNull(appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"),
                                        DoubleCheck.lazy(ssoManagerProvider)),
                                Preconditions.checkNotNull(appComponent.getPlayerState(), "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method")),
                        new ProgressLoginState(Preconditions.checkNotNull(appComponent.getPlayerState(), "Cannot return null from a non-@Nullable component method")),
                        new BaseForgotPasswordStateView(
                                new ResetPasswordPresenter(
                                        Preconditions.checkNotNull(appComponent.getPlayerState(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent.getPvrService(), "Cannot return null from a non-@Nullable component method")),
                                Preconditions.checkNotNull(appComponent.getPlayerState(), "Cannot return null from a non-@Nullable component method")),
                        Preconditions.checkNotNull(appComponent.getDownloadManager(), "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(appComponent.getVariant(), "Cannot return null from a non-@Nullable component method")));
        // The state view slot takes the component's player state directly, the same getter that
        // feeds the presenters above.
        LoginFragment_MembersInjector.injectStateView(
                instance, Preconditions.checkNotNull(appComponent.getPlayerState(), "Cannot return null from a non-@Nullable component method"));
        // The channel scheduler and the EPG scheduler below are separate objects, each built over
        // the work manager from the component.
        LoginFragment_MembersInjector.injectChannelPresenter(
                instance, new ChannelsUpdateScheduler(
                        Preconditions.checkNotNull(appComponent.getWorkManager(), "Cannot return null from a non-@Nullable component method")));
        // Built the same way as the channel scheduler, but as its own instance.
        LoginFragment_MembersInjector.injectEpgPresenter(
                instance, new EpgUpdateScheduler(
                        Preconditions.checkNotNull(appComponent.getWorkManager(), "Cannot return null from a non-@Nullable component method")));
        // The forgot-password slot gets a LoginPresenter2. Its intent factory and its third
        // argument each use their own new UrlBuilderProvider, so those two do not share an
        // instance.
        LoginFragment_MembersInjector.injectForgotPasswordPresenter(
                instance,
                new LoginPresenter2(
                        Preconditions.checkNotNull(appComponent.getPlayerState(), "Cannot return null from a non-@Nullable component method"),
                        IntentFactoryFactory.createIntentFactory(new UrlBuilderProvider()),
                        new UrlBuilderProvider(),
                        Preconditions.checkNotNull(appComponent.getVariant(), "Cannot return null from a non-@Nullable component method")));
        // The fragment that was passed in is returned with all its members set.
        return instance;
    }
}
