/*
 * Builds and fills the dependencies of the drill-down fragment, the two guide fragments and the
 * guide view. Each inject method takes the target, writes into it through static injector and
 * setter helpers, and returns the same instance. All four begin by setting the same four base
 * members through FragmentInjector: tracking service, analytics tracker, device info and
 * schedulers. They then add screen-specific presenters and helpers. Component values come from
 * appComponent, each read passed through Preconditions.checkNotNull, while small helpers such as
 * formatters, checkers and timelines are created new on every call.
 */
package app.di.component;

import android.content.Context;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.mobile.components.guide.GuideFavoritesFragment;
import com.lanvonex.mobile.components.guide.GuideFragment;

import javax.inject.Provider;

import inject.internal.Preconditions;

import app.content.Clock;
import app.content.UrlBuilderProvider;
import app.content.PublisherAdController;
import app.recording.actions.SeriesRecordingRepository;

/**
 * Implements BaseComponent. The inject methods below read most values from appComponent, and some
 * from the Provider fields, at the moment each target is injected.
 */
public final class AppComponentImpl implements BaseComponent {
    /**
     * Source of almost every dependency here. Its getters are called again on every read, so a
     * single drill-down injection calls getTrackingService more than ten times. Whether those
     * calls return one shared object is decided by the component, not here.
     */
    private app.di.AppComponent appComponent;
    private Provider<app.base.ScreenTracker> screenTrackerProvider;
    private Provider<Context> contextProvider;
    /**
     * Resolved with get() once per guide-fragment injection. The resulting object, not the
     * provider, is passed to the guide presenter factory.
     */
    private Provider<app.state.AppStateHolder> appStateHolderProvider;
    private Provider<androidx.fragment.app.l_2> fragmentProvider;
    /**
     * Handed to GuideView as the Provider itself rather than a resolved instance, so the view
     * decides when, and how often, get() runs.
     */
    private Provider<PublisherAdController> adControllerProvider;
    /**
     * Resolved once per GuideView injection to supply the Navigator's fragment argument.
     */
    private Provider<androidx.fragment.app.l_2> navigatorFragmentProvider;

    /**
     * Adapts appComponent.getTrackingService() to the Provider interface. It caches nothing: each
     * get() asks the component again and passes the answer through checkNotNull before returning
     * it.
     */
    private static class TrackingProvider implements Provider<com.lanvonex.core.tracking.TrackingDispatcher> {
        private final app.di.AppComponent component;

        TrackingProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public com.lanvonex.core.tracking.TrackingDispatcher get() {
            return Preconditions.checkNotNull(component.getTrackingService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Fills a DrillDownFragment in place and returns it. After the four shared base members, it
     * sets six more members through TrackingFieldSetters. One of these is a recording presenter
     * assembled from several use cases.
     */
    private com.lanvonex.mobile.drilldown.DrillDownFragment injectDrillDownFragment(com.lanvonex.mobile.drilldown.DrillDownFragment instance) {
        app.base.FragmentInjector.injectTrackingService(instance, Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
        app.base.FragmentInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        app.base.FragmentInjector.injectDeviceInfo(instance, Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        app.base.FragmentInjector.injectSchedulers(instance, Preconditions.checkNotNull(appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
        // Builds RecordSeriesPresenter with its arguments in this order: RecordingUpdate, ads
        // loader, GetRecording, RemoveLocalRecordingUseCase, StopSeriesRecording,
        // UnDeleteRecording, CancelRecording, channel repository, EPG repository and
        // VodSeriesRepository. Five of these use cases each get their own new
        // SeriesRecordingRepository, built from the same seven values: PVR, player, account
        // manager, stream repository, ads loader, feature flags and tracking service. State held
        // in a repository object is therefore not shared between them. CancelRecording also takes
        // the tracking service directly. Adding a repository dependency means editing all five
        // constructions.
        com.lanvonex.mobile.drilldown.TrackingFieldSetters.setEventSource(instance, new com.lanvonex.mobile.drilldown.RecordSeriesPresenter(new recording.usecases.RecordingUpdate(new SeriesRecordingRepository(Preconditions.checkNotNull(appComponent.getPvrService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPlayerService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStreamRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAdsLoader(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"))), Preconditions.checkNotNull(appComponent.getAdsLoader(), "Cannot return null from a non-@Nullable component method"), new recording.usecases.GetRecording(new SeriesRecordingRepository(Preconditions.checkNotNull(appComponent.getPvrService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPlayerService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStreamRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAdsLoader(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"))), new app.localrecording.tracking.RemoveLocalRecordingUseCase(Preconditions.checkNotNull(appComponent.getOfflineRecordingStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method")), new recording.usecases.StopSeriesRecording(new SeriesRecordingRepository(Preconditions.checkNotNull(appComponent.getPvrService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPlayerService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStreamRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAdsLoader(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"))), new recording.usecases.UnDeleteRecording(new SeriesRecordingRepository(Preconditions.checkNotNull(appComponent.getPvrService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPlayerService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStreamRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAdsLoader(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"))), new recording.usecases.CancelRecording(new SeriesRecordingRepository(Preconditions.checkNotNull(appComponent.getPvrService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPlayerService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStreamRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAdsLoader(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(appComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getEpgRepository(), "Cannot return null from a non-@Nullable component method"), new com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository(Preconditions.checkNotNull(appComponent.getVodSearchRepository(), "Cannot return null from a non-@Nullable component method"))));
        // A fresh TrackingObjectFactory is made for every injected fragment, so no factory
        // instance is shared across fragments.
        com.lanvonex.mobile.drilldown.TrackingFieldSetters.setMainModel(instance, new com.lanvonex.core.tracking.TrackingObjectFactory());
        // The tracking service from the component is also set here, separately from the base
        // injection above.
        com.lanvonex.mobile.drilldown.TrackingFieldSetters.setTrackingListener(instance, Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
        // The setter names below do not describe what they receive; go by the arguments. This one
        // passes the user repository.
        com.lanvonex.mobile.drilldown.TrackingFieldSetters.setPageState(instance, Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
        // Passes the component's player state.
        com.lanvonex.mobile.drilldown.TrackingFieldSetters.setNetworkModel(instance, Preconditions.checkNotNull(appComponent.getPlayerState(), "Cannot return null from a non-@Nullable component method"));
        // Passes the toast provider. The same provider type is also given to the TrackingSink on
        // the next line.
        com.lanvonex.mobile.drilldown.TrackingFieldSetters.setConfigHolder(instance, Preconditions.checkNotNull(appComponent.getToastProvider(), "Cannot return null from a non-@Nullable component method"));
        // TrackingSink takes the session manager, tracking config, toast provider, resource
        // provider, and a DeviceIdentifier newly built from the context and preferences. So each
        // injection creates its own DeviceIdentifier.
        com.lanvonex.mobile.drilldown.TrackingFieldSetters.setTrackingSink(instance, new app.recording.TrackingSink(Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTrackingConfig(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getToastProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"), new DeviceIdentifier(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"))));
        // The same fragment that came in is returned, now filled, so the caller can use the result
        // directly.
        return instance;
    }

    /**
     * Same steps and the same presenter recipe as injectGuideFragment, including the
     * GuideFragment_MembersInjector calls. The two bodies are identical, so a change to one needs
     * the matching change in the other to keep both guide screens alike.
     */
    private GuideFavoritesFragment injectGuideFavoritesFragment(GuideFavoritesFragment fragment) {
        app.base.FragmentInjector.injectTrackingService(fragment, Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
        app.base.FragmentInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        app.base.FragmentInjector.injectDeviceInfo(fragment, Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        app.base.FragmentInjector.injectSchedulers(fragment, Preconditions.checkNotNull(appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
        // GuidePresenterFactory.newInstance takes 17 positional arguments, so their order must
        // match the factory's signature. Feature flags, context, PVR service, program repository,
        // string provider, watch manager, navigation handler, offline recording store and
        // preferences come from the component. SessionChecker, ContentFormatter,
        // UrlBuilderProvider, PreferenceHelper, ContentAccessChecker, GuideTimeFormatter with a
        // new Clock, and EpgTimeline are created fresh for this fragment. App state comes from one
        // appStateHolderProvider.get() call.
        com.lanvonex.mobile.components.guide.GuideFragment_MembersInjector.injectPresenter(fragment,
                com.lanvonex.mobile.components.guide.GuidePresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getPvrService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getProgramRepository(), "Cannot return null from a non-@Nullable component method"),
                new com.lanvonex.core.util.SessionChecker(Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
                new app.content.ContentFormatter(new com.lanvonex.core.service.ServiceDefaults(), new app.config.defaults.DefaultConfig()), new UrlBuilderProvider(), appStateHolderProvider.get(),
                new app.prefs.PreferenceHelper(Preconditions.checkNotNull(appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method")),
                new app.content.ContentAccessChecker(Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method")),
                new com.lanvonex.mobile.components.guide.GuideTimeFormatter(new Clock()),
                Preconditions.checkNotNull(appComponent.getWatchManager(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getNavigationHandler(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getOfflineRecordingStore(), "Cannot return null from a non-@Nullable component method"),
                new com.lanvonex.core.epg.EpgTimeline(Preconditions.checkNotNull(appComponent.getTimeProvider(), "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method")));
        // The resource provider is injected after the presenter. It is the last member set before
        // the fragment is returned.
        com.lanvonex.mobile.components.guide.GuideFragment_MembersInjector.injectResourceProvider(fragment,
                Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
        return fragment;
    }

    /**
     * Fills a GuideFragment in place: the four base members, then a presenter built exactly as for
     * the favorites fragment, then the resource provider.
     */
    private GuideFragment injectGuideFragment(GuideFragment fragment) {
        app.base.FragmentInjector.injectTrackingService(fragment, Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
        app.base.FragmentInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        app.base.FragmentInjector.injectDeviceInfo(fragment, Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        app.base.FragmentInjector.injectSchedulers(fragment, Preconditions.checkNotNull(appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
        // Same 17-argument factory call as in injectGuideFavoritesFragment. The session manager
        // and app preferences are each read twice here, once for SessionChecker or
        // PreferenceHelper and once for ContentAccessChecker.
        com.lanvonex.mobile.components.guide.GuideFragment_MembersInjector.injectPresenter(fragment,
                com.lanvonex.mobile.components.guide.GuidePresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getPvrService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getProgramRepository(), "Cannot return null from a non-@Nullable component method"),
                new com.lanvonex.core.util.SessionChecker(Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
                new app.content.ContentFormatter(new com.lanvonex.core.service.ServiceDefaults(), new app.config.defaults.DefaultConfig()), new UrlBuilderProvider(), appStateHolderProvider.get(),
                new app.prefs.PreferenceHelper(Preconditions.checkNotNull(appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method")),
                new app.content.ContentAccessChecker(Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method")),
                new com.lanvonex.mobile.components.guide.GuideTimeFormatter(new Clock()),
                Preconditions.checkNotNull(appComponent.getWatchManager(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getNavigationHandler(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getOfflineRecordingStore(), "Cannot return null from a non-@Nullable component method"),
                new com.lanvonex.core.epg.EpgTimeline(Preconditions.checkNotNull(appComponent.getTimeProvider(), "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method")));
        // Sets the resource provider last, matching the favorites path.
        com.lanvonex.mobile.components.guide.GuideFragment_MembersInjector.injectResourceProvider(fragment,
                Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
        return fragment;
    }

    /**
     * Fills a GuideView with the four base members, then a Navigator, the account manager, a
     * GuideViewPresenter and the ad controller provider, and returns the same view.
     */
    private com.lanvonex.mobile.components.guide.GuideView injectGuideView(com.lanvonex.mobile.components.guide.GuideView view) {
        app.base.FragmentInjector.injectTrackingService(view, Preconditions.checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
        app.base.FragmentInjector.injectAnalyticsTracker(view, Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        app.base.FragmentInjector.injectDeviceInfo(view, Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        app.base.FragmentInjector.injectSchedulers(view, Preconditions.checkNotNull(appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
        // The Navigator is built from app preferences, a fragment resolved from
        // navigatorFragmentProvider at this moment, and the navigation handler. A new Navigator is
        // therefore made on each injection.
        com.lanvonex.mobile.components.common.NavigationInjector.injectNavigator(view,
                new com.lanvonex.mobile.components.common.nav.Navigator(Preconditions.checkNotNull(appComponent.getAppPreferences(),
                "Cannot return null from a non-@Nullable component method"), navigatorFragmentProvider.get(),
                Preconditions.checkNotNull(appComponent.getNavigationHandler(), "Cannot return null from a non-@Nullable component method")));
        // The account manager is written directly into the view, separately from the presenter.
        com.lanvonex.mobile.components.common.AccountInjector.injectAccountManager(view,
                Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
        // The presenter wraps the player service twice, first in PlayerServiceWrapper and then in
        // PlaybackUseCase, and pairs it with the feature flags. Each injection makes a new chain
        // of all three objects.
        com.lanvonex.mobile.components.guide.GuideViewInjector.injectPresenter(view,
                new com.lanvonex.mobile.components.guide.GuideViewPresenter(new app.recording.player.PlaybackUseCase(new app.recording.player.PlayerServiceWrapper(Preconditions.checkNotNull(appComponent.getPlayerService(),
                "Cannot return null from a non-@Nullable component method"))),
                Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method")));
        // Passes adControllerProvider unresolved, unlike navigatorFragmentProvider above, which is
        // resolved with get() before use.
        com.lanvonex.mobile.components.guide.GuideViewInjector.injectAdControllerProvider(view, adControllerProvider);
        // Returns the same view instance that was passed in, now filled.
        return view;
    }
}
