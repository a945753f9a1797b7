/*
 * Fetches the masked UUID and pushes it, with an optional leading prefix, to the display.
 */
package com.lanvonex.core.settings.uuid

class UuidPresenter(
    private val factory: UuidFactory,
    private val view: UuidDisplay
) {

    fun displayUuid(prefix: String?) {
        val uuid = factory.maskedUuid()
        // A null prefix shows the bare UUID; a non-null prefix is joined with one space, e.g. "ID
        // **** abcd efgh".
        val uuidText = if (prefix != null) "$prefix $uuid" else uuid
        view.showUuid(uuidText)
    }
}
