/*
 * Tracks the remote-playback media routes reported by the AndroidX MediaRouter, keeps the selected
 * route, and pushes route changes to registered CastDeviceListener objects. getMediaRouter and
 * initRouter create the router, the selector and the RouteCallback lazily on first use. Adding a
 * listener starts an active scan and schedules a timer that later drops back to passive discovery.
 * Removing the last listener unregisters the callback. Every router event funnels into
 * updateRoutes, which replaces the cached list, informs listeners and derives the selected route
 * again. The last cast device is stored in AppPreferences, so restoreSavedRoute can select it
 * again.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;
import android.os.Build;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.mobile.fragments.EasyCastDialogFragment;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.content.LegalTextBuilder;
import app.storage2.SessionManager;
import d.e.coroutines.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import net.appmodule.osnatelTV.R;

public class CastManager {
    private static final String TAG = "s";
    private final Context context;
    private final LegalTextBuilder stringHelper;
    private final RecallTimer timeoutHandler;
    private final AppPreferences castSettings;
    private final AndroidOsProvider versionChecker;
    private final CastRouteSelector routeUtil;
    private final MediaRouterProvider routeProvider;
    /**
     * A copy-on-write set, so listeners can be added or removed while a notification loop iterates
     * it. Adding the same listener twice keeps one entry.
     */
    private Set<CastDeviceListener> listeners = new CopyOnWriteArraySet<>();
    private MediaRouteSelector routeSelector;
    private MediaRouter mediaRouter;
    private RouteCallback routeCallback;
    /**
     * Set by updateRoutes and restoreSavedRoute. It stays null until the first route event, and
     * both isRouteConnecting and isSelectedRouteDefault then return false.
     */
    private MediaRouter.RouteInfo selectedRoute = null;
    /**
     * updateRoutes and fetchRoutes replace it as a whole with the router's list. It starts empty
     * so getRoutes and hasRoutes work before any scan.
     */
    private List<MediaRouter.RouteInfo> routes = new ArrayList<>();

    public CastManager(AppPreferences castSettings,
                       Context context,
                       LegalTextBuilder stringHelper,
                       RecallTimer timeoutHandler,
                       SessionManager watchManager,
                       AndroidOsProvider versionChecker,
                       DefaultBrandConfig variant,
                       CastRouteSelector routeUtil,
                       MediaRouterProvider routeProvider) {
        this.castSettings = castSettings;
        this.context = context;
        this.stringHelper = stringHelper;
        this.timeoutHandler = timeoutHandler;
        this.versionChecker = versionChecker;
        this.routeUtil = routeUtil;
        this.routeProvider = routeProvider;
    }

    /**
     * Listeners always get onRoutesAdded with the new list. onRoutesChanged is sent only when the
     * selected route is unset or no longer matches the router's active route, and selectedRoute is
     * then reset to that active route.
     */
    private void updateRoutes(MediaRouter mediaRouter) {
        this.routes = mediaRouter.getRoutes();
        notifyRouteAdded();

        // update active route
        if (selectedRoute == null || !isActiveRoute(selectedRoute.getId())) {
            selectedRoute = getActiveRoute();
            notifyRoutesChanged();
        }
    }

    /**
     * A linear search by id. It returns null when either argument is null or no route matches, and
     * restoreSavedRoute treats that as nothing to restore.
     */
    private static MediaRouter.RouteInfo findRouteById(List<MediaRouter.RouteInfo> routes, String id) {
        if (routes != null && id != null) {
            for (MediaRouter.RouteInfo route : routes) {
                if (route.getId().equals(id)) {
                    return route;
                }
            }
        }

        return null;
    }

    private MediaRouter getMediaRouter() {
        if (mediaRouter == null) {
            initRouter();
        }

        return mediaRouter;
    }

    /**
     * A selected Bluetooth route is reported as the default route, so Bluetooth audio counts as
     * local playback rather than a cast device. Example: with a headset selected,
     * isDefaultRouteSelected returns true and isActiveRoute matches the default route's id.
     */
    private MediaRouter.RouteInfo getActiveRoute() {
        MediaRouter router = getMediaRouter();
        MediaRouter.RouteInfo route = router.getSelectedRoute();

        if (route.isBluetooth()) {
            route = router.getDefaultRoute();
        }

        return route;
    }

    /**
     * Each step runs only if its object is still missing, so a second call changes nothing. The
     * callback is registered here only when it is first created.
     */
    private void initRouter() {

        if (mediaRouter == null) {
            mediaRouter = routeProvider.getMediaRouter();
        }

        if (routeSelector == null) {
            routeSelector = new MediaRouteSelector.Builder()
                    .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
                    .build();
        }

        if (routeCallback == null) {
            routeCallback = new RouteCallback();
            // 4: request discovery
            mediaRouter.addCallback(routeSelector, routeCallback, 4);
        }
    }

    /**
     * Unlike findRouteById, this also rejects an empty id, and it answers from the cached list
     * without querying the router.
     */
    private boolean containsRoute(String routeId) {
        if (routeId == null || routeId.isEmpty()) {
            return false;
        }

        List<MediaRouter.RouteInfo> routes = this.routes;

        if (routes != null) {
            for (MediaRouter.RouteInfo route : routes) {
                if (route.getId().equals(routeId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns false before the router exists instead of creating it, and false for an id that
     * LegalTextBuilder judges blank.
     */
    private boolean isActiveRoute(String routeGuid) {

        if (mediaRouter == null) return false;
        if (stringHelper.isBlank(routeGuid)) return false;

        MediaRouter.RouteInfo currentRoute = getActiveRoute();
        return currentRoute.getId().equals(routeGuid);
    }

    /**
     * Sent on every route event, even when the list did not change.
     */
    private void notifyRouteAdded() {
        for (CastDeviceListener listener : listeners) {
            listener.onRoutesAdded(routes);
        }
    }

    private void notifyRoutesChanged() {
        for (CastDeviceListener listener : listeners) {
            listener.onRoutesChanged(routes);
        }
    }

    /**
     * Does nothing if the router or callback was never created. Clearing routeCallback lets the
     * next startScan register a fresh one.
     */
    private void stopScan() {
        if (mediaRouter != null && routeCallback != null) {
            mediaRouter.removeCallback(routeCallback);
            routeCallback = null;
        }
    }

    public void startScan(boolean activeScan) {
        Logger.debug(TAG, (activeScan ? "started" : "stopped") + " active scan for cast devices");
        // Removes any previous callback first, so only one RouteCallback stays registered after a
        // restart of the scan.
        stopScan();

        // The callback is assigned before getMediaRouter runs, so a first-time initRouter sees it
        // and skips its own registration. The receiver expression is evaluated before the
        // routeSelector argument, so the selector already exists when it is passed.
        routeCallback = new RouteCallback();
        // 1: perform active scan, 4: request discovery
        getMediaRouter().addCallback(routeSelector, routeCallback, activeScan ? 1 : 4);
    }

    /**
     * Stores the name and id in AppPreferences. getDeviceName, hasSavedRoute and restoreSavedRoute
     * read them back.
     */
    public void saveRoute(MediaRouter.RouteInfo route) {
        // local playback, don't save routes
        if (routeUtil.isDefaultRoute(route)) {
            return;
        }

        castSettings.setEasycastDeviceName(route.getName());
        castSettings.setEasycastDeviceId(route.getId());
    }

    public void showCastDialog(Context context) {
        EasyCastDialogFragment dialogFragment = EasyCastDialogFragment.newInstance();
        dialogFragment.showDialog(context);
    }

    /**
     * Selects the route that was used previously, if it is among the known routes.
     */
    void restoreSavedRoute() {
        // Searches the cached route list, not a fresh router query, so a device that no scan has
        // reported yet is not restored.
        String routeGuid = castSettings.getEasycastDeviceId();
        MediaRouter.RouteInfo route = findRouteById(routes, routeGuid);

        if (route == null) {
            return;
        }

        selectedRoute = route;
        getMediaRouter().selectRoute(route);
    }

    /**
     * Does nothing without a Context. It also skips the selection when the active route is already
     * the default, and that includes a selected Bluetooth route.
     */
    void selectDefaultRoute() {
        if (context == null) {
            return;
        }

        if (!isDefaultRouteSelected()) {
            MediaRouter router = getMediaRouter();
            router.selectRoute(router.getDefaultRoute());
        }
    }

    /**
     * Discovery stops only when the last listener leaves. Removing an unknown listener still runs
     * the check.
     */
    public void removeListener(CastDeviceListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            stopScan();
        }
    }

    /**
     * Each call restarts an active scan and schedules another ScanTimeoutListener, even for a
     * listener that is already registered.
     */
    public void addListener(CastDeviceListener listener) {
        if (listener == null) {
            return;
        }

        startScan(true);

        timeoutHandler.schedule(25000L, new ScanTimeoutListener());
        listeners.add(listener);
    }

    /**
     * True when CastRouteSelector.getSelectableRoutes keeps at least one route from the cached
     * list.
     */
    public boolean hasRoutes() {
        return routeUtil.getSelectableRoutes(routes).size() > 0;
    }

    public boolean hasSavedRoute() {
        return containsRoute(castSettings.getEasycastDeviceId());
    }

    public MediaRouter.RouteInfo findBestRoute() {
        if (routes == null) {
            return null;
        }

        return routeUtil.findBestRoute(routes);
    }

    public String getRouteSummary() {
        return routeUtil.getCurrentRouteName(routes);
    }

    /**
     * Falls back to a localized placeholder when no name was saved or the saved name is blank.
     */
    public String getDeviceName() {
        String name = castSettings.getEasycastDeviceName();
        return stringHelper.isBlank(name) ? context.getResources().getString(R.string.easycast_device_name_unknown) : name;
    }

    public List<MediaRouter.RouteInfo> getRoutes() {
        return routes;
    }

    public List<MediaRouter.RouteInfo> getFilteredRoutes() {
        return routeUtil.getCastableRoutes(routes);
    }

    /**
     * Unlike getRoutes, this queries the router, creating it if needed. It replaces the cache
     * without notifying listeners.
     */
    public List<MediaRouter.RouteInfo> fetchRoutes() {
        routes = getMediaRouter().getRoutes();
        return routes;
    }

    /**
     * True while a selected route other than the default one is connecting.
     */
    boolean isRouteConnecting() {
        // Both flags must hold, so the stored route counts as connecting only while the router
        // still reports it as selected.
        if (selectedRoute == null) {
            return false;
        }

        if (selectedRoute.isDefault()) {
            return false;
        }

        return selectedRoute.isConnecting() && selectedRoute.isSelected();
    }

    /**
     * True - if the selected route is the default one, so nothing is cast.
     * False - if there is no selected route, or it is another device.
     */
    public boolean isSelectedRouteDefault() {
        return selectedRoute != null && selectedRoute.isDefault();
    }

    /**
     * May create the router and register discovery on its first call. The comparison goes through
     * getActiveRoute.
     */
    public boolean isDefaultRouteSelected() {
        return getActiveRoute().getId().equals(getMediaRouter().getDefaultRoute().getId());
    }

    /**
     * True on API level 21 and later, as AndroidOsProvider judges it.
     */
    public boolean isSupportedVersion() {
        return versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public boolean hasActiveRoutes() {
        return routeUtil.isCurrentRouteListed(routes);
    }

    /**
     * Package-private entry for CastController. It sends only onRoutesChanged, with the current
     * cached list.
     */
    void notifyListeners() {
        notifyRoutesChanged();
    }

    public interface CastDeviceListener {
        void onRoutesChanged(List<MediaRouter.RouteInfo> routes);
        void onRoutesAdded(List<MediaRouter.RouteInfo> routes);
    }

    /**
     * Runs after the delay scheduled in addListener. If anyone is still listening it switches to
     * plain discovery without an active scan, and otherwise it does nothing.
     */
    private class ScanTimeoutListener implements RecallTimer.TimerCallback {
        @Override
        public void onTimeout() {
            if (!listeners.isEmpty()) {
                startScan(false);
            }
        }
    }

    /**
     * Forwards every provider and route event to updateRoutes, so the cached list and selected
     * route follow any change in the router.
     */
    private class RouteCallback extends MediaRouter.Callback {
        @Override
        public void onProviderAdded(MediaRouter router, MediaRouter.ProviderInfo provider) {
            super.onProviderAdded(router, provider);
            updateRoutes(router);
        }

        @Override
        public void onProviderChanged(MediaRouter router, MediaRouter.ProviderInfo provider) {
            super.onProviderChanged(router, provider);
            updateRoutes(router);
        }

        @Override
        public void onProviderRemoved(MediaRouter router, MediaRouter.ProviderInfo provider) {
            super.onProviderRemoved(router, provider);
            updateRoutes(router);
        }

        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteAdded(router, route);
            updateRoutes(router);
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteChanged(router, route);
            updateRoutes(router);

            // A change to the selected route reaches listeners even when updateRoutes found the
            // selection unchanged, so changes such as its connecting state are delivered.
            if (route.isSelected()) {
                notifyRoutesChanged();
            }
        }

        @Override
        public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRoutePresentationDisplayChanged(router, route);
            updateRoutes(router);
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteRemoved(router, route);
            updateRoutes(router);
        }

        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteSelected(router, route);
            updateRoutes(router);
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteUnselected(router, route);
            updateRoutes(router);
        }

        /**
         * This overload carries a reason code and is handled the same way as the one without it.
         */
        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            super.onRouteUnselected(router, route, reason);
            updateRoutes(router);
        }
    }
}
