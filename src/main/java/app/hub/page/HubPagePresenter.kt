/*
 * Drives a hub page view. On attach it either replays a remembered sub-navigation tab or loads the
 * default hub, then pushes the page, title, loading indicator and empty state to the view. Hub
 * page loads arrive as a Maybe observed on the main thread. Only one subscription is kept, so each
 * new load disposes the previous one. Teaser-collection tabs bypass the loader and hand the view
 * content built by the factory. The view may be null at any moment, so every view call is
 * null-safe, and state is kept so onResume can re-render it.
 */
package app.hub.page

import d.e.coroutines.Logger
import app.rx.schedulers.RxSchedulers
import app.hub.HubPageViewState
import hub.recordings.loader.HubPageLoader
import com.lanvonex.core.component.hub.batchrecordingremoval.BatchRecordingRemovalModeData
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentFactory
import com.lanvonex.core.model.HubItemSubNavigationTab
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable

class HubPagePresenter(
	private val loadHubUseCase: HubPageLoader,
	private val hubContentFactory: HubContentFactory,
) {
	private var view: HubPageView? = null
	private var hubPage: HubPageViewState? = null
	private var content: HubContent? = null
	private var disposable: Disposable? = null
	private var subNavigationTab: HubItemSubNavigationTab? = null
	/**
	 * True while factory-built content is loading; refreshView turns it into showLoading or
	 * hideLoading.
	 */
	private var contentShown: Boolean = false

	fun attachView(view: HubPageView) {
		this.view = view
		if (subNavigationTab != null) {
			// A tab set before any view attached is dispatched here instead of loading the default
			// hub.
			dispatchTab(subNavigationTab!!)
		} else {
			loadDefaultHub()
		}
	}

	fun detachView() {
		view = null
		// Only the pending load is dropped; hubPage and content survive so a later attach or
		// resume can reuse them.
		disposable?.dispose()
	}

	fun onResume() {
		if (content != null) {
			view?.showContent()
		}
		refreshView()
		view?.onPageShown()
	}

	fun setSubNavigationTab(subNavigationTab: HubItemSubNavigationTab) {
		this.subNavigationTab = subNavigationTab
		dispatchTab(subNavigationTab)
	}

	fun startBatchRemoval() {
		// A current tab is required because its title labels the removal dialog; without one only
		// a warning is logged.
		subNavigationTab?.let {
			view?.showBatchRemovalDialog(BatchRecordingRemovalModeData(title = it.title))
			view?.dismissBatchRemovalMode()
			view?.hideLoading()
		} ?: Logger.warning(TAG, "current Navigation tab is null")
	}

	private fun dispatchTab(tab: HubItemSubNavigationTab) {
		// Tab types other than these two leave the current page and subscription untouched.
		when (tab.teasableType) {
			TeasableType.EDITORIAL_PAGE -> loadEditorialPage(tab.contentId)
			// Passing true forces the content to be rebuilt even when the tab matches the loaded
			// page.
			TeasableType.EDITORIAL_TEASER_COLLECTION -> loadTeaserCollection(tab, true)
			else -> {}
		}
	}

	private fun loadDefaultHub() {
		disposable?.dispose()
		subscribeHubPage(loadHubUseCase.load(HubPageLoader.Request.InitialLoad))
	}

	private fun loadEditorialPage(pageId: String) {
		disposable?.dispose()
		subscribeHubPage(loadHubUseCase.load(HubPageLoader.Request.PageLoad(pageId)))
	}

	private fun loadTeaserCollection(tab: HubItemSubNavigationTab, reload: Boolean) {
		val tabPublicId = tab.contentId

		// Returns early only when the tab's contentId equals the loaded page's and reload is
		// false.
		if (tabPublicId == hubPage?.contentId && !reload) {
			return
		}
		disposable?.dispose()

		// The empty-state flag comes from the last loaded hub page and is false if none has loaded
		// yet.
		val content = hubContentFactory.create(tab, hubPage?.displayEmptyState ?: false)
		markContentLoading()
		view?.showHubContent(content)

		// Keeping the content lets onResume call showContent again.
		this.content = content
	}

	private fun refreshView() {
		if (contentShown) {
			view?.showLoading()
		} else {
			view?.hideLoading()
		}
	}

	private fun resetContentFlag() {
		view?.hideLoading()
		contentShown = false
	}

	private fun markContentLoading() {
		view?.showLoading()
		contentShown = true
	}

	private fun subscribeHubPage(page: Maybe<HubPageViewState>) {
		page
			.observeOn(RxSchedulers.mainThread())
			.subscribeWithErrorLog { hubPage ->
				resetContentFlag()
				// The loading flag is reset first, so a page that lands while factory content was
				// loading hides the spinner.
				view?.showHubPage(hubPage)
				updateHubPage(hubPage)
				// A loaded hub page replaces any factory content, so onResume stops re-showing it.
				content = null
				// Stored last, so later teaser-collection checks compare against this page's
				// contentId.
				this@HubPagePresenter.hubPage = hubPage
			}
			.let { disposable = it }
	}

	private fun updateHubPage(page: HubPageViewState) {
		page.subNavigationPublicId?.let {
			// For example, a page with zero hubItemViewStates shows its title with
			// displayEmptyState true.
			val displayEmptyState = page.hubItemViewStates.isEmpty()
			view?.showTitle(it, displayEmptyState)
			view?.showContent()
		} ?: run {
			// Without a subNavigationPublicId, no title is shown, only the empty state.
			view?.showEmptyState()
		}
	}
}
