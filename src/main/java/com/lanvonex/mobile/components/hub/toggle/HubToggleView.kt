/*
 * Calls the toggle presenter makes on its view: label swaps and type changes.
 */
package com.lanvonex.mobile.components.hub.toggle

import com.lanvonex.core.component.hub.hubcontent.HubContentType

interface HubToggleView {
    fun showListLabel()
    fun showMediaAppLabel()
    fun updateContentType(type: HubContentType)
}
