/*
 * Runs a contextual action mode for batch selection. attachTo starts the mode, and
 * onCreateActionMode keeps it, inflates the menu, sets the title and notifies the listener. The
 * select toggle item fires onSelectAll or onUnselectAll depending on toggleState. The callback
 * never flips toggleState itself, so the caller sets it and the setter relabels the item.
 * Destroying the mode clears the reference and notifies the listener.
 */
package com.lanvonex.mobile.components.hub.options

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import com.lanvonex.core.component.hub.options.SelectAllState
import net.appmodule.osnatelTV.R

/**
 * A batch selection callback.
 */
class EditModeCallback : ActionMode.Callback {

    interface EditModeListener {

        fun onEditModeStarted()

        fun onEditModeDestroyed()

        fun onSelectAll()

        fun onUnselectAll()
    }

    private var listener: EditModeListener? = null

    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode; finishActionMode and the
     * toggleState relabel do nothing outside that span.
     */
    private var actionMode: ActionMode? = null

    /**
     * While no mode is active the setter only stores the value; any state other than SELECT_ALL
     * gets the unselect label.
     */
    var toggleState = SelectAllState.SELECT_ALL
        set(value) {
            field = value

            val titleRes = when (field) {
                SelectAllState.SELECT_ALL -> R.string.select_all
                else -> R.string.unselect_all
            }
            actionMode?.menu?.findItem(R.id.select_toggle)?.setTitle(titleRes)
        }

    fun attachTo(appCompatActivity: AppCompatActivity) {
        appCompatActivity.startSupportActionMode(this)
    }

    fun finishActionMode() {
        actionMode?.finish()
    }

    fun setListener(listener: EditModeListener?) {
        this.listener = listener
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null
        listener?.onEditModeDestroyed()
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionMode = mode

        mode.menuInflater.inflate(R.menu.hub_action_menu, menu)
        mode.setTitle(R.string.select_items)
        listener?.onEditModeStarted()

        return true
    }

    /**
     * Returns true only for the toggle item, marking it handled; other items return false.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.select_toggle) {
            when (toggleState) {
                SelectAllState.SELECT_ALL -> listener?.onSelectAll()
                else -> listener?.onUnselectAll()
            }

            return true
        }

        return false
    }

    /**
     * false tells the action mode the menu was not changed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }
}
