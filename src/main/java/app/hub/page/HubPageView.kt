/*
 * Callback surface the hub page presenter renders into. Methods with empty defaults (page shown,
 * batch removal dialog, dismissing removal mode) let implementations ignore those events.
 */
package app.hub.page

import app.hub.HubPageViewState
import com.lanvonex.core.component.hub.batchrecordingremoval.BatchRecordingRemovalModeData
import com.lanvonex.core.component.hub.hubcontent.HubContent

interface HubPageView {

	fun showHubPage(hubPage: HubPageViewState)

	fun showContent()

	fun showLoading()

	fun showHubContent(content: HubContent)

	fun onPageShown() {}

	fun showEmptyState()

	fun showBatchRemovalDialog(batchRecordingRemovalModeData: BatchRecordingRemovalModeData) {}

	fun showTitle(title: String, displayEmptyState: Boolean)

	fun hideLoading()

	fun dismissBatchRemovalMode() {}

}
