/*
 * A drawer screen with a two-page pager above a banner ad frame: the full channel list at index 0
 * and favorites at index 1. The current page and the show-only-favorites preference follow each
 * other. onPageSelected writes the flag, onStart applies the stored flag, and between onResume and
 * onPause a subscription to the flag's observable moves the pager. Banner ads are requested
 * through adRequester when orientation, edit mode and the session allow, and come back as an
 * AD_BANNER broadcast that replaces the ad view or hides the frame. Pull to refresh schedules
 * channel and EPG updates only while a network is connected.
 */
package com.lanvonex.mobile.components.channel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import d.e.coroutines.Logger;
import app.rx.schedulers.SchedulerProvider;
import app.ui.toast.ToastFactory;
import app.base.AppPreferences;
import app.content.LocaleHelper;
import app.content.MobileBannerAdStyle;
import app.content.NetworkStatus;
import app.content.PublisherAdController;
import app.common.base.content.StringProvider;
import app.di.component.FragmentInjector;
import app.storage2.SessionManager;

import butterknife.BindView;

import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.mobile.components.channel.list.BaseChannelListFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;
import com.lanvonex.mobile.fragments.DrawerFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.views.SlidingTabLayout;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

import net.appmodule.osnatelTV.R;

/**
 * Channels Fragment with Channel Favorites implementation.
 */
public class ChannelsFragment extends DrawerFragment implements ViewPager.OnPageChangeListener, BaseChannelListFragment.ChannelRefreshListener {
    private static final String TAG = ChannelsFragment.class.getSimpleName();

    public interface ChannelsListener {
        void onChannelsReady();
    }

    @BindView(R.id.tabs_ad_layout) FrameLayout adFrameLayout;

    @BindView(R.id.fragment_tabs_viewpager) SwipeFixableViewPager viewPager;
    @BindView(R.id.fragment_tabs_slidingtablayout) SlidingTabLayout pagerTabs;
    /**
     * Package-private so ChannelsFragmentInjector can assign these fields; they must be set before
     * onCreate, which reads favoritesManager.
     */
    NetworkStatus networkMonitor;
    ToastFactory toaster;
    ZapiService.AdRequester adRequester;
    SessionManager adConfig;
    EpgRepository2 epgProvider;
    ChannelsUpdateScheduler channelUpdater;
    EpgUpdateScheduler epgUpdater;
    AppPreferences favoritesManager;
    javax.inject.Provider<PublisherAdController> adPresenterProvider;
    LocaleHelper channelListProvider;
    StringProvider tabsProvider;
    /**
     * Favorites subscription, live from onResume to onPause.
     */
    private io.reactivex.disposables.Disposable subscription;
    private BaseChannelListFragment.ChannelListListener channelListListener;
    private com.google.android.gms.ads.doubleclick.PublisherAdView bannerAdView;
    /**
     * Set when a banner request goes out and cleared only by the AD_BANNER broadcast, so at most
     * one request is outstanding.
     */
    private boolean adRequestInProgress = false;
    private ChannelPagerAdapter pagerAdapter;

    private BaseChannelListFragment getCurrentListFragment() {
        // Needs pagerAdapter from onViewCreated, and every page must be a BaseChannelListFragment
        // for the cast to hold.
        return (BaseChannelListFragment) pagerAdapter.getItem(getCurrentItemIndex());
    }

    private int getCurrentItemIndex() {
        return viewPager.getCurrentItem();
    }

