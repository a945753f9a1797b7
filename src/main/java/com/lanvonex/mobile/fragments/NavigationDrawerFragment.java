/*
 * Hosts the navigation drawer menu. It hides items that the session or brand configuration does
 * not allow, shows the brand logo in the header, and forwards item taps to the host, which must
 * implement DrawerListener. Visibility is recomputed in onStart and on every SessionManager
 * change. A recording-count stream, loaded on the IO scheduler, feeds recordingsState, which
 * decides whether the recordings upsell item may appear. onStart subscribes and registers and
 * onStop undoes both, so updates arrive only while the fragment is started.
 */
package com.lanvonex.mobile.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.navigation.NavigationView;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.domain.SessionInfo;
import com.lanvonex.core.util.BrandLogoUrlProvider;
import com.lanvonex.mobile.models.DrawerItem;

import d.e.coroutines.Logger;
import app.rx.schedulers.SchedulerProvider;
import app.base.AppPreferences;
import app.base.BaseActivity;
import app.base.DefaultBrandConfig;
import app.content.UrlBuilderProvider;
import app.recording.actions.RecordingDataSource;
import app.storage2.SessionManager;

import net.appmodule.osnatelTV.R;

/**
 * Fragment displaying the drawer menu, with sections for various app areas.
 */
public class NavigationDrawerFragment extends Fragment implements SessionManager.SessionChangeListener {

    private static final String TAG = NavigationDrawerFragment.class.getSimpleName();
    /**
     * Last value from getRecordingCount. It starts at 0, and only 0 allows the upsell item to
     * appear.
     */
    private int recordingsState = 0;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    SessionManager presenter;
    AppPreferences appSettings;
    BrandLogoUrlProvider logoResolver;
    UrlBuilderProvider uriBuilder;
    DefaultBrandConfig appConfig;
    RecordingDataSource menuRepository;

    private io.reactivex.disposables.Disposable menuSubscription;
    private SimpleDraweeView logoView;

    private DrawerListener listener;

    public NavigationDrawerFragment() {
        // Required empty public constructor
    }

    /**
     * Maps the tapped menu id to a DrawerItem and always returns true, which tells NavigationView
     * to display the item as selected.
     */
    private boolean onNavigationItemSelected(MenuItem menuItem) {
        DrawerItem selectedItem = DrawerItem.find(menuItem.getItemId());

        if (listener != null) {
            listener.onDrawerItemSelected(selectedItem);
        }

        return true;
    }

    /**
     * Runs on the main scheduler. It stores the count and re-evaluates only the recordings items.
     */
    private void onRecordingsStateLoaded(Integer newState) throws Exception {
        recordingsState = newState;

        updateRecordingsItems(navigationView.getMenu());
    }

    public static NavigationDrawerFragment newInstance() {
        return new NavigationDrawerFragment();
    }

    /**
     * Removes the item permanently, unlike setMenuItemVisible. It is used once for the shop item
     * when the view is created.
     */
    private void removeItemUnless(Menu menu, boolean visible, int itemId) {
        if (!visible) {
            menu.removeItem(itemId);
        }
    }

    /**
     * Ids that are not in the menu are ignored, so a menu without one of these items does not
     * fail.
     */
    private void setMenuItemVisible(Menu menu, int itemId, boolean visible) {
        MenuItem item = menu.findItem(itemId);

        if (item != null) {
            item.setVisible(visible);
        }
    }

    /**
     * Three items follow session flags directly. The recordings items need the combined rules in
     * updateRecordingsItems.
     */
    private void updateMenuVisibility() {
        Menu menu = navigationView.getMenu();
        setMenuItemVisible(menu, R.id.nav_highlights, presenter.hasStartPage());
        setMenuItemVisible(menu, R.id.nav_vod, presenter.isVodAvailable());
        setMenuItemVisible(menu, R.id.nav_avod, presenter.hasVodPageOnly());
        updateRecordingsItems(menu);

        // Returns after the menu work if the header logo has not been looked up yet in
        // onCreateView.
        if (logoView == null) {
            return;
        }

        // set correct logo color
        Uri logoUri = logoResolver.getLogoUri(LogoBackColor.BLACK, BrandLogoUrlProvider.Companion.getSMALL_DIMENSION());
        // A null from the resolver means there is no brand logo URL. The fallback is a res-scheme
        // URI whose path is the drawable's id.
        if (logoUri == null) {
            // fall back to the bundled logo
            logoUri = uriBuilder.createBuilder()
                    .setScheme("res")
                    .setPath(String.valueOf(R.drawable.logo_light))
                    .build();
        }
        logoView.setImageURI(logoUri);
    }

