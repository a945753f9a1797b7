/*
 * Maps a PageResponse onto a HubPageViewState, copying its fields directly and delegating item
 * building to HubViewStateFactory.
 */
package app.hub

import com.lanvonex.core.service.response.PageResponse

class HubPageViewStateMapper(private val hubViewStateFactory: HubViewStateFactory) {

    /**
     * The arguments are positional, so their order must match the HubPageViewState constructor;
     * for example, displayEmptyRecordings fills displayEmptyState.
     */
    fun map(pageResponse: PageResponse) = HubPageViewState(
        pageResponse.publicId,
        pageResponse.title,
        hubViewStateFactory.createHubItems(pageResponse),
        pageResponse.subNavigationPublicId,
        pageResponse.displayEmptyRecordings,
        pageResponse.isNumberOfRecordingsEnabled
    )
}
