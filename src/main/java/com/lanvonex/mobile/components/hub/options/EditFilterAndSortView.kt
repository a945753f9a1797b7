/*
 * A compound view that inflates a sort/filter panel and an edit panel and routes their clicks to
 * its own presenter. The presenter then calls back into the EditFilterAndSortUi methods here.
 * Public methods such as showEditMode, onSelectionChanged and setViewState only delegate to the
 * presenter. The presenter is attached only while the view is in a window, so its callbacks do
 * nothing while the view is detached. Mode methods set the visibility and backgrounds of the
 * panels and then slide the bar in; hide slides it out.
 */
package com.lanvonex.mobile.components.hub.options

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ViewIds
import com.lanvonex.core.component.hub.options.HubOptionsListener
import com.lanvonex.core.component.hub.options.OptionsViewState
import net.appmodule.osnatelTV.R

class EditFilterAndSortView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ConstraintLayout(context, attrs, defStyle), EditFilterAndSortUi {

    /**
     * Each view owns its presenter, so its state lives only as long as this view instance.
     */
    private val presenter = EditFilterAndSortPresenter()

    /**
     * Layout inflation must come before the lookups, because both panels come from the inflated
     * layout.
     */
    init {
        View.inflate(context, R.layout.sort_filter_edit_layout, this)
        findViewById<ConstraintLayout>(ViewIds.sortAndFilterLayout).setOnClickListener { presenter.onFilterClicked() }
        findViewById<ConstraintLayout>(ViewIds.editLayout).setOnClickListener { presenter.onActionClicked() }
    }

    fun setOnEditFilterAndSortListener(listener: HubOptionsListener.ToggleState) {
        presenter.setListener(listener)
    }

    fun showEditMode() = presenter.resetToEdit()

    fun showCancelMode2() = presenter.showCancel()

    fun onSelectionChanged(count: Int) = presenter.onSelectionChanged(count)

    /**
     * Both panels are shown side by side, with the sort panel on the right background and the edit
     * panel on the left.
     */
    override fun showSortAndEditMode() {
        findViewById<ConstraintLayout>(ViewIds.sortAndFilterLayout).run {
            setBackgroundResource(R.drawable.edit_sort_and_filter_background_right)
            visibility = View.VISIBLE
        }
        findViewById<ConstraintLayout>(ViewIds.editLayout).run {
            setBackgroundResource(R.drawable.edit_sort_and_filter_background_left)
            visibility = View.VISIBLE
        }
        animateIn()
    }

    /**
     * Only the sort panel is shown, stretched over the full background.
     */
    override fun showSortMode() {
        findViewById<ConstraintLayout>(ViewIds.editLayout).run {
            visibility = View.GONE
        }
        findViewById<ConstraintLayout>(ViewIds.sortAndFilterLayout).run {
            setBackgroundResource(R.drawable.edit_sort_and_filter_background_full)
            visibility = View.VISIBLE
        }
        animateIn()
    }

    /**
     * Only the edit panel is shown, on the full background.
     */
    override fun showEditAndSortMode() {
        findViewById<ConstraintLayout>(ViewIds.sortAndFilterLayout).run {
            visibility = View.GONE
        }
        findViewById<ConstraintLayout>(ViewIds.editLayout).run {
            setBackgroundResource(R.drawable.edit_sort_and_filter_background_full)
            visibility = View.VISIBLE
        }
        animateIn()
    }

    /**
     * activated false and true (in showRemoveCount) switch the edit panel between its two drawable
     * states; cancel mode also forces the panel visible.
     */
    override fun showCancelMode() {
        findViewById<TextView>(ViewIds.editText).setText(R.string.cancel)
        findViewById<ConstraintLayout>(ViewIds.editLayout).run {
            isActivated = false
            visibility = View.VISIBLE
        }
    }

    override fun showRemoveCount(count: Int) {
        findViewById<TextView>(ViewIds.editText).text = resources.getString(R.string.batch_recording_removal_remove_count, count)
        findViewById<ConstraintLayout>(ViewIds.editLayout).run {
            isActivated = true
            visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the cancel and remove modes, this leaves the panel's visibility unchanged.
     */
    override fun showEditLabel() {
        findViewById<TextView>(ViewIds.editText).setText(R.string.edit)
        findViewById<ConstraintLayout>(ViewIds.editLayout).run {
            isActivated = false
        }
    }

    fun setViewState(optionsViewState: OptionsViewState) = presenter.setViewState(optionsViewState)

    /**
     * Animates only when the bar is not already VISIBLE, so switching modes while it is shown does
     * not replay the slide; both GONE and INVISIBLE trigger it.
     */
    private fun animateIn() {
        if (visibility == View.VISIBLE) {
            return
        }

        startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_up))
        visibility = View.VISIBLE
    }

    /**
     * Skips only when already GONE; an INVISIBLE bar still plays the slide-down before becoming
     * GONE.
     */
    override fun hide() {
        if (visibility == View.GONE) {
            return
        }

        startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down))
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    fun hideView() = presenter.hideView()

    fun refreshState() = presenter.refreshState()
}