    private void hideBannerAd() {
        if (adFrameLayout != null) {
            adFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Declared to throw Exception to match the RxJava Consumer used in subscribeFavorites.
     */
    private void handleFavoritesChange(Boolean showOnlyFavorites) throws Exception {
        selectPage(showOnlyFavorites);
    }

    public static ChannelsFragment newInstance() {
        return new ChannelsFragment();
    }

    /**
     * @param showFavorites ...if true, the fragment will display the favorites tab
     * @return A ChannelsFragment instance that may display the favorites tab directly
     */
    public static ChannelsFragment newFavoritesInstance(boolean showFavorites) {
        Bundle args = new Bundle();
        args.putBoolean("show_favorites", showFavorites);

        ChannelsFragment fragment = new ChannelsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void subscribeFavorites() {
        // Disposing first keeps repeated onResume calls from stacking subscriptions.
        if (subscription != null) {
            subscription.dispose();
        }

        // Reads the preference on the io scheduler and delivers on the main thread, since
        // selectPage changes the pager. The empty error consumer ends the stream silently instead
        // of passing the error to RxJava's global handler.
        subscription =
                favoritesManager.showOnlyFavoritesObservable()
                        .subscribeOn(SchedulerProvider.getIoScheduler())
                        .observeOn(SchedulerProvider.getMainScheduler())
                        .subscribe(this::handleFavoritesChange, throwable -> {
                        });
    }

    private void requestBannerAd() {
        // A second call while a request is pending only logs.
        if (!adRequestInProgress) {
            adRequestInProgress = true;
            adRequester.requestBannerAd();
        } else {
            Logger.d(TAG, "Banner Ad requested but one currently in progress");
        }
    }

    private void checkAndRequestBannerAd() {
        // When the session disallows ads, the frame is hidden instead.
        if (adConfig.isAdsAllowed()) {
            requestBannerAd();
        } else {
            hideBannerAd();
        }
    }

    private void selectPage(boolean showFavorites) {
        // Page 1 is the favorites tab and page 0 the full list. onPageSelected writes the same mapping back to
        // the preference.
        if (showFavorites) {
            viewPager.setCurrentItem(1);
        } else {
            showChannelsPage();
        }
    }

    /**
     * Indicates if a banner ad is allowed to be displayed based on some conditions.
     *
     * @return true if banner ad is allowed to display, false otherwise.
     */
    private boolean isBannerAllowed() {
        // No banner while the channel list is being edited.
        if (channelListListener != null && channelListListener.isEditable()) {
            return false;
        }
        // Checked before getResources, which needs the fragment to be attached to a context.
        if (!isAdded()) {
            return false;
        }

        // No banner ad in landscape orientation, unless the tablet layout is used
        return !(getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE &&
                !getResources().getBoolean(R.bool.tablet_ui));
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // The receiver compares against the same action string, so only banner results are
        // handled.
        return new IntentFilter("com.lanvonex.player.service.event.AD_BANNER");
    }

    @Override
    protected BroadcastReceiver createBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.d(TAG, "onReceive: " + intent.getAction());

                if ("com.lanvonex.player.service.event.AD_BANNER".equals(intent.getAction())) {
                    // Cleared for every banner result, success or not, so the next refresh may
                    // request again.
                    adRequestInProgress = false;
                    // The AD_INFO extra marks success; without it the frame is hidden.
                    if (intent.hasExtra("com.lanvonex.player.service.extra.AD_INFO")) {
                        Logger.d(TAG, "EVENT_AD_BANNER: Success");
                        AdResponse adResponse =
                                (AdResponse) intent.getSerializableExtra("com.lanvonex.player.service.extra.AD_INFO");

                        if (bannerAdView != null) {
                            // The previous ad view is removed and destroyed before a new one takes
                            // its place, so the frame holds at most one.
                            adFrameLayout.removeView(bannerAdView);
                            bannerAdView.destroy();
                        }

                        Activity activity = getActivity();
                        // A finishing or missing activity gets no new ad view.
                        if (activity != null && !activity.isFinishing()) {
                            bannerAdView = new com.google.android.gms.ads.doubleclick.PublisherAdView(activity);
                            adFrameLayout.addView(bannerAdView);

                            adPresenterProvider.get()
                                    .setPublisherAdView(bannerAdView)
                                    .setVisibilityFlags(true, true)
                                    .prepareAdView(MobileBannerAdStyle.INSTANCE, adResponse);
                        }
                    } else {
                        hideBannerAd();
                    }
                }
            }
        };
    }

