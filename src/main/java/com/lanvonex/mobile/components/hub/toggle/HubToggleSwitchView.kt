/*
 * A single tappable label that switches the hub between list and grid through
 * HubToggleSwitchPresenter. setPresenter must run first: it stores the presenter and calls its
 * setView, which sets the initial label. The presenter changes the label through showListLabel and
 * showMediaAppLabel, and updateContentType passes the new type to the outside listener.
 */
package com.lanvonex.mobile.components.hub.toggle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvonex.core.component.hub.hubcontent.HubContentType
import net.appmodule.osnatelTV.R

class HubToggleSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), HubToggleView {

    private lateinit var presenter: HubToggleSwitchPresenter

    var toggleSwitchViewSelectionListener: ToggleSwitchViewSelectionListener? = null

    init {
        View.inflate(context, R.layout.hub_toggle_switch, this)
        findViewById<TextView>(R.id.toggleButton).setOnClickListener {
            // The current label decides the direction: the media app string switches to grid, and
            // any other text switches to list.
            if (findViewById<TextView>(R.id.toggleButton).text == context.getString(R.string.ic_z_media_app)) {
                presenter.selectGridView()
            } else {
                presenter.selectListView()
            }
        }
    }

    override fun showListLabel() {
        findViewById<TextView>(R.id.toggleButton)?.setText(R.string.ic_z_list)
    }

    override fun showMediaAppLabel() {
        findViewById<TextView>(R.id.toggleButton)?.setText(R.string.ic_z_media_app)
    }

    override fun updateContentType(type: HubContentType) {
        toggleSwitchViewSelectionListener?.onContentTypeSelected(type)
    }

    fun hide() {
        // Hides the inner layout from the inflated resource, not this FrameLayout itself.
        findViewById<ConstraintLayout>(R.id.hub_toggle_switch_view).visibility = View.GONE
    }

    fun show() {
        findViewById<ConstraintLayout>(R.id.hub_toggle_switch_view).visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the presenter on detach needs setPresenter to have run, since the lateinit
        // presenter would otherwise throw.
        presenter.clear()
        toggleSwitchViewSelectionListener = null
    }

    fun setPresenter(hubToggleSwitchPresenter: HubToggleSwitchPresenter) {
        presenter = hubToggleSwitchPresenter
        presenter.setView(this)
    }
}
