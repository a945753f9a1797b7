package com.lanvonex.mobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.hub.hubcontent.HubContent;
import com.lanvonex.core.component.hub.vod.action.VodMovieRepository;
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository;
import com.lanvonex.core.component.login.LoginSessionManager;
import com.lanvonex.core.component.player.PlayerControlStreamInfoViewState;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.VodMovie;
import com.lanvonex.core.model.VodSeries;
import com.lanvonex.core.component.detail.DetailActivityResult;
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams;
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.tracking.AppboyTracking;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.tracking.TrackingObjectFactory;
import com.lanvonex.core.util.PurchaseJsonMapper;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.ViewProgress;
import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.menuicon.CastMenuIconController;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.list.BaseChannelListFragment;
import com.lanvonex.mobile.components.consent.ConsentDialogPresenter;
import com.lanvonex.mobile.components.consent.ConsentDialogView;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.detail.DetailsResultListener;
import com.lanvonex.mobile.components.detail.MiniDetailPresenter;
import com.lanvonex.mobile.components.guide.GuideFragment;
import com.lanvonex.mobile.components.guide.GuideTabFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragment;
import com.lanvonex.mobile.components.mediaplayer.PlaybackListener;
import com.lanvonex.mobile.components.mediaplayer.PlayerControlView;
import com.lanvonex.mobile.components.mediaplayer.PlayerState;
import com.lanvonex.mobile.dialog.inject.VodMovieDetailFragment;
import com.lanvonex.mobile.drawer.DrawerFragmentFactory;
import com.lanvonex.mobile.drilldown.DrillDownFragment;
import com.lanvonex.mobile.fragments.DrawerFragment;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.fragments.NavigationDrawerFragment;
import com.lanvonex.mobile.fragments.OverlayFragment;
import com.lanvonex.mobile.hub.HubFragment;
import app.hub.HubPage;
import com.lanvonex.mobile.hub.UpsellFragment;
import com.lanvonex.mobile.interstitial.AdResponseListener;
import com.lanvonex.mobile.interstitial.InterstitialAdPresenter;
import com.lanvonex.mobile.menu.MenuPresenter;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.onboarding.webview.crossgrading.CrossGradingPresenter;
import com.lanvonex.mobile.playback.PlaybackPresenter;
import com.lanvonex.mobile.search.SearchFragment;
import com.lanvonex.mobile.series.SeriesFragment;
import com.lanvonex.mobile.series.inject.SeriesDetailFragment;
import com.lanvonex.mobile.shortcuts.ShortcutBuilder;
import com.lanvonex.mobile.views.castcontroller.CastControllerPresenter;
import com.lanvonex.mobile.views.castcontroller.CastControllerView;

import java.util.List;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.base.PlayerLifecycleListener;
import app.base.StreamSettingsCache;
import app.base.core.fragment.AnalyticsTracker;
import app.channel.data.ChannelStore;
import app.channel.data.ChannelData;
import app.content.AlertDialogPresenter;
import app.content.LegalTextBuilder;
import app.deeplink2.DeepLinkDispatcher;
import app.deeplink2.DeepLinkHandler;
import app.deeplink2.LinkResolver;
import app.di.AppComponent;
import app.hub.HubPageViewState;
import app.purchase.GooglePurchaseInteractor;
import app.recording.actions.RecordingDataSource;
import app.rx.schedulers.RxSchedulers;
import app.storage2.CatalogCache;
import app.storage2.SessionManager;
import app.ui.toast.ToastFactory;
import hub.recordings.empty.EmptyStateAction;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import youth.pin.PinInputState;

import net.appmodule.osnatelTV.R;

/**
 * The launcher activity: drawer, toolbar and the content panes that host the app's screens.
 */
