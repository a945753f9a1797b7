/*
 * Holds guide cache time ranges in memory. The constructor loads them once from preferences, and a
 * cutoff time can trim them later.
 */
package com.lanvonex.core.epg

import app.base.AppPreferences

class CacheParamsHolder(private val prefs: AppPreferences) {

    companion object;

    private var cacheParams: MutableList<CacheEntry> = mutableListOf()

    init {
        // If the old-format cache exists, it is converted and then cleared, and the converted list
        // replaces whatever the updated list held. Pairs with a null half are dropped.
        if (prefs.hasGuideCache()) {
            migrateOldGuideCache()
        } else {
            cacheParams.addAll(prefs.guideCacheUpdated)
        }
    }

    private fun migrateOldGuideCache() {
        cacheParams = prefs.guideCache
            .filter { it.first != null && it.second != null }
            .map { CacheEntry(it.first, it.second) }
            .toMutableList()

        prefs.guideCacheUpdated = cacheParams
        prefs.clearGuideCache()
    }

    fun clearOldEntries(oldestTimeForClearInMillis: Long) {
        // With cutoff 100, an entry 50..80 is removed, and an entry 50..150 is kept but clipped to
        // 100..150.
        cacheParams.removeAll { it.end < oldestTimeForClearInMillis }
        for (i in cacheParams.indices) {
            val cacheEntry = cacheParams[i]
            if (cacheEntry.start < oldestTimeForClearInMillis) {
                cacheParams[i] = cacheEntry.copy(start = oldestTimeForClearInMillis)
            }
        }
    }
}
