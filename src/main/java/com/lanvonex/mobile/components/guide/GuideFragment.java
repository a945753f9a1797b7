/*
 * Shows the program guide in a JavaScript-enabled WebView, with a date spinner and a progress bar,
 * and acts as the view for PowerGuidePresenter. The presenter drives it through loadUrl,
 * setDayLabels, setCurrentIndex and the progress methods. The page calls back through the
 * JavascriptInterface methods exposed as lanvonexApp, and spinner picks, link clicks and
 * power-guide broadcasts are forwarded to the presenter. The hosting activity must implement
 * GuideHost, and subclasses switch the presenter to favorites mode by overriding isFavoritesOnly.
 */
package com.lanvonex.mobile.components.guide;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnItemSelected;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.mobile.AvodVideoClickListener;
import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.views.ListenerWebView;

import app.base.PlayerLifecycleListener;
import app.base.core.fragment.AnalyticsTracker;
import app.di.component.FragmentInjector;

import d.e.coroutines.Logger;

import net.appmodule.osnatelTV.R;

public class GuideFragment extends AnalyticsTracker implements ListenerWebView.WebViewListener, PowerGuidePresenter.GuideView, GuideTabFragment.NowButtonListener {

    private static final String TAG = GuideFragment.class.getSimpleName();

    @BindView(R.id.fragment_guide_date_spinner)
    Spinner dateSpinner;
    @BindView(R.id.fragment_guide_webview)
    ListenerWebView webView;
    @BindView(R.id.fragment_guide_container)
    View guideContainerView;
    @BindView(R.id.fragment_guide_progress)
    LinearLayout progress;

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     * openChannelDetails and timelineEdgeVisibilityDidChange check for that before using it.
     */
    private GuideHost host;

    /**
     * Not assigned in this class. presenter must already be non-null by onCreate, which calls it.
     */
    PowerGuidePresenter presenter;
    AndroidOsProvider utilityHelper;

