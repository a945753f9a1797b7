/*
 * Declares the screen contract for a teaser collection, which shows a title, teasers, an empty
 * state or a linked page. A nested listener is attached to the view and handles clicks, retries
 * and page opening. The hub page, playability and hub content callbacks do nothing unless
 * overridden.
 */
package app.hub.recording.options

import app.hub.HubPageViewState
import app.hub.teaser.model.TeaserModel
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.options.HubOptionsListener

interface TeaserCollectionView : HubOptionsListener {

    fun showTitle(title: String)
    fun showTeasers(teasers: List<TeaserModel>)
    fun showEmptyState()
    fun setPageSize(size: Int)
    fun showPage(pageId: String, size: Int)

    interface TeaserCollectionViewListener {
        // attachView and onRetry have no default bodies, so every listener must implement them.
        fun attachView(view: TeaserCollectionView)
        fun onClick() { }
        fun onRetry()
        fun openPage(pageId: String) { }
        fun showTitle(title: String) { }
    }

    fun showHubPage(hubPage: HubPageViewState) {
        // no operation by default
    }

    fun setPlayable(isPlayable: Boolean) {
        // no operation by default
    }

    fun showHubContent(hubContent: HubContent) {
        // no operation by default
    }
}
