/*
 * Receives the new hub content type after each toggle switch.
 */
package com.lanvonex.mobile.components.hub.toggle

import com.lanvonex.core.component.hub.hubcontent.HubContentType

interface ToggleSwitchViewSelectionListener {
    fun onContentTypeSelected(type: HubContentType)
}
