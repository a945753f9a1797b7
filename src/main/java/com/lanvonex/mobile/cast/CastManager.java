package com.lanvonex.mobile.cast;

import android.content.Context;
import android.os.Build;

import c.p.j.f_2;
import c.p.j.g_2;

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
     * Copy-on-write lets listeners be added or removed while a notify loop iterates, without
     * ConcurrentModificationException. As a set, it holds each listener only once.
     */
    private Set<CastDeviceListener> listeners = new CopyOnWriteArraySet<>();
    private f_2 routeSelector;
    private g_2 mediaRouter;
    private RouteCallback routeCallback;
    private g_2.g_3 selectedRoute = null;
    private List<g_2.g_3> routes = new ArrayList<>();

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
     * Listeners always hear onRoutesAdded. onRoutesChanged follows only when the selection was
     * empty or is no longer the active route, and then it is reselected.
     */
    private void updateRoutes(g_2 mediaRouter) {
        this.routes = mediaRouter.g();
        notifyRouteAdded();

        // update active route
        if (selectedRoute == null || !isActiveRoute(selectedRoute.g())) {
            selectedRoute = getActiveRoute();
            notifyRoutesChanged();
        }
    }

    /**
     * Returns null for a null list, a null id or no match.
     */
    private static g_2.g_3 findRouteById(List<g_2.g_3> routes, String id) {
        if (routes != null && id != null) {
            for (g_2.g_3 route : routes) {
                if (route.g().equals(id)) {
                    return route;
                }
            }
        }

        return null;
    }

    /**
     * Lazy creation: the first call also runs initRouter, which registers a callback if none
     * exists yet.
     */
    private g_2 getMediaRouter() {
        if (mediaRouter == null) {
            initRouter();
        }

        return mediaRouter;
    }

    private g_2.g_3 getActiveRoute() {
        g_2 router = getMediaRouter();
        g_2.g_3 route = router.h();

        if (route.q()) {
            route = router.d();
        }

        return route;
    }

    /**
     * Each piece is created only once. The callback is registered only when none exists, so
     * repeated calls never register twice.
     */
    private void initRouter() {

        if (mediaRouter == null) {
            mediaRouter = routeProvider.getMediaRouter();
        }

        if (routeSelector == null) {
            routeSelector = new f_2.a()
                    .b("android.media.intent.category.REMOTE_PLAYBACK")
                    .d();
        }

        if (routeCallback == null) {
            routeCallback = new RouteCallback();
            // 4: request discovery
            mediaRouter.a(routeSelector, routeCallback, 4);
        }
    }

    /**
     * Null or empty ids never match. The check uses the last stored list and does not query the
     * router.
     */
    private boolean containsRoute(String routeId) {
        if (routeId == null || routeId.isEmpty()) {
            return false;
        }

        List<g_2.g_3> routes = this.routes;

        if (routes != null) {
            for (g_2.g_3 route : routes) {
                if (route.g().equals(routeId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Before the router exists, or for a blank id, the answer is false, and no router is created.
     */
    private boolean isActiveRoute(String routeGuid) {

        if (mediaRouter == null) return false;
        if (stringHelper.isBlank(routeGuid)) return false;

        g_2.g_3 currentRoute = getActiveRoute();
        return currentRoute.g().equals(routeGuid);
    }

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

    private void stopScan() {
        if (mediaRouter != null && routeCallback != null) {
            mediaRouter.j(routeCallback);
            routeCallback = null;
        }
    }

    /**
     * stopScan runs first so only one callback is ever registered. routeCallback is assigned
     * before getMediaRouter(), so on first use initRouter skips its own registration and builds
     * routeSelector before that argument is read.
     */
    public void startScan(boolean activeScan) {
        Logger.debug(TAG, (activeScan ? "started" : "stopped") + " active scan for cast devices");
        stopScan();

        routeCallback = new RouteCallback();
        // 1: perform active scan, 4: request discovery
        getMediaRouter().a(routeSelector, routeCallback, activeScan ? 1 : 4);
    }

    /**
     * Only the name and id are stored, and the default route is never saved.
     */
    public void saveRoute(g_2.g_3 route) {
        // local playback, don't save routes
        if (routeUtil.isDefaultRoute(route)) {
            return;
        }

        castSettings.setEasycastDeviceName(route.h());
        castSettings.setEasycastDeviceId(route.g());
    }

    public void showCastDialog(Context context) {
        EasyCastDialogFragment dialogFragment = EasyCastDialogFragment.newInstance();
        dialogFragment.showDialog(context);
    }

    /**
     * Selects the route that was used previously, if it is among the known routes.
     */
    void restoreSavedRoute() {
        // Only the last known routes are searched. If the saved id is not among them, the
        // selection stays unchanged.
        String routeGuid = castSettings.getEasycastDeviceId();
        g_2.g_3 route = findRouteById(routes, routeGuid);

        if (route == null) {
            return;
        }

        selectedRoute = route;
        getMediaRouter().k(route);
    }

    /**
     * Selects only when the active route is not already the default one. Without a context nothing
     * happens.
     */
    void selectDefaultRoute() {
        if (context == null) {
            return;
        }

        if (!isDefaultRouteSelected()) {
            g_2 router = getMediaRouter();
            router.k(router.d());
        }
    }

    /**
     * Scanning stops once the last listener is removed.
     */
    public void removeListener(CastDeviceListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            stopScan();
        }
    }

    /**
     * Every added listener starts an active scan. After 25000 ms (25 seconds) ScanTimeoutListener
     * switches back to passive discovery.
     */
    public void addListener(CastDeviceListener listener) {
        if (listener == null) {
            return;
        }

        startScan(true);

        timeoutHandler.schedule(25000L, new ScanTimeoutListener());
        listeners.add(listener);
    }

    public boolean hasRoutes() {
        return routeUtil.getSelectableRoutes(routes).size() > 0;
    }

    public boolean hasSavedRoute() {
        return containsRoute(castSettings.getEasycastDeviceId());
    }

    public g_2.g_3 findBestRoute() {
        if (routes == null) {
            return null;
        }

        return routeUtil.findBestRoute(routes);
    }

    public String getRouteSummary() {
        return routeUtil.getCurrentRouteName(routes);
    }

    public String getDeviceName() {
        String name = castSettings.getEasycastDeviceName();
        return stringHelper.isBlank(name) ? context.getResources().getString(R.string.easycast_device_name_unknown) : name;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<g_2.g_3> getRoutes() {
        return routes;
    }

    public List<g_2.g_3> getFilteredRoutes() {
        return routeUtil.getCastableRoutes(routes);
    }

    /**
     * Refreshes routes without notifying listeners, unlike updateRoutes.
     */
    public List<g_2.g_3> fetchRoutes() {
        routes = getMediaRouter().g();
        return routes;
    }

    /**
     * There is no connection when nothing is selected or the route is still connecting.
     */
    boolean isConnectedRoute() {
        if (selectedRoute == null) {
            return false;
        }

        if (selectedRoute.s()) {
            // connecting
            return false;
        }

        return selectedRoute.r() && selectedRoute.w();
    }

    /**
     * True - if the selected route is in CONNECTING state.
     * False - if there is no selected route, or it is not connecting.
     */
    public boolean isSelectedRouteConnecting() {
        return selectedRoute != null && selectedRoute.s();
    }

    /**
     * Routes are compared by id, not by reference.
     */
    public boolean isDefaultRouteSelected() {
        return getActiveRoute().g().equals(getMediaRouter().d().g());
    }

    /**
     * LOLLIPOP is API level 21.
     */
    public boolean isSupportedVersion() {
        return versionChecker.isAtLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public boolean hasActiveRoutes() {
        return routeUtil.isCurrentRouteListed(routes);
    }

    void notifyListeners() {
        notifyRoutesChanged();
    }

    public interface CastDeviceListener {
        void onRoutesChanged(List<g_2.g_3> routes);
        void onRoutesAdded(List<g_2.g_3> routes);
    }

    private class ScanTimeoutListener implements RecallTimer.TimerCallback {
        @Override
        public void onTimeout() {
            startScan(false);
        }
    }

    /**
     * Every router event refreshes routes through updateRoutes, so listeners are notified for each
     * one.
     */
    private class RouteCallback extends g_2.a {
        @Override
        public void a(g_2 router, g_2.e_2 provider) {
            super.a(router, provider);
            updateRoutes(router);
        }

        @Override
        public void b(g_2 router, g_2.e_2 provider) {
            super.b(router, provider);
            updateRoutes(router);
        }

        @Override
        public void c(g_2 router, g_2.e_2 provider) {
            super.c(router, provider);
            updateRoutes(router);
        }

        @Override
        public void d(g_2 router, g_2.g_3 route) {
            super.d(router, route);
            updateRoutes(router);
        }

        @Override
        public void e(g_2 router, g_2.g_3 route) {
            super.e(router, route);
            updateRoutes(router);

            // This can notify onRoutesChanged a second time after updateRoutes has already done
            // so.
            if (route.w()) {
                notifyRoutesChanged();
            }
        }

        @Override
        public void f(g_2 router, g_2.g_3 route) {
            super.f(router, route);
            updateRoutes(router);
        }

        @Override
        public void g(g_2 router, g_2.g_3 route) {
            super.g(router, route);
            updateRoutes(router);
        }

        @Override
        public void h(g_2 router, g_2.g_3 route) {
            super.h(router, route);
            updateRoutes(router);
        }

        @Override
        public void i(g_2 router, g_2.g_3 route) {
            super.i(router, route);
            updateRoutes(router);
        }

        @Override
        public void j(g_2 router, g_2.g_3 route, int reason) {
            super.j(router, route, reason);
            updateRoutes(router);
        }
    }
}
