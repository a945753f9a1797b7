/*
 * Sort-and-filter dialog that only supplies its layout to the base dialog; reset and option
 * selection take no action here.
 */
package com.lanvonex.mobile.components.hub.options

import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog
import net.appmodule.osnatelTV.R

class SortAndFilterOptionsDialog : BaseFilterAndSortOptionsDialog() {

    override fun getLayoutResId(): Int = R.layout.dialog_sort_and_filters

    override fun onOptionsReset() {
    }

    override fun onOptionSelected(optionIndex: Int) {
    }

}