public class MobileActivity extends MobileBaseComponent implements DrawerFragment.ResumeListener,
        OverlayFragment.CloseListener, NavigationDrawerFragment.DrawerListener,
        ChannelsFragment.ChannelsListener, BaseChannelListFragment.ChannelListListener,
        LivePreviewFragment.PageSelectionListener, GuideFragment.GuideHost,
        VodMovieDetailFragment.WatchIntentListener, DrillDownFragment.Host,
        MobilePlayerFragment.PlayerViewListener, HubFragment.Listener2,
        UpsellFragment.UpsellFragmentListener, SearchFragment.SearchListener,
        SeriesFragment.SeriesFragmentHost, SeriesDetailFragment.Host, DetailsResultListener, PlaybackListener, DeepLinkHandler,
        ConsentDialogView, AdResponseListener {

    // Set by MobileActivityInjector.
    PlaybackPresenter playbackPresenter;
    RecordingDataSource recordingDataSource;
    SessionManager sessionManager;
    ShortcutBuilder shortcutBuilder;
    StreamSettingsCache streamSettingsCache;
    LegalTextBuilder legalTextBuilder;
    PurchaseJsonMapper purchaseJsonMapper;
    ToastFactory toastFactory;
    TrackingDispatcher trackingDispatcher;
    TrackingObjectFactory trackingObjectFactory;
    DefaultBrandConfig defaultBrandConfig;
    VodEpisodeWatchIntentParamsFactory episodeWatchIntentParamsFactory;
    VodMovieRepository vodMovieRepository;
    VodMovieWatchIntentParamsFactory movieWatchIntentParamsFactory;
    VodSeriesRepository vodSeriesRepository;
    SessionRepository sessionRepository;
    AlertDialogPresenter alertDialogPresenter;
    AndroidOsProvider androidOsProvider;
    AppPreferences appPreferences;
    AppboyTracking appboyTracking;
    CastControllerPresenter castControllerPresenter;
    CastController castController;
    CastHelper castHelper;
    CastMenuIconController castMenuIconController;
    CatalogCache catalogCache;
    ChannelStore channelDataSource;
    ChannelsUpdateScheduler channelsUpdateScheduler;
    ConsentDialogPresenter consentDialogPresenter;
    DeepLinkDispatcher deepLinkDispatcher;
    LinkResolver linkResolver;
    DrawerFragmentFactory drawerFragmentFactory;
    CastManager castManager;
    MenuPresenter menuPresenter;
    /** The tablet or phone helper; the activity component sets it through injectTabletUiHelper. */
    com.lanvonex.mobile.device.DeviceHelper deviceHelper;
    EpgUpdateScheduler epgUpdateScheduler;
    EpgRepository2 epgRepository2;
    RecallTimer recallTimer;
    GooglePurchaseInteractor googlePurchaseInteractor;
    CrossGradingPresenter crossGradingPresenter;
    InterstitialAdPresenter interstitialAdPresenter;
    LocalRecordingRepository localRecordingRepository;
    LoginSessionManager loginSessionManager;
    MiniDetailPresenter miniDetailPresenter;

    // Set by MobileActivity_ViewBinding.
    LinearLayout mainContainer;
    DrawerLayout drawerLayout;
    CoordinatorLayout coordinatorLayout;
    Toolbar toolbar;
    ViewGroup containerTop;
    ViewGroup containerBottom;
    ViewGroup containerMiniDetails;
    CastControllerView castControl;
    LinearLayout containerAd;

    private static final int REQUEST_DETAILS = 1;

    private boolean fullScreen;
    /** The account whose pages the screen shows (its session's public id); null until one is signed in. */
    private String shownAccount;
    /** The onboarding was opened for the session that is not logged in; it is not opened twice. */
    private boolean onboardingStarted;
    /** A deep link that waits for a signed-in session. */
    private Intent pendingLink;
    /** The wait for the account's channels before a waiting deep link is followed. */
    private Disposable linkDispatch;
    /** The favourites are being edited (reordered); the channel list's banner stays hidden meanwhile. */
    private boolean editMode;

    @Override
    protected void injectComponent(AppComponent component) {
        component.injectMobileActivity(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setSupportActionBar(toolbar);
        castControllerPresenter.attachView(castControl);
        // A page restored with the screen stays: it is the signed-in account's.
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) != null && isLoggedIn()) {
            shownAccount = sessionManager.getSession().getPublicId();
        }
        // The player sits in the top pane from the start: its view gets its collaborators in
        // onViewCreated, before the window is attached; playback then only hands it watch intents.
        if (getSupportFragmentManager().findFragmentById(R.id.main_container_top) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container_top, MobilePlayerFragment.MobilePlayerFragmentFactory.create()).commit();
        }
    }

    private boolean isLoggedIn() {
        return sessionManager.getSession() != null && sessionManager.getSession().isLoggedIn();
    }

    /**
     * Follows the session while the screen is started. Without a logged-in session the onboarding (session start and
     * login) opens over the main screen. Once an account is signed in, the screen shows its pages: the session's start
     * page (the highlights hub, else the channels), its channel and EPG updates, its launcher shortcuts, and a deep
     * link that waited for the login.
     */
    private void followSession() {
        String account = isLoggedIn() ? sessionManager.getSession().getPublicId() : null;
        if (account == null && !onboardingStarted) {
            com.lanvonex.mobile.components.login.OnboardingActivity.start(this);
        }
        onboardingStarted = account == null;
        if (java.util.Objects.equals(account, shownAccount)) {
            return;
        }
        shownAccount = account;
        // The home recorder is the account's: the next one asks for its own.
        localRecordingRepository.clearRecorderId();
        // The launcher's shortcuts (last watched channel, channels, recordings) lead back here through deep links.
        if (android.os.Build.VERSION.SDK_INT >= 25) {
            getSystemService(android.content.pm.ShortcutManager.class).setDynamicShortcuts(shortcutBuilder.createShortcuts());
        }
        if (account == null) {
            // The account's playback ends with it: nothing of it plays on, or is resumed, for the next account.
            Fragment player = getSupportFragmentManager().findFragmentById(R.id.main_container_top);
            if (player instanceof MobilePlayerFragment && ((MobilePlayerFragment) player).getPlayerView2() != null) {
                ((MobilePlayerFragment) player).getPlayerView2().closePlayback();
            }
            containerTop.setVisibility(View.GONE);
            return;
        }
        getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        onDrawerItemSelected(sessionManager.hasStartPage() ? DrawerItem.HIGHLIGHTS : DrawerItem.CHANNELS);
        // The channel list is filled by the channel and EPG updates (they need the logged-in session).
        channelsUpdateScheduler.enqueueChannelsUpdate();
        epgUpdateScheduler.scheduleDefaultUpdate();
        if (pendingLink != null) {
            // Followed once the account's channels are stored (the update above stores them): a channel link plays one.
            Intent link = pendingLink;
            pendingLink = null;
            linkDispatch = channelDataSource.getListedChannels().filter(channels -> !channels.isEmpty()).firstElement()
                    .observeOn(RxSchedulers.mainThread()).subscribe(channels -> deepLinkDispatcher.dispatch(link, this));
        }
    }

    private final SessionManager.SessionChangeListener sessionListener = () -> runOnUiThread(this::followSession);

    /** The consents the session asks for are shown over this screen while it is started. */
    @Override
    protected PlayerLifecycleListener getPresenter() {
        return consentDialogPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A deep link (a VIEW intent in the app's scheme) is followed once, when the screen is first created, as soon
        // as an account is signed in (followSession).
        if (savedInstanceState == null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            pendingLink = getIntent();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The store's newest subscription purchase is reported to ZAPI again (a purchase whose report was lost).
        crossGradingPresenter.start();
    }

    @Override
    protected void onDestroy() {
        if (linkDispatch != null) {
            linkDispatch.dispose();
        }
        crossGradingPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        consentDialogPresenter.setView(this);
        super.onStart();
        // The interstitial is asked for on each start, when the session allows ads.
        interstitialAdPresenter.setView(this);
        interstitialAdPresenter.loadIfEnabled();
        castMenuIconController.register();
        followSession();
        sessionManager.addListener(sessionListener);
        castManager.addListener(castControlVisibility);
        castControlVisibility.onRoutesChanged(null);
        // From here on the player's view and this host both exist: its gestures and control actions are wired.
        Fragment player = getSupportFragmentManager().findFragmentById(R.id.main_container_top);
        if (player instanceof MobilePlayerFragment) {
            ((MobilePlayerFragment) player).showPlayerControls();
        }
    }

    @Override
    protected void onStop() {
        interstitialAdPresenter.detachView();
        castMenuIconController.unregister();
        sessionManager.removeListener(sessionListener);
        castManager.removeListener(castControlVisibility);
        super.onStop();
    }

    /** With the user's picture-in-picture setting on, leaving the app while something plays keeps it playing in a small window. */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Fragment player = getSupportFragmentManager().findFragmentById(R.id.main_container_top);
        if (player instanceof MobilePlayerFragment && ((MobilePlayerFragment) player).getPlayerView2() != null
                && ((MobilePlayerFragment) player).pictureInPictureProvider.isPipEnabledByUser()) {
            ((MobilePlayerFragment) player).getPlayerView2().enterPictureInPicture();
        }
    }

    /** The cast mini controller shows while casting (a device's route is selected or the device plays), as the toolbar's cast icon does. */
    private final CastManager.CastDeviceListener castControlVisibility = new CastManager.CastDeviceListener() {
        @Override
        public void onRoutesChanged(List<androidx.mediarouter.media.MediaRouter.RouteInfo> routes) {
            castControl.setVisibility(castController.needsCastUi() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onRoutesAdded(List<androidx.mediarouter.media.MediaRouter.RouteInfo> routes) {
            onRoutesChanged(routes);
        }
    };

    /**
     * Places the interstitial's ad view (the activity component's) under the Close button of the ad pane over the
     * screen, replacing an earlier one. The pane shows once the ad has loaded (and stays hidden when it fails); Close
     * hides it.
     */
    @Override
    public void onAdLoaded(com.lanvonex.core.service.response.AdResponse adResponse) {
        com.google.android.gms.ads.doubleclick.PublisherAdView adView = getActivityComponent().getInterstitialAd();
        for (int i = containerAd.getChildCount() - 1; i > 0; i--) {
            if (containerAd.getChildAt(i) instanceof com.google.android.gms.ads.doubleclick.PublisherAdView) {
                ((com.google.android.gms.ads.doubleclick.PublisherAdView) containerAd.getChildAt(i)).destroy();
            }
            containerAd.removeViewAt(i);
        }
        containerAd.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        containerAd.findViewById(R.id.interstitial_close).setOnClickListener(v -> containerAd.setVisibility(View.GONE));
        new app.content.PublisherAdController(() -> adView, getResources(), new com.lanvonex.core.util.PixelConverter(getResources()),
                trackingDispatcher, new app.content.AdRequestBuilderProvider())
                .setVisibilityFlags(true, true)
                .prepareAdView(app.content.InterstitialAdStyle.INSTANCE, adResponse);
    }

    // The toolbar's search field: typing opens the search screen, which then takes each change of the query.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchView searchView = new SearchView(this);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
                if (current instanceof SearchFragment) {
                    return ((SearchFragment) current).onQueryChanged(newText);
                }
                if (!newText.isEmpty()) {
                    showFragment(SearchFragment.newInstance(newText));
                }
                return false;
            }
        });
        menu.add(R.string.search).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The toolbar's cast icon opens the device picker; its controller shows the cast state on it.
        MenuItem castItem = menu.add(Menu.NONE, R.id.menu_cast, Menu.NONE, R.string.easycast_menu_item)
                .setIcon(R.drawable.ic_easycast_menu_item)
                .setOnMenuItemClickListener(item -> {
                    castManager.showCastDialog(this);
                    return true;
                });
        castItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        castMenuIconController.setMenuItem(castItem);
        return true;
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment)
                .addToBackStack(null).commit();
    }

    private void play(WatchIntentParams params) {
        // The top pane holds the player; it is shown once something plays.
        containerTop.setVisibility(View.VISIBLE);
        playbackPresenter.play(params);
    }

    /** The details screen answers with what the user chose there (DetailsActivity's result codes). */
    private void showDetails(Intent intent) {
        startActivityForResult(intent, REQUEST_DETAILS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Object result = requestCode == REQUEST_DETAILS && data != null ? data.getParcelableExtra("EXTRA_RESULT") : null;
        if (result instanceof DetailActivityResult.WatchIntended) {
            play(((DetailActivityResult.WatchIntended) result).getWatchIntentParams());
        } else if (result instanceof DetailActivityResult.GoToSeries) {
            DetailActivityResult.GoToSeries series = (DetailActivityResult.GoToSeries) result;
            onSeasonSelected(series.getSeriesId(), series.getCid(), false, series.getTrackingObject());
        } else if (result == DetailActivityResult.GoToShop.INSTANCE) {
            onConfigChanged();
        }
    }

    private void track(String key, Tracking.TrackingObject trackingObject) {
        trackingDispatcher.trackEvent(trackingObject, key, null, null, null);
    }

    // DrawerFragment.ResumeListener
    @Override
    public void onFragmentResumed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (current instanceof DrawerFragment) {
            DrawerFragment drawerFragment = (DrawerFragment) current;
            if (drawerFragment.getDrawerPosition() != -1) { // -1: the page names its title (onStepSelected)
                toolbar.setTitle(drawerFragment.getDrawerPosition());
            }
            drawerLayout.setDrawerLockMode(drawerFragment.isDrawerLocked()
                    ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /** The page shown may take the back press itself (the shop goes back in its web page), as in the onboarding. */
    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (!(current instanceof AnalyticsTracker) || !((AnalyticsTracker) current).handleBackPress()) {
            super.onBackPressed();
        }
    }

    // OverlayFragment.CloseListener
    @Override
    public void onClose() {
        getSupportFragmentManager().popBackStack();
    }

    // NavigationDrawerFragment.DrawerListener
    @Override
    public void onDrawerItemSelected(DrawerItem newItem) {
        Fragment fragment = drawerFragmentFactory.createFragment(newItem);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        }
        if (fragment instanceof OverlayFragment) { // Settings; a DrawerFragment names its title as it resumes
            toolbar.setTitle(((OverlayFragment) fragment).getToolbarTitle());
        }
        drawerLayout.closeDrawers();
    }

    // ChannelsFragment.ChannelsListener
    @Override
    public void onChannelsReady() {
        // The empty favourites' button: back to all channels.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (current instanceof ChannelsFragment) {
            ((ChannelsFragment) current).showChannelsPage();
        } else if (current instanceof GuideTabFragment) {
            ((GuideTabFragment) current).showChannelsPage();
        }
    }

    // BaseChannelListFragment.ChannelListListener
    @Override
    public boolean isEditable() {
        return editMode;
    }

    @Override
    public void onRefreshRequested() {
        channelsUpdateScheduler.enqueueChannelsUpdate();
        epgUpdateScheduler.scheduleDefaultUpdate();
    }

    @Override
    public void showProgram(ChannelData channelData, Tracking.TrackingObject trackingObject) {
        play(new LiveWatchIntentParams(channelData.getCid(), trackingObject));
    }

    @Override
    public void showProgramActions(ProgramInfo programInfo, List<View> sharedView, Tracking.TrackingObject trackingObject) {
        showDetails(DetailsActivity.createChannelIntent(this, programInfo.getCid(), programInfo.getProgramId()));
    }

    @Override
    public void setEditMode(boolean enabled) {
        editMode = enabled;
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
    }

    // LivePreviewFragment.PageSelectionListener
    @Override
    public void openChannel(ChannelData channelData, Tracking.TrackingObject screen) {
        play(new LiveWatchIntentParams(channelData.getCid(), screen));
    }

    // GuideFragment.GuideHost
    @Override
    public void reload() {
        epgUpdateScheduler.scheduleDefaultUpdate();
    }

    @Override
    public void setTimelineEdgeVisible(boolean toTrue) {
        // The guide's Now button follows the page.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (current instanceof GuideTabFragment) {
            ((GuideTabFragment) current).setNowButtonVisible(toTrue);
        }
    }

    @Override
    public void trackGuideEvent(String channelId, Tracking.TrackingObject screen) {
        track(channelId, screen);
    }

    // AvodVideoClickListener
    @Override
    public void onVideoClicked(AvodVideo video, List<View> sharedElements, Tracking.TrackingObject tracking) {
        showDetails(DetailsActivity.createAvodIntent(this, video));
    }

    @Override
    public void onProgramClicked(String cid, long programId, Tracking.TrackingObject trackingObject) {
        showDetails(DetailsActivity.createChannelIntent(this, cid, programId));
    }

    /** A guide link to a programme (scheme://domain/program/{programId}?cid={cid}) opens its details. */
    @Override
    public void onLinkClicked(Uri uri, Tracking.TrackingObject trackingObject) {
        showDetails(DetailsActivity.createChannelIntent(this, uri.getQueryParameter("cid"), Long.parseLong(uri.getLastPathSegment())));
    }

    // VodMovieDetailFragment.WatchIntentListener
    @Override
    public void onWatchIntent(WatchIntentParams params) {
        play(params);
    }

    // DrillDownFragment.Host
    @Override
    public void startWatchIntent(WatchIntentParams watchIntentParams) {
        play(watchIntentParams);
    }

    // HubFragment.Listener2
    @Override
    public void openWatchIntent(WatchIntentParams params) {
        play(params);
    }

    @Override
    public void onHubItemClicked(EmptyStateAction emptyStateAction) {
        if (emptyStateAction == EmptyStateAction.OPEN_GUIDE) {
            onDrawerItemSelected(DrawerItem.GUIDE);
        }
    }

    // DetailListener
    @Override
    public void onProgramClicked(long programId, String cid, Tracking.TrackingObject trackingObject) {
        showDetails(DetailsActivity.createChannelIntent(this, cid, programId));
    }

    @Override
    public void onAvodClicked(AvodVideo avodVideo, Tracking.TrackingObject trackingObject) {
        showDetails(DetailsActivity.createAvodIntent(this, avodVideo));
    }

    // SeasonSelectionListener
    @Override
    public void onSeasonSelected(int seasonNo, String seasonName, boolean isSelected, Tracking.TrackingObject trackingObject) {
        showFragment(SeriesFragment.newInstance(seasonNo, seasonName, isSelected));
    }

    // VodActionListener, VodSeriesTrackingListener, AvodVideoTracker
    @Override
    public void trackAction(VodMovie movie, Tracking.TrackingObject trackingObject) {
        track(movie.getId(), trackingObject);
        showDetails(DetailsActivity.createMovieIntent(this, movie));
    }

    @Override
    public void trackSeriesSelection(VodSeries series, String navigationSource, String navigationId, Tracking.TrackingObject additionalInteractingObject) {
        track(navigationId, additionalInteractingObject);
        showFragment(SeriesDetailFragment.create(series, navigationSource, navigationId));
    }

    // SeriesDetailFragment.Host
    @Override
    public void openSeriesDetail(VodSeries vodSeries, String selectedSeasonId) {
        showFragment(SeriesDetailFragment.create(vodSeries, selectedSeasonId, null));
    }

    @Override
    public void hideBuyButton() {
    }

    @Override
    public void openPlayer(WatchIntentParams watchIntentParams) {
        play(watchIntentParams);
    }

    @Override
    public void trackAvodVideo(AvodVideo video, Tracking.TrackingObject originObject) {
        track(null, originObject);
    }

    // TrackingListener, TimedTrackingListener, TimedKeyedTrackingListener
    @Override
    public void onTrackingEvent(String key, Tracking.TrackingObject trackingObject) {
        track(key, trackingObject);
    }

    @Override
    public void onTimedTrackingEvent(long recordingId, Tracking.TrackingObject trackingObject) {
        track(null, trackingObject);
        // The recordings hub, its drill-down and the series screens hand over the recording to play by its id.
        recordingDataSource.getRecordingsById(recordingId).firstElement().observeOn(RxSchedulers.mainThread())
                .subscribe(recordings -> {
                    if (!recordings.isEmpty()) {
                        play(new RecordingWatchIntentParams(recordings.get(0), trackingObject, -1, true));
                    }
                });
    }

    @Override
    public void onTimedKeyedTrackingEvent(long timeMs, String key, Tracking.TrackingObject trackingObject) {
        track(key, trackingObject);
    }

    // HowToStepListener
    @Override
    public void onStepSelected(String step) {
        toolbar.setTitle(step);
    }

    // HubActionListener
    @Override
    public void onPageClicked(HubPageViewState page, Tracking.TrackingObject trackingObject) {
        showFragment(HubFragment.newInstance(new HubPage(page.getContentId(), page.getTitle())));
    }

    @Override
    public void onHubContentClicked(HubContent hubContent, Tracking.TrackingObject trackingObject) {
        showFragment(DrillDownFragment.newInstance(hubContent));
    }

    // ConfigListener: opens the shop.
    @Override
    public void onConfigChanged() {
        onDrawerItemSelected(DrawerItem.SHOP);
    }

    // UpsellFragment.UpsellFragmentListener
    @Override
    public void onUpsellCtaClicked() {
        onDrawerItemSelected(DrawerItem.SHOP);
    }

    // SearchFragment.SearchListener
    @Override
    public void onChannelSelected(String cid, Tracking.TrackingObject screen) {
        play(new LiveWatchIntentParams(cid, screen));
    }

    // SeriesFragment.SeriesFragmentHost
    @Override
    public void openEpisode(long seriesId, String channelId, Tracking.TrackingObject featureLabel) {
    }

    // DetailsResultListener
    @Override
    public void onWatchIntended(WatchIntentParams watchIntentParams) {
        play(watchIntentParams);
    }

    // PlaybackListener
    @Override
    public void onStateChanged(PinInputState state) {
        castControllerPresenter.onStateChanged(state);
    }

    @Override
    public void onDismissed() {
        castControllerPresenter.onDismissed();
    }

    // MobilePlayerView.PlayerViewListener
    @Override
    public void onWatchCancelled(String url) {
    }

    @Override
    public void onPlayerResumed() {
    }

    @Override
    public void showMovieDetails(String movieId) {
    }

    @Override
    public void showSeriesDetails(String seriesId, String seasonId) {
    }

    @Override
    public void setFullScreen(boolean isFullscreen) {
        fullScreen = isFullscreen;
        toolbar.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
        // Full screen: the player's pane takes the whole screen, the page under it goes.
        mainContainer.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
        containerTop.getLayoutParams().height = isFullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        containerTop.requestLayout();
    }

    @Override
    public void setActionHandler(Function1<PlayerState, Unit> actionHandler) {
        // The player's control buttons hand their actions (play, pause, restart, live, ...) to the player view.
        PlayerControlView controls = findViewById(R.id.media_controller_player_control);
        controls.setPlayerActionListener(actionHandler);
        // The cast mini controller hands its play/pause (and fullscreen, PIN) actions there too.
        castControl.setPlayerActionListener(actionHandler);
    }

    @Override
    public void setTouchListener(View.OnTouchListener onTouchListener) {
    }

    @Override
    public boolean isExpanded() {
        return fullScreen;
    }

    @Override
    public void updateProgress(ViewProgress viewProgress) {
        castControl.setPlayerControlProgressViewState(viewProgress);
    }

    @Override
    public void refreshControls() {
    }

    @Override
    public void setControlsState(PlayerControlsViewState playerControlsViewState) {
        castControl.setPlayerControlButtonViewState(playerControlsViewState);
    }

    @Override
    public void setAdCues(NormalizedAdCues adCues) {
        castControl.setNormalizedAdCues(adCues);
    }

    @Override
    public void showVideo() {
    }

    @Override
    public void playWithParams(WatchIntentParams params) {
        play(params);
    }

    @Override
    public void showMessage(String title, String subtitle) {
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public void togglePlayPause() {
    }

    @Override
    public void onPlayerReady() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void setChannelName(String channelIdentifier) {
    }

    @Override
    public void setStreamInfo(PlayerControlStreamInfoViewState streamInfoViewState) {
        // The cast mini controller shows what the player shows: title, subtitle, logo, background.
        castControl.setPlayerControlStreamInfoViewState(streamInfoViewState);
    }

    @Override
    public void showControls() {
    }

    @Override
    public void showAd() {
    }

    @Override
    public void showVolume() {
    }

    @Override
    public void setTitle(String text) {
        toolbar.setTitle(text);
    }

    @Override
    public void hideAll() {
    }

    @Override
    public void setSubtitle(String title) {
        toolbar.setSubtitle(title);
    }

    // ConsentDialogView
    @Override
    public AlertDialog createConsentDialog(String title, String message, DialogInterface.OnClickListener acceptListener,
                                           DialogInterface.OnClickListener declineListener,
                                           DialogInterface.OnClickListener redirectListener,
                                           DialogInterface.OnDismissListener dismissListener) {
        return alertDialogPresenter.showConsentDialog(title, message, acceptListener, declineListener, redirectListener, dismissListener);
    }

    @Override
    public void openRedirectUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // DeepLinkHandler: a channel link plays the channel, a programme link opens its details, the channels link the list,
    // the recordings link the recordings.
    @Override
    public void onChannelGroup(String channelId) {
        play(new LiveWatchIntentParams(channelId, Tracking.Screen.DEEP_LINK));
    }

    @Override
    public void onProgramAtTime(String channelId, long programId) {
        showDetails(DetailsActivity.createChannelIntent(this, channelId, programId));
    }

    @Override
    public void onProfileOpened() {
        onDrawerItemSelected(DrawerItem.CHANNELS);
    }

    @Override
    public void onLauncherOpened() {
    }

    @Override
    public void onGuideOpened() {
    }

    @Override
    public void onHelpOpened() {
    }

    @Override
    public void onSubscriptionOpened() {
    }

    @Override
    public void onSectionOpened(String groupId) {
    }

    @Override
    public void onTabSelected(int index) {
    }

    @Override
    public void onChannelOpened(String channelId) {
    }

    @Override
    public void onProgramAt(String cid, int pid) {
    }

    @Override
    public void onReminderAt(String cid, long pid) {
    }

    @Override
    public void onHomeOpened() {
        // As in the drawer: the recordings hub is there for a session that names its page.
        if (!android.text.TextUtils.isEmpty(sessionManager.getSession().getRecordingsPagePublicId())) {
            onDrawerItemSelected(DrawerItem.HUBTYPE_RECORDINGS);
        }
    }

    @Override
    public void onSettingsOpened() {
    }

    @Override
    public void onLoginRequested() {
    }

    @Override
    public void onTimeshift(long showId) {
    }

    @Override
    public void onSearch(String query) {
    }

    @Override
    public void onRecordingOpened(String recordingId) {
    }

    @Override
    public void onVodOpened(String vodId) {
    }

    @Override
    public void onRecordingPlay(String vodId) {
    }

    @Override
    public void onPlayProgram(String vodId, String programId, String seasonId) {
    }

    @Override
    public void onPlayChannel(String vodId, String seasonId) {
    }

    @Override
    public void onWebLink(String url) {
    }

    @Override
    public void onPartnerPage(String token) {
    }

    @Override
    public void onDispatchDone() {
    }
}
