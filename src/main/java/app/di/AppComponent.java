/*
 * Declares the entry points into the application's dependency graph. The void inject methods fill
 * the injected fields of the activity or fragment passed in. The no-argument getters hand out
 * bound objects directly. Because it extends AppComponent2, everything declared there is reachable
 * through this type too. An injector implementation supplies the bodies, and callers depend only
 * on these signatures, so renaming or retyping a method here affects every call site that uses it.
 */
package app.di;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetDialogFragment2;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialog;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.fragments.EasyCastDialogFragment;
import com.lanvonex.mobile.fragments.EasycastHowToDialogFragment;
import com.lanvonex.mobile.fragments.NavigationDrawerFragment;
import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerPresenter;
import com.lanvonex.mobile.external.app.ExternalAppDialogFragment;
import com.lanvonex.core.player.telemetry.TelemetryReporter;
import com.lanvonex.mobile.views.castplayer.ZappingDialogFragment;
import com.lanvonex.mobile.views.channellist.DataSourceSelectors;
import com.lanvonex.mobile.views.channellist.ProgramStreamInfoFactory;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.core.epg.EpgUpdateScheduler2;
import com.lanvonex.core.epg.EpgRepository;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import app.content.NetworkStatus;
import consent.cache.ConsentRepository;
import app.pin.PinRepository;
import app.storage.lpvr.LpvrStorageManager;
import app.content.LegalTextBuilder;
import app.content.PipController;
import app.content.SessionCookieManager;
import app.content.SnackbarPresenter;
import net.tortalix.ZapiErrorMapper;
import com.lanvonex.ssomanager.SsoManager;

public interface AppComponent extends AppComponent2 {
    /**
     * Fills the injected fields of the given ZappingDialogFragment; until this runs, those fields
     * still hold their Java defaults, such as null.
     */
    void inject(ZappingDialogFragment zappingDialogFragment);

    /**
     * The return type decides which binding a getter hands out, not the method name, so this
     * returns the graph's SsoManager.
     */
    SsoManager getTracker();

    ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory getProgramBottomSheetBuilder();

    NetworkStatus getPreferences();

    LpvrStorageManager getNetworkClient();

    SessionCookieManager getSession();

    CastManager getCastSession();

    ConsentRepository getSubscriptionManager();

    ProgramStreamInfoFactory getDialogFactory();

    CastController getCastController();

    EpgRepository getEpgRepository2();

    PinRepository getPlayerConfig();

    ZapiErrorMapper getAdsLoader();

    /**
     * A members-injection method may have any name; its parameter type alone decides which class's
     * fields get filled. This one therefore works like the overloaded inject methods.
     */
    void injectNavigationDrawerFragment(NavigationDrawerFragment navigationDrawerFragment);

    /**
     * Overloads of inject are picked by the static type of the argument at the call site. A
     * fragment held in a variable of another declared type would go to a different overload, or
     * fail to compile.
     */
    void inject(BottomSheetDialogFragment2 actionBottomSheetFragment);

    MediaPlayerPresenter getMediaPlayer();

    TelemetryReporter getPlaybackTracker();

    void injectOnboardingActivity(OnboardingActivity onboardingActivity);

    void injectDetailsActivity(DetailsActivity detailsActivity);

    AndroidOsProvider getConnectivityHelper();

    void injectEasyCastDialogFragment(EasyCastDialogFragment easyCastDialogFragment);

    void inject(ProgramBottomSheetDialogFragment programBottomSheetDialogFragment);

    void injectFragment(EasycastHowToDialogFragment easycastHowToDialogFragment);

    CastHelper getCastHelper();

    /**
     * Callers must run this on a MobileActivity before it uses any injected member.
     */
    void injectMobileActivity(MobileActivity mobileActivity);

    PublisherAdView getInterstitialAd();

    void inject(EasycastFullOnboardingDialog easycastFullOnboardingDialog);

    PipController getUserPrefs();

    void inject(ExternalAppDialogFragment externalAppDialogFragment);

    EpgUpdateScheduler2 getChannelRepository();

    DataSourceSelectors getDialogBuilder();

    LegalTextBuilder getPlayerState();

    SnackbarPresenter getAccountService();

    // Bindings the activity component also exposes, under the names it implements them with.
    com.lanvonex.core.util.ImageUrlBuilder imageUrlBuilder();

    app.content.Clock clock();

    /**
     * integrationManager and trackingObjectFactory return the same unqualified type, so both
     * resolve to the same TrackingObjectFactory binding.
     */
    com.lanvonex.core.tracking.TrackingObjectFactory integrationManager();

    com.lanvonex.core.tracking.TrackingObjectFactory trackingObjectFactory();

    /**
     * Returns the EventLogger binding; as with the other getters, the type and not the name
     * selects it.
     */
    com.lanvonex.android.coremodule.util.EventLogger androidOsProvider();
}
