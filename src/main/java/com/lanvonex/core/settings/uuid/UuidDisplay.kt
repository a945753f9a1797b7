/*
 * The one callback a presenter uses to hand finished UUID text to a view.
 */
package com.lanvonex.core.settings.uuid

interface UuidDisplay {
    fun showUuid(uuid: String)
}
