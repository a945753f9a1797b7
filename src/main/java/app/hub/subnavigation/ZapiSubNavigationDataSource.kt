/*
 * Requests the sub-navigation response for a public id from the service and maps it down to its
 * tab list, which is what the repository consumes.
 */
package app.hub.subnavigation

import com.lanvonex.core.model.HubItemSubNavigationTab
import com.lanvonex.core.model.SubNavigationResponse
import com.lanvonex.core.service.zapi.ZapiService2
import io.reactivex.Single
import io.reactivex.functions.Function

class ZapiSubNavigationDataSource(
	private val zapiInterface: ZapiService2,
) {

	fun getSubNavigationTabs(publicId: String): Single<List<HubItemSubNavigationTab>> {
		return zapiInterface.getSubNavigation(publicId)
			.map(SubNavigationTabsExtractor)
	}

	/**
	 * Keeps only subNavigationTabs from each response.
	 */
	private object SubNavigationTabsExtractor : Function<SubNavigationResponse, List<HubItemSubNavigationTab>> {
		override fun apply(it: SubNavigationResponse): List<HubItemSubNavigationTab> {
			return it.subNavigationTabs
		}
	}
}
