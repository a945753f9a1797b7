/*
 * Inflates the rows of the options panel: a labelled switch for each filter and a radio button for
 * each sort, each preset to the current selection.
 */
package com.lanvonex.core.component.hub.options

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import app.base.ViewIds
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort
import com.lanvonex.core.util.PixelConverter
import net.appmodule.osnatelTV.R

class OptionViewFactory(
    private val resources: Resources,
    private val layoutInflater: LayoutInflater, private val pixelConverter: PixelConverter
) {
    /**
     * Inflated with a null parent, so layout params on the XML root are not applied; the lint
     * warning for this is suppressed.
     */
    @SuppressLint("InflateParams")
    fun createFilterView(hubFilter: HubFilter, isActive: Boolean): View {
        val option = layoutInflater.inflate(R.layout.option_filter, null)
        option.findViewById<TextView>(ViewIds.filterText).text = hubFilter.label
        option.findViewById<Switch>(ViewIds.filterSwitch).isChecked = isActive
        return option
    }

    @SuppressLint("InflateParams")
    fun createSortView(hubSort: HubSort, activeSort: String?, id: Int): RadioButton {
        val option = layoutInflater.inflate(R.layout.option_sort, null) as RadioButton
        with(option) {
            text = hubSort.label
            // The sort param is kept as the tag, and the caller's id becomes the view id.
            tag = hubSort.param
            this.id = id
            // Checked only when activeSort equals this sort's param, so a null activeSort leaves
            // every button unchecked.
            isChecked = activeSort != null && activeSort == hubSort.param
        }
        return option
    }
}
