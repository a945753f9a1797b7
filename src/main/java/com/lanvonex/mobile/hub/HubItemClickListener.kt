/*
 * Lets hub and hub submenu fragments be handed to an implementer for injection.
 */
package com.lanvonex.mobile.hub

import com.lanvonex.mobile.hub.submenu.HubSubMenuFragment

interface HubItemClickListener {
    fun injectHubSubMenu(hubFragment: HubSubMenuFragment)
    fun injectHubFragment(hubFragment: HubFragment)
}
