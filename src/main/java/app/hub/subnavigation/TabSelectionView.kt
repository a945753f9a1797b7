/*
 * Single callback through which a chosen tab reaches its view.
 */
package app.hub.subnavigation

interface TabSelectionView<T> {
	fun onTabSelected(selectedSubNavigationTab: T)
}
