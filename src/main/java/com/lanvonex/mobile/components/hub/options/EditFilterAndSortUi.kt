/*
 * Display operations the edit-and-sort presenter drives: panel modes, edit labels, hiding.
 */
package com.lanvonex.mobile.components.hub.options

interface EditFilterAndSortUi {

    fun showSortMode()
    fun showEditAndSortMode()
    fun showCancelMode()
    fun showEditLabel()
    fun hide()
    fun showSortAndEditMode()
    fun showRemoveCount(count: Int)
}
