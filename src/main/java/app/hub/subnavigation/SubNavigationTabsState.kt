/*
 * Tab list paired with a selected position, where -1 means none; equality compares both.
 */
package app.hub.subnavigation

data class SubNavigationTabsState<T>(val subNavigationTabs: List<T>, val selectedIndex: Int)
