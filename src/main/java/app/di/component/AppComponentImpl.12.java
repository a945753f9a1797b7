/*
 * Adapts an AppComponent into javax.inject Provider objects and assembles the component through a
 * builder. Each nested provider keeps one AppComponent reference and, on every get(), calls a
 * single getter on it and rejects a null result instead of passing it on. Nothing is cached, so
 * every get() goes back to the component, and whether callers share an instance depends on that
 * getter. AppComponentBuilder collects the three modules, fills in a default ChannelComponent,
 * refuses to build while a required module is unset, and then hands itself to the AppComponentImpl
 * constructor.
 */
package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.core.component.hub.options.OptionViewFactory;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.service.zapi.ZapiService2;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.core.util.ProgramDateFormatter;
import com.lanvonex.mobile.components.channel.ChannelComponent;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayer;

import analytics.core.AnalyticsTracker;
import app.content.NetworkStatus;
import app.base.AppPreferences;
import app.content.LegalTextBuilder;
import app.di.AppComponent;
import app.epg.EPGInteractor;
import app.image.ImageLoader;
import app.image.MemoryCache;
import app.channel.PreferenceManager;
import app.recording.actions.RecordingDataSource;
import app.recording.actions.RecordingActionResolver;
import app.recording.playback.options.model.RecordingOptions;
import app.recording.storage.RecordingStorage;
import com.lanvonex.ssomanager.SsoManager;
import inject.internal.Preconditions;
import javax.inject.Provider;
import app.storage2.SessionManager;

// Holds the provider fields, the nested providers that read from AppComponent
// and the builder that wire the app's dependencies together.
public final class AppComponentImpl implements FragmentInjector {
    /**
     * The Provider fields have no initializers, so each stays null until something assigns it;
     * reading one earlier fails on its first get().
     */
    private Provider<RecordingActionResolver> recordingActionResolverProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<LayoutInflater> inflaterProvider;

    private Provider<OptionViewFactory> optionViewFactoryProvider;

    private Provider<RecordingOptions> recordingOptionsProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<EPGInteractor> epgInteractorProvider;

    private Provider<Context> contextProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    /**
     * This field and fragmentManagerProvider2 have the same type, so the compiler cannot catch one
     * being used in place of the other; only the field name tells them apart.
     */
    private Provider<androidx.fragment.app.l_2> fragmentManagerProvider;

    private Provider<SsoManager> ssoManagerProvider;

    private Provider<Resources> resourcesProvider;

    /**
     * Unlike the Provider fields, channelComponent and channelModule hold module objects directly,
     * so one instance is kept for the component's lifetime rather than looked up on request.
     */
    private ChannelComponent channelComponent;

    private Provider<RecordingStorage> recordingStorageProvider;

    private ChannelModule channelModule;

    private Provider<androidx.fragment.app.l_2> fragmentManagerProvider2;

    private Provider<RecordingDataSource> recordingDataSourceProvider;

    private Provider<MemoryCache> memoryCacheProvider;

    /**
     * Supplies NetworkStatus by calling getNetworkStatus on the wrapped component each time get()
     * runs.
     */
    private static class AppCoreProvider implements Provider<NetworkStatus> {
        private final AppComponent component;

        AppCoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public NetworkStatus get() {
            // checkNotNull returns the value when it is non-null, so the getter's result passes
            // straight through; a null from the component stops here with this message rather than
            // reaching the object being injected.
            return Preconditions.checkNotNull(component.getNetworkStatus(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Delegates to getSessionRepository; the component reference is final, so a provider stays
     * bound to the one AppComponent it was built with.
     */
    private static class SessionRepositoryProvider implements Provider<SessionRepository> {
        private final AppComponent component;

        SessionRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SessionRepository get() {
            return Preconditions.checkNotNull(component.getSessionRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards getLocalRecordingRepository with the same null rejection as the other adapters.
     */
    private static class LocalRecordingProvider implements Provider<LocalRecordingRepository> {
        private final AppComponent component;

        LocalRecordingProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public LocalRecordingRepository get() {
            return Preconditions.checkNotNull(component.getLocalRecordingRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies WatchManager through getWatchManager, calling the component anew on each get().
     */
    private static class ServiceProvider implements Provider<WatchManager> {
        private final AppComponent component;

        ServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public WatchManager get() {
            return Preconditions.checkNotNull(component.getWatchManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies AndroidOsProvider from getAndroidOsProvider; it is a Provider around a provider
     * type, so a caller gets the component's instance and not a new one made here.
     */
    private static class CoreModuleUtilProvider implements Provider<AndroidOsProvider> {
        private final AppComponent component;

        CoreModuleUtilProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidOsProvider get() {
            return Preconditions.checkNotNull(component.getAndroidOsProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies ProgramDateFormatter from getProgramDateFormatter.
     */
    private static class CoreUtilProvider implements Provider<ProgramDateFormatter> {
        private final AppComponent component;

        CoreUtilProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ProgramDateFormatter get() {
            return Preconditions.checkNotNull(component.getProgramDateFormatter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies LayoutInflater from getLayoutInflater, and it must be a non-null one.
     */
    private static class LayoutInflaterProvider implements Provider<LayoutInflater> {
        private final AppComponent component;

        LayoutInflaterProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public LayoutInflater get() {
            return Preconditions.checkNotNull(component.getLayoutInflater(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies ZapiService2 through the component's getZapiService method.
     */
    private static class AccountServiceProvider implements Provider<ZapiService2> {
        private final AppComponent component;

        AccountServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ZapiService2 get() {
            return Preconditions.checkNotNull(component.getZapiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies ProgramAvailabilityChecker via getProgramAvailabilityChecker; the value comes from
     * the getter it calls, not from the class name.
     */
    private static class ClockProvider implements Provider<ProgramAvailabilityChecker> {
        private final AppComponent component;

        ClockProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ProgramAvailabilityChecker get() {
            return Preconditions.checkNotNull(component.getProgramAvailabilityChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies RecordingActionResolver via getRecordingActionResolver, the same type as the
     * recordingActionResolverProvider field.
     */
    private static class ApiProvider implements Provider<RecordingActionResolver> {
        private final AppComponent component;

        ApiProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RecordingActionResolver get() {
            return Preconditions.checkNotNull(component.getRecordingActionResolver(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the ContentResolver from getContentResolver without going through a Context here.
     */
    private static class ContentResolverProvider implements Provider<ContentResolver> {
        private final AppComponent component;

        ContentResolverProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ContentResolver get() {
            return Preconditions.checkNotNull(component.getContentResolver(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies RecordingDataSource via getRecordingDataSource, the type held by
     * recordingDataSourceProvider.
     */
    private static class ApiClientProvider implements Provider<RecordingDataSource> {
        private final AppComponent component;

        ApiClientProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RecordingDataSource get() {
            return Preconditions.checkNotNull(component.getRecordingDataSource(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies SessionManager from getSessionManager.
     */
    private static class DispatcherProvider implements Provider<SessionManager> {
        private final AppComponent component;

        DispatcherProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SessionManager get() {
            return Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies MediaPlayer from getMediaPlayer, asking the component again on every get().
     */
    private static class MediaPlayerProvider implements Provider<MediaPlayer> {
        private final AppComponent component;

        MediaPlayerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public MediaPlayer get() {
            return Preconditions.checkNotNull(component.getMediaPlayer(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies TrackingDispatcher from getTrackingDispatcher.
     */
    private static class TrackingProvider implements Provider<TrackingDispatcher> {
        private final AppComponent component;

        TrackingProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public TrackingDispatcher get() {
            return Preconditions.checkNotNull(component.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Wraps getInterstitialAd, whose declared return type is com.google.android.gms.ads.l.e_2; the
     * type is written out in full because it is not imported.
     */
    private static class AdsProvider implements Provider<com.google.android.gms.ads.l.e_2> {
        private final AppComponent component;

        AdsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public com.google.android.gms.ads.l.e_2 get() {
            return Preconditions.checkNotNull(component.getInterstitialAd(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies Resources from getResources, the type held by the resourcesProvider field.
     */
    private static class ResourcesProvider implements Provider<Resources> {
        private final AppComponent component;

        ResourcesProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Resources get() {
            return Preconditions.checkNotNull(component.getResources(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies AppPreferences from getAppPreferences.
     */
    private static class ConfigProvider implements Provider<AppPreferences> {
        private final AppComponent component;

        ConfigProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppPreferences get() {
            return Preconditions.checkNotNull(component.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies SsoManager through getSsoManager, matching the ssoManagerProvider field's type.
     */
    private static class FeatureFlagProvider implements Provider<SsoManager> {
        private final AppComponent component;

        FeatureFlagProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SsoManager get() {
            return Preconditions.checkNotNull(component.getSsoManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies LegalTextBuilder from getLegalTextBuilder.
     */
    private static class StorageProvider implements Provider<LegalTextBuilder> {
        private final AppComponent component;

        StorageProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public LegalTextBuilder get() {
            return Preconditions.checkNotNull(component.getLegalTextBuilder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies Context from getContext, the type held by contextProvider.
     */
    private static class ContextProvider implements Provider<Context> {
        private final AppComponent component;

        ContextProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Builder for the component. The setters can run in any order and may be called again, a later
     * call replacing the earlier value, but build must come last.
     */
    public static final class AppComponentBuilder {
        /**
         * The field names here do not match their types, for example dataModule holds a
         * FragmentModule; the setter names match the field names, not the types.
         */
        private FragmentModule dataModule;

        private ChannelComponent channelModule;

        private ChannelModule fragmentModule;

        private AppComponent appModule;

        /**
         * The constructor is private, so only code inside AppComponentImpl can create a builder.
         */
        private AppComponentBuilder() {
        }

        /**
         * Rejects null at once, so the mistake shows at this call rather than later in build, and
         * returns this so calls can be chained.
         */
        public AppComponentBuilder appModule(AppComponent appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Stores the required ChannelModule; build throws while this is unset.
         */
        public AppComponentBuilder fragmentModule(ChannelModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        /**
         * Stores the required FragmentModule, which build checks first.
         */
        public AppComponentBuilder dataModule(FragmentModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        /**
         * The checks run in a fixed order, dataModule, then fragmentModule, then appModule, so
         * when several are missing the exception names only the first. For example, with only
         * appModule set, the message is FragmentModule's canonical name followed by " must be
         * set".
         */
        public FragmentInjector build() {
            if (this.dataModule == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName()
                        + " must be set");
            }
            // This builder has no setter for channelModule, so when unset it gets a fresh
            // ChannelComponent here, and a second build call reuses that same instance.
            if (this.channelModule == null) {
                this.channelModule = new ChannelComponent();
            }
            // Required because no default can be built for a ChannelModule here.
            if (this.fragmentModule == null) {
                throw new IllegalStateException(ChannelModule.class.getCanonicalName()
                        + " must be set");
            }
            // AppComponent is the source for every nested provider, so building without one is
            // refused.
            if (this.appModule == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // By this point dataModule, fragmentModule and appModule are non-null and
            // channelModule holds either its earlier value or the default, so the constructor
            // receives a builder with all four fields set.
            return new AppComponentImpl(this);
        }
    }
}