    /**
     * Shows at most one of the three recordings entries, and none for a null session. Example: a
     * session that is not recording-eligible but is subscribable, with recordingsState 0, shows
     * only the upsell item. The same session with recordingsState 5 falls to the last branch,
     * which hides the upsell and shows either the hubtype item or the plain recordings item,
     * depending on the page public id.
     */
    private void updateRecordingsItems(Menu menu) {
        SessionInfo session = presenter.getSession();
        boolean showRecordings = session != null && session.isRecordingEligible();
        boolean showInvitePage = session != null && !TextUtils.isEmpty(session.getRecordingsPagePublicId());
        boolean showUpsell = session != null && session.isRecordingSubscribable();

        if (!showRecordings && showUpsell && recordingsState == 0) {
            setMenuItemVisible(menu, R.id.nav_recordings_upsell, true);
            setMenuItemVisible(menu, R.id.nav_hubtype_recordings, false);
            setMenuItemVisible(menu, R.id.nav_recordings, false);
        } else if (!showRecordings && !showUpsell) { // not subscribable
            setMenuItemVisible(menu, R.id.nav_recordings_upsell, false);
            setMenuItemVisible(menu, R.id.nav_hubtype_recordings, false);
            setMenuItemVisible(menu, R.id.nav_recordings, false);
        } else {
            setMenuItemVisible(menu, R.id.nav_recordings_upsell, false);

            if (showInvitePage) {
                setMenuItemVisible(menu, R.id.nav_hubtype_recordings, true);
                setMenuItemVisible(menu, R.id.nav_recordings, false);
            } else {
                setMenuItemVisible(menu, R.id.nav_hubtype_recordings, false);
                setMenuItemVisible(menu, R.id.nav_recordings, true);
            }
        }
    }

    @Override
    public void onSessionChanged() {
        updateMenuVisibility();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement DrawerListener. The injection
        // call below is expected to fill presenter, appConfig and the other unannotated fields,
        // since nothing else here assigns them, and onCreateView needs appConfig.
        listener = (DrawerListener) context;

        ((BaseActivity) context).getActivityComponent().injectNavigationDrawerFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Binds navigationView, which the lines below and every later menu update depend on.
        ButterKnife.bind(this, view);

        removeItemUnless(navigationView.getMenu(), appConfig.isShopEnabled(), R.id.nav_shop);
        navigationView.setNavigationItemSelectedListener(menuItem -> NavigationDrawerFragment.this.onNavigationItemSelected(menuItem));

        // Header 0 is the first header view of the NavigationView. Its menuLogo view must be a
        // SimpleDraweeView, or the cast throws.
        View headerView = navigationView.getHeaderView(0);
        logoView = (SimpleDraweeView) headerView.findViewById(R.id.menuLogo);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills the menu from the current session before listening, so later changes arrive
        // through onSessionChanged.
        onSessionChanged();
        presenter.addListener(this);
        // The count is loaded off the main thread and delivered on it, where the menu is touched.
        // Errors are only logged and leave recordingsState unchanged.
        menuSubscription = menuRepository.getRecordingCount()
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(NavigationDrawerFragment.this::onRecordingsStateLoaded, throwable -> Logger.e(TAG, "Something went wrong", throwable));
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.removeListener(this);
        // Disposing keeps a pending count from updating the menu after the fragment stops.
        menuSubscription.dispose();
    }

    public void selectDrawerItem(DrawerItem item) {
        // Null items are ignored. An item whose id is not in the menu is left unchecked.
        if (item == null) return;

        Menu menu = navigationView.getMenu();
        MenuItem menuItem = menu.findItem(item.id);

        if (menuItem != null) {
            menuItem.setChecked(true);
        }
    }

    public interface DrawerListener {
        void onDrawerItemSelected(DrawerItem newItem);
    }
}
