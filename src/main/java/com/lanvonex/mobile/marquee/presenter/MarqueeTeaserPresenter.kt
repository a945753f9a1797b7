/*
 * attachView loads teasers for teaserCollectionId and perPage. On each emission it pads the list
 * for looping, binds it to the view and scrolls to the saved page. detachView ends the load and
 * drops the view, so late results reach no view.
 */
package com.lanvonex.mobile.marquee.presenter

import androidx.recyclerview.widget.RecyclerView
import app.hub.teaser.model.TeaserModel
import com.lanvonex.core.util.subscribeWithErrorLog
import com.lanvonex.mobile.marquee.MarqueeView
import com.lanvonex.mobile.marquee.usecase.LoadMarqueeTeaserViewStateUseCase
import io.reactivex.disposables.Disposable

class MarqueeTeaserPresenter(
    private val loadMarqueeTeaserViewStateUseCase: LoadMarqueeTeaserViewStateUseCase
) {

    private var view: MarqueeView? = null
    private var disposable: Disposable? = null

    /**
     * Must be assigned before attachView, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var teaserCollectionId: String
    var perPage: Int = 0

    private var currentIndex = 0

    /**
     * NO_POSITION means no page has been chosen yet, so restoring lands on index 2, the first real
     * teaser in a padded list.
     */
    var selectedPage: Int = RecyclerView.NO_POSITION

    fun attachView(view: MarqueeView) {
        this.view = view

        // Disposes any earlier load so a second attachView does not leave two subscriptions
        // binding teasers.
        disposable?.dispose()
        disposable = loadMarqueeTeaserViewStateUseCase
            .loadTeasers(
                LoadMarqueeTeaserViewStateUseCase.Params(
                    teaserCollectionId,
                    perPage
                )
            )
            .subscribeWithErrorLog {
                restoreSelectedPage()
                setTeasers(it)
            }
    }

    fun detachView() {
        disposable?.dispose()
        view = null
    }

    private fun setTeasers(teasers: List<TeaserModel>) {
        val teasersCopy = ArrayList<TeaserModel>().apply {
            clear()
            addAll(teasers)
        }

        // Pad with copies of the last two teasers in front and the first two behind for endless scrolling.
        currentIndex = if (teasersCopy.size > 2) {
            // For [a, b, c] the steps give [c, a, b, c], then [b, c, a, b, c], then [b, c, a, b,
            // c, a], then [b, c, a, b, c, a, b].
            teasersCopy.add(0, teasersCopy[teasersCopy.size - 1])
            teasersCopy.add(0, teasersCopy[teasersCopy.size - 2])
            teasersCopy.add(teasersCopy[2])
            teasersCopy.add(teasersCopy[3])
            4
        } else {
            0
        }

        view?.bindTeasers(teasersCopy)

        if (teasersCopy.size > 2) {
            restoreSelectedPage()
        } else {
            // Unpadded lists start at their first item.
            view?.scrollToPage(0, false)
        }
    }

    private fun restoreSelectedPage() {
        when {
            selectedPage == RecyclerView.NO_POSITION -> {
                view?.scrollToPage(2, false)
            }
            // Indices 0 to 2 all fall back to 2, since 0 and 1 are front copies.
            selectedPage > 2 -> {
                view?.scrollToPage(selectedPage, false)
            }
            else -> {
                view?.scrollToPage(2, false)
            }
        }
    }
}
