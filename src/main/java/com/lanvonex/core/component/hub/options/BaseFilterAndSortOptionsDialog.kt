/*
 * A dialog fragment for a hub that lets the user pick one sorting and switch filters on or off,
 * acting as the view of HubOptionsPresenter. onCreateView inflates the subclass layout and appends
 * a count text, a radio group of sortings and a vertical filter list. onViewCreated attaches the
 * presenter, which then drives the show/hide methods, and onDestroyView clears the presenter and
 * drops the view references. User input goes to the presenter, and the presenter's answers come
 * back through setSort and updateFilterState, which forward them to the Listener.
 */
package com.lanvonex.core.component.hub.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.base.AppPreferences
import app.base.ViewIds
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort

/**
 * A hub's sort and filter dialog: shows the sortings as radio buttons and the filters as switches
 * (through HubOptionsPresenter and OptionViewFactory) and reports each choice to its Listener;
 * a subclass supplies the layout.
 */
abstract class BaseFilterAndSortOptionsDialog : DialogFragment(), HubOptionsPresenter.HubOptionsView {

    interface Listener {
        fun onSortChanged(sortId: String)
        fun onFilterChanged(filterParam: String, filterValue: String, selected: Boolean)
    }

    /**
     * These three must be set before the view is created, since onViewCreated uses presenter;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var settings: AppPreferences
    lateinit var optionViewFactory: OptionViewFactory
    lateinit var presenter: HubOptionsPresenter

    /**
     * With no listener set, sort and filter changes are dropped without error.
     */
    private var listener: Listener? = null
    /**
     * Null outside the view's lifetime, so each presenter callback that uses them does nothing
     * before onCreateView or after onDestroyView.
     */
    private var countView: TextView? = null
    private var sortGroup: RadioGroup? = null
    private var filterContainer: LinearLayout? = null

    abstract fun getLayoutResId(): Int

    abstract fun onOptionsReset()

    abstract fun onOptionSelected(optionIndex: Int)

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setHubOptions(hubOptions: HubOptions) {
        // Needs presenter to be injected already, even if the view does not exist yet.
        presenter.updateHubOptions(hubOptions)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false; the layout root must be a ViewGroup, or the cast
        // throws.
        val root = inflater.inflate(getLayoutResId(), container, false) as ViewGroup
        countView = TextView(root.context).also { root.addView(it) }
        sortGroup = RadioGroup(root.context).also { root.addView(it) }
        filterContainer = LinearLayout(root.context).also {
            it.orientation = LinearLayout.VERTICAL
            root.addView(it)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.clear()
        countView = null
        sortGroup = null
        filterContainer = null
        super.onDestroyView()
    }

    /**
     * Passes the checked button's index to the subclass and its tag to the presenter; the tag must
     * be a String set by createSortView, or the cast throws.
     */
    private val sortCheckedListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        val button = group.findViewById<RadioButton>(checkedId) ?: return@OnCheckedChangeListener
        onOptionSelected(group.indexOfChild(button))
        presenter.onSortSelected(button.tag as String)
    }

    override fun closeOptions() {
        dismiss()
    }

    override fun showSortings(sortings: List<HubSort?>, sort: String?) {
        val group = sortGroup ?: return
        // The listener is removed while rebuilding, so pre-checked buttons being added do not
        // count as a user choice; it is set again once all are added.
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        // Null sortings are skipped, so button indexes count only the non-null ones.
        sortings.filterNotNull().forEach { hubSort ->
            group.addView(optionViewFactory.createSortView(hubSort, sort, View.generateViewId()))
        }
        group.setOnCheckedChangeListener(sortCheckedListener)
        group.visibility = View.VISIBLE
    }

    override fun showFilters(filters: List<HubFilter>, activeFilters: ActiveFilters) {
        val container = filterContainer ?: return
        container.removeAllViews()
        filters.forEach { hubFilter ->
            val isActive = activeFilters.getFilterValues(hubFilter.param)?.contains(hubFilter.value) == true
            val option = optionViewFactory.createFilterView(hubFilter, isActive)
            // Each view from createFilterView must contain a Switch with the id
            // ViewIds.filterSwitch, or setting the listener throws.
            option.findViewById<Switch>(ViewIds.filterSwitch).setOnCheckedChangeListener { _, checked ->
                presenter.onFilterChanged(hubFilter.param, hubFilter.value, checked)
            }
            container.addView(option)
        }
        container.visibility = View.VISIBLE
    }

    override fun updateFilterState(recordingFilter: String?, value: String?, selected: Boolean) {
        // A change with a null filter or value is dropped, not forwarded.
        if (recordingFilter != null && value != null) {
            listener?.onFilterChanged(recordingFilter, value, selected)
        }
    }

    override fun setSort(sort: String?) {
        sort?.let { listener?.onSortChanged(it) }
    }

    override fun clearFilterSelection() {
        val container = filterContainer ?: return
        // Unchecking fires the change listener set in showFilters, so presenter.onFilterChanged
        // gets false for each switch that was on; switches already off fire nothing.
        for (i in 0 until container.childCount) {
            container.getChildAt(i).findViewById<Switch>(ViewIds.filterSwitch)?.isChecked = false
        }
        onOptionsReset()
    }

    override fun hideFilters() {
        filterContainer?.visibility = View.GONE
    }

    override fun hideSortings() {
        sortGroup?.visibility = View.GONE
    }

    override fun hideRecordingCount() {
        countView?.visibility = View.GONE
    }

    override fun showRecordingCount() {
        countView?.visibility = View.VISIBLE
    }

    /**
     * Shows the bare number, e.g. 7 as "7".
     */
    override fun setRecordingCount(count: Int) {
        countView?.text = count.toString()
    }

    override fun showEmptyState() {
        // Only clears the text; the count's visibility stays as it was.
        countView?.text = null
    }
}
