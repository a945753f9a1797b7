/*
 * Turns the data source's Single of tabs into a Maybe observed on the main thread. An empty id
 * returns an empty Maybe without making any request.
 */
package app.hub.subnavigation

import app.rx.schedulers.RxSchedulers
import com.lanvonex.core.model.HubItemSubNavigationTab
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

class SubNavigationRepository(
	private val zapiDataSource: ZapiSubNavigationDataSource,
) {
	fun fetchSubNavigationTabs(subNavigationPublicId: String): Maybe<List<HubItemSubNavigationTab>> {
		// An empty Maybe completes without emitting, so the presenter's success handler never
		// runs.
		if (subNavigationPublicId.isEmpty()) {
			return Maybe.empty()
		}
		return zapiDataSource.getSubNavigationTabs(subNavigationPublicId)
			.flatMapMaybe(TabsToMaybe)
			.observeOn(RxSchedulers.mainThread())
	}

	/**
	 * Wraps each list unchanged, so an empty list still emits.
	 */
	private object TabsToMaybe : Function<List<HubItemSubNavigationTab>, MaybeSource<out List<HubItemSubNavigationTab>>> {
		override fun apply(subNavigationTabs: List<HubItemSubNavigationTab>): MaybeSource<out List<HubItemSubNavigationTab>> {
			return Maybe.just(subNavigationTabs)
		}
	}
}