    public void refreshCurrentList() {
        // Valid only after onViewCreated has set pagerAdapter.
        BaseChannelListFragment fragment = getCurrentListFragment();
        fragment.resetChannelList(true);
    }

    public void filterChannels(String text) {
        // May be called before the view exists, so a missing adapter is ignored. Filtering always
        // targets the full list at page 0, whatever page is shown.
        if (pagerAdapter == null) {
            return;
        }
        ChannelListFragment channelsFragment =
                (ChannelListFragment) pagerAdapter.getItem(0);
        if (channelsFragment == null) {
            return;
        }
        channelsFragment.showChannelName(text);
    }

    // ViewPager.OnPageChangeListener interface

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 stores true and page 0 stores false, the inverse of the mapping in selectPage.
        favoritesManager.setShowOnlyFavorites(position == 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setSwipeEnabled(boolean swipe) {
        // The tab strip is visible exactly when swipe is true, while the list listener gets the
        // opposite value; needs onAttach to have set channelListListener.
        pagerTabs.setVisibility(swipe ? View.VISIBLE : View.GONE);
        channelListListener.setSwipeEnabled(!swipe);
    }

    public void setSwipeable(boolean enabled) {
        viewPager.setSwipeable(enabled);
    }

    public void showChannelsPage() {
        viewPager.setCurrentItem(0);
    }

    /**
     * Refreshes the banner ad in the ChannelsFragment.
     */
    public void refreshBannerAd() {
        if (isBannerAllowed()) {
            checkAndRequestBannerAd();
        } else {
            hideBannerAd();
        }
    }

    @Override
    public void onRefresh() {
        // Both updates are scheduled only with a connection; otherwise a toast is shown and
        // nothing is queued.
        if (networkMonitor.isAnyConnected()) {
            channelUpdater.enqueueChannelsUpdate(false);
            epgUpdater.scheduleDefaultUpdate();
        } else {
            toaster.createToastFromResource(R.string.no_internet_connection, 1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ChannelListListener, or this cast throws
        // ClassCastException.
        channelListListener = (BaseChannelListFragment.ChannelListListener) context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        refreshBannerAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && savedInstanceState == null) {
            // Fragment arguments are kept when the fragment is re-created, so the stored
            // preference is only overwritten on the first creation.
            boolean showFavorites = args.getBoolean("show_favorites", false);

            favoritesManager.setShowOnlyFavorites(showFavorites);
        }
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed and dropped before super so it does not outlive the fragment.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // subscribeFavorites in onResume creates the next subscription.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeFavorites();

        // The frame starts hidden on each resume; refreshBannerAd then either requests a new ad or
        // keeps it hidden.
        hideBannerAd();

        // Request the banner ad in ChannelsFragment
        refreshBannerAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page listener stays attached from onStart to onStop, and the stored preference picks
        // the starting page.
        viewPager.addOnPageChangeListener(this);
        selectPage(favoritesManager.isShowOnlyFavorites());
    }

    @Override
    public void onStop() {
        super.onStop();
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter uses the child fragment manager so the list pages belong to this fragment.
        // setViewPager runs after setAdapter so the tab strip gets a pager that already has its
        // pages.
        pagerAdapter = new ChannelPagerAdapter(tabsProvider, getChildFragmentManager(), channelListProvider, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setSwipeable(true);
        pagerTabs.setDistributeEvenly(true);
        pagerTabs.setWithUnderline(false);
        pagerTabs.setCustomTabView(R.layout.view_details_tab_pager, R.id.pager_tab_text_view);
        pagerTabs.setViewPager(viewPager);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tabs_with_ads;
    }

    @Override
    protected void inject(FragmentInjector fragmentInjector) {
        fragmentInjector.injectChannelsFragment(this);
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.CHANNEL_LIST;
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.CHANNELS;
    }

    @Override
    public int getDrawerPosition() {
        // Returns a string resource id as the drawer position value.
        return R.string.channels;
    }

    @Override
    public boolean isDrawerLocked() {
        return true;
    }
}
