/*
 * View contract that renders the whole tab state and receives tab selections.
 */
package app.hub.subnavigation

interface SubNavigationView2<T> : TabSelectionView<T> {
	fun renderTabsState(tabsState: SubNavigationTabsState<T>)
}
