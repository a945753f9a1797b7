package com.lanvonex.mobile.cast

import android.content.IntentFilter
import app.base.AppPreferences
import app.content.LegalTextBuilder
import c.p.j.g_2

class CastRouteSelector(
    private val appPrefs: AppPreferences,
    private val stringProvider: LegalTextBuilder,
) {

    fun getSelectableRoutes(allRoutes: List<g_2.g_3>): List<g_2.g_3> {
        val result = mutableListOf<g_2.g_3>()

        allRoutes.forEach {
            if (isSelectableRoute(it)) {
                result.add(it)
            }
        }

        return result
    }

    fun getCastableRoutes(allRoutes: List<g_2.g_3>): List<g_2.g_3> {
        val easycastDeviceId = appPrefs.getEasycastDeviceId()
        val result = mutableListOf<g_2.g_3>()

        allRoutes.forEach {
            val routeIsSelectable = isSelectableRoute(it)
            // Beyond being selectable, a castable route must have s(), w() and r() all false, must
            // not be the stored easycast device, and must carry the cast category.
            val routeIsCastable = routeIsSelectable && !it.s() && !it.w() &&
                    !it.r() && it.g() != easycastDeviceId &&
                    hasCastCategoryFilter(it.b())
            if (routeIsCastable) {
                result.add(it)
            }
        }

        return result
    }

    // The first matching route wins; otherwise the last selected route seen is returned.
    fun findBestRoute(routes: List<g_2.g_3>?): g_2.g_3? {

        // A null list returns null, and so does an empty one, since neither variable is ever set.
        if (routes == null) return null

        var selectedRoute: g_2.g_3? = null
        var bestRoute: g_2.g_3? = null

        for (route in routes) {
            if (route.s()) {
                selectedRoute = route
            }

            // The loop stops at the first match, so selectedRoute only reflects routes before it.
            // Routes where q() is true never become bestRoute.
            if (!route.q() && (route.w() || route.r())) {
                bestRoute = route
                break
            }
        }

        return bestRoute ?: selectedRoute
    }

    private fun isSelectableRoute(route: g_2.g_3): Boolean {
        return !isDefaultRoute(route) && !route.q() && route.u()
    }

    fun getCurrentRouteName(routes: List<g_2.g_3>): String {
        val isCurrentRouteListed = isCurrentRouteListed(routes)

        if (!isCurrentRouteListed) {
            // An empty name covers both a blank stored id and an id not found in the list.
            return ""
        }

        val currentRoute = routes.firstOrNull {
            it.g() == appPrefs.getEasycastDeviceId()
        }
        return currentRoute?.c().orEmpty()
    }

    fun isCurrentRouteListed(routes: List<g_2.g_3>?): Boolean {
        val deviceId = appPrefs.getEasycastDeviceId()

        if (stringProvider.isBlank(deviceId)) return false
        // A null list passes this check, because the safe call yields null rather than -1, so the
        // result is true.
        if (routes?.indexOfFirst { it.g() == deviceId } == -1) return false

        return true
    }

    fun isDefaultRoute(route: g_2.g_3?) = route != null && route.e() == 0

    private fun hasCastCategoryFilter(intentFilters: List<IntentFilter>): Boolean {
        // An empty filter list yields false.
        intentFilters.forEach {
            if (it.hasCategory("com.google.android.gms.cast.CATEGORY_CAST")) {
                return true
            }
        }
        return false
    }
}
