/*
 * Holds a mutable set of selected values per filter parameter, copied from the constructor map so
 * later changes do not touch the caller's sets. Values are added and removed one at a time, and a
 * parameter whose set becomes empty is dropped, so toQueryParams returns null once nothing is
 * selected.
 */
package com.lanvonex.core.component.hub.options

import org.apache.commons.lang3.StringUtils

class ActiveFilters(activeFilters: Map<String, Set<String>> = HashMap()) {
    private val filters: MutableMap<String, MutableSet<String>> = HashMap()

    init {
        for ((key, value) in activeFilters) {
            filters[key] = value.toMutableSet()
        }
    }

    fun addFilterValue(filterParam: String, filterValue: String) {
        // A parameter's set is created when its first value arrives; adding a value that is
        // already present changes nothing.
        if (filters[filterParam] == null) {
            filters[filterParam] = HashSet()
        }
        filters[filterParam]?.add(filterValue)
    }

    fun countFilterValues(): Int {
        var sum = 0
        // Sums across all parameters, e.g. {a: [x, y], b: [z]} gives 3.
        for (hashSet in filters.values) {
            sum += hashSet.size
        }
        return sum
    }

    fun getFilterValues(filterParam: String): Set<String>? {
        return filters[filterParam]
    }

    fun removeFilterValue(filterParam: String, filterValue: String) {
        filters[filterParam]?.remove(filterValue)
        if (filters[filterParam]?.isEmpty() == true) {
            filters.remove(filterParam)
        }
    }

    // Each filter's values joined with commas; null when no filter is active.
    fun toQueryParams(): Map<String, String>? {
        if (filters.isEmpty()) {
            return null
        }
        val map = HashMap<String, String>()
        for ((key, value) in filters) {
            // A set {x, y} becomes "x,y", in the set's unspecified iteration order.
            val values = StringUtils.join(value, ',')
            map[key] = values
        }
        return map
    }
}
