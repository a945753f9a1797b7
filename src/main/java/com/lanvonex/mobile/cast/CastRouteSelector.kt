/*
 * Filters and ranks media router routes, using the stored easycast device id to recognise the
 * current device. The selectable and castable lists share one base filter, and the castable list
 * adds state, id and cast category checks. findBestRoute picks the active route.
 */
package com.lanvonex.mobile.cast

import android.content.IntentFilter
import app.base.AppPreferences
import app.content.LegalTextBuilder
import androidx.mediarouter.media.MediaRouter

class CastRouteSelector(
    private val appPrefs: AppPreferences,
    private val stringProvider: LegalTextBuilder,
) {

    fun getSelectableRoutes(allRoutes: List<MediaRouter.RouteInfo>): List<MediaRouter.RouteInfo> {
        val result = mutableListOf<MediaRouter.RouteInfo>()

        allRoutes.forEach {
            if (isSelectableRoute(it)) {
                result.add(it)
            }
        }

        return result
    }

    fun getCastableRoutes(allRoutes: List<MediaRouter.RouteInfo>): List<MediaRouter.RouteInfo> {
        // The id is read once per call, so every route is compared against the same stored value.
        val easycastDeviceId = appPrefs.getEasycastDeviceId()
        val result = mutableListOf<MediaRouter.RouteInfo>()

        allRoutes.forEach {
            val routeIsSelectable = isSelectableRoute(it)
            // Beyond being selectable, a castable route must have isDefault(), isSelected() and isConnecting() all false, must
            // not be the stored easycast device, and must carry the cast category.
            val routeIsCastable = routeIsSelectable && !it.isDefault() && !it.isSelected() &&
                    !it.isConnecting() && it.getId() != easycastDeviceId &&
                    hasCastCategoryFilter(it.getControlFilters())
            if (routeIsCastable) {
                result.add(it)
            }
        }

        return result
    }

    // The first matching route wins; otherwise the last selected route seen is returned.
    fun findBestRoute(routes: List<MediaRouter.RouteInfo>?): MediaRouter.RouteInfo? {

        // A null list and an empty list both produce null.
        if (routes == null) return null

        var selectedRoute: MediaRouter.RouteInfo? = null
        var bestRoute: MediaRouter.RouteInfo? = null

        for (route in routes) {
            if (route.isDefault()) {
                selectedRoute = route
            }

            // The loop stops at the first match, so selectedRoute only reflects routes before it.
            // Routes where isBluetooth() is true never become bestRoute.
            if (!route.isBluetooth() && (route.isSelected() || route.isConnecting())) {
                bestRoute = route
                break
            }
        }

        // Example: for routes [default A, selected B] this returns B; for [default A, bluetooth
        // selected C] it returns A.
        return bestRoute ?: selectedRoute
    }

    private fun isSelectableRoute(route: MediaRouter.RouteInfo): Boolean {
        // Device type 0 routes, bluetooth routes and disabled routes are all excluded.
        return !isDefaultRoute(route) && !route.isBluetooth() && route.isEnabled()
    }

    fun getCurrentRouteName(routes: List<MediaRouter.RouteInfo>): String {
        // An unset or absent stored device short-circuits to an empty name.
        val isCurrentRouteListed = isCurrentRouteListed(routes)

        if (!isCurrentRouteListed) {
            return ""
        }

        // With duplicate ids the first match supplies the description; a null description becomes
        // an empty string.
        val currentRoute = routes.firstOrNull {
            it.getId() == appPrefs.getEasycastDeviceId()
        }
        return currentRoute?.getDescription().orEmpty()
    }

    fun isCurrentRouteListed(routes: List<MediaRouter.RouteInfo>?): Boolean {
        val deviceId = appPrefs.getEasycastDeviceId()

        // A blank stored id means there is no current device, whatever the list holds.
        if (stringProvider.isBlank(deviceId)) return false
        // With a null list the safe call gives null, which is not -1, so the method returns true.
        if (routes?.indexOfFirst { it.getId() == deviceId } == -1) return false

        return true
    }

    /**
     * A null route is never treated as default.
     */
    fun isDefaultRoute(route: MediaRouter.RouteInfo?) = route != null && route.getDeviceType() == 0

    private fun hasCastCategoryFilter(intentFilters: List<IntentFilter>): Boolean {
        intentFilters.forEach {
            // Any single filter carrying the cast category is enough; an empty filter list returns
            // false.
            if (it.hasCategory("com.google.android.gms.cast.CATEGORY_CAST")) {
                return true
            }
        }
        return false
    }
}
