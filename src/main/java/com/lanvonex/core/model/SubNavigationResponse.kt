/*
 * The response that carries the sub-navigation tabs, read by Gson from sub_navigation_tabs.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

class SubNavigationResponse(
    @SerializedName("sub_navigation_tabs")
    val subNavigationTabs: List<HubItemSubNavigationTab>
)