    /**
     * Callable from any thread because the change is posted to the UI thread. The null check
     * inside the Runnable covers the case where unbind cleared progress before the Runnable ran.
     * Nothing happens while the fragment has no activity.
     */
    private void setProgressVisible(final boolean visible) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout pb = GuideFragment.this.progress;
                    if (pb != null) {
                        pb.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Builds a tab labelled with the all-channels string whose fragment is a plain GuideFragment,
     * so isFavoritesOnly stays false.
     */
    public static TabItem createAllChannelsTab() {
        return new TabItem(R.string.all_channels) {
            @Override
            public Fragment createFragment() {
                return new GuideFragment();
            }
        };
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Returning true stops the WebView from navigating by itself. Every URL the page tries to
        // open goes to the presenter as a deep link instead.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                presenter.handleDeepLink(url);
                return true;
            }
        });

        // Exposes the @JavascriptInterface methods of this fragment to the guide page
        webView.addJavascriptInterface(this, "lanvonexApp");
    }

    @Override
    public void setCurrentIndex(final int index) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Spinner ds = dateSpinner;
                if (ds != null) {
                    ds.setSelection(index, true);
                }
            }
        });
    }

    @Override
    public void showLoadingIndicator() {
        // Showing the loading state is delegated to the host's reload, so the host must be
        // attached.
        host.reload();
    }

    @Override
    public int getCurrentIndex() {
        // Reads the spinner directly, so the views must be bound when this is called.
        return dateSpinner.getSelectedItemPosition();
    }


    @Override
    public void onNowButtonClicked() {
        presenter.selectCurrentBlock();
    }

    @Override
    public void openDetails(Uri href, Tracking.TrackingObject screen) {
        // Passes the link and the screen straight to the host, which must be attached.
        host.onLinkClicked(href, screen);
    }

    @Override
    public void openChannelDetails(String id, Tracking.TrackingObject screen) {
        if (host != null) {
            host.trackGuideEvent(id, screen);
        }
    }

    @Override
    public void showChannels() {
        guideContainerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        setProgressVisible(false);
    }

    @Override
    public void showProgress() {
        setProgressVisible(true);
    }

    @Override
    public void loadUrl(final String url) {
        final Activity activity = getActivity();
        // Skips loading while detached or while the activity is finishing. The webView check
        // inside the Runnable covers views cleared by unbind in the meantime.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl(url);
                }
            }
        });
    }


    /**
     * Called by the guide page through the lanvonexApp bridge. Such calls arrive on a WebView
     * background thread, not the UI thread, and this one forwards the visible block's start and
     * end straight to the presenter.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void blockDisplayed(final long start, final long end) {
        presenter.onScrolled(start, end);
    }

    /**
     * Page request for guide data between start and end, forwarded to the presenter on the bridge
     * thread.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @JavascriptInterface
    public void requestPowerGuide(long start, long end) {
        presenter.requestPowerGuide(start, end);
    }

    @Override
    public void setDayLabels(String[] labels) {
        // Returns early while detached because the adapter is built from getContext. The
        // application context is used so the adapter keeps no reference to the activity.
        if (getActivity() == null) {
            return;
        }
        ArrayAdapter<String> dayAdapter = new ArrayAdapter<>(getContext().getApplicationContext(), R.layout.list_item_day_spinner, labels);
        dateSpinner.setAdapter(dayAdapter);
    }

    /**
     * Page signal that its channels have loaded, passed on to presenter.onChannelsLoaded.
     */
    @JavascriptInterface
    public void guideIsReady() {
        presenter.onChannelsLoaded();
    }

    @Override
    public void showNoFavorites() {

    }

    /**
     * The binding connects this to the date spinner. Each selected position goes to the presenter,
     * including selections made through setCurrentIndex.
     */
    @OnItemSelected(R.id.fragment_guide_date_spinner)
    public void spinnerItemSelected(Spinner spinner, int position) {
        presenter.onItemSelected(position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(TAG, "onAttach()");
        // The hosting context must implement GuideHost, otherwise this cast throws
        // ClassCastException.
        host = (GuideHost) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");
        // isFavoritesOnly is a subclass hook, so GuideFavoritesFragment puts the presenter in
        // favorites mode here, before any view exists.
        presenter.setFavoritesOnly(isFavoritesOnly());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set only between onStart and onStop, so WebViewListener callbacks reach
        // this fragment only while it is started.
        webView.setListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        webView.clearListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is attached before the WebView is configured by setupWebView, so presenter
        // calls from this point on reach this view.
        presenter.attachView(this);

        super.onViewCreated(view, savedInstanceState);
        webView.setBackgroundColor(getResources().getColor(R.color.s100));
        setupWebView();
    }

    /**
     * The host is checked again on the UI thread because onDetach may null it between the two
     * checks. The host receives the inverse of isVisible: when the page reports the edge as
     * visible, the host gets setTimelineEdgeVisible(false).
     */
    @JavascriptInterface
    public void timelineEdgeVisibilityDidChange(final boolean isVisible) {
        if (host == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host == null) {
                    return;
                }

                host.setTimelineEdgeVisible(!isVisible);
            }
        });
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.GUIDE;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Paired with the receiver below; intents carrying this power-guide action are the ones it
        // handles.
        return new IntentFilter("com.lanvonex.player.service.event.POWER_GUIDE_JSON");
    }

    @Override
    protected PlayerLifecycleListener getPresenter() {
        return presenter;
    }

    @Override
    protected BroadcastReceiver createBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive while the fragment is detached are dropped. Otherwise the
                // whole intent goes to presenter.onNewIntent.
                if (getActivity() == null) {
                    return;
                }
                presenter.onNewIntent(intent);
            }
        };
    }

    @Override
    protected void inject(FragmentInjector injector) {
        injector.injectGuideFragment(this);
    }

    /**
     * Hook read once in onCreate; overriding it to return true switches the presenter to
     * favorites.
     */
    boolean isFavoritesOnly() {
        return false;
    }

    /**
     * Contract the hosting activity must fulfil. The onLinkClicked call used by openDetails comes
     * from AvodVideoClickListener.
     */
    public interface GuideHost extends AvodVideoClickListener {

        void reload();

        void setTimelineEdgeVisible(boolean toTrue);

        void trackGuideEvent(String channelId, Tracking.TrackingObject screen);
    }

}
