/*
 * Maps a drawer entry to a new fragment for that screen. The hub entries wrap a hub fetched from
 * the injected provider at call time. RECORDINGS and NONE yield null, so callers must handle the
 * case of no fragment.
 */
package com.lanvonex.mobile.drawer

import app.hub.HubProvider
import app.base.core.fragment.AnalyticsTracker as BaseFragment
import com.lanvonex.mobile.components.channel.ChannelsFragment
import com.lanvonex.mobile.components.guide.GuideTabFragment
import com.lanvonex.mobile.components.livepreview.LivePreviewNavFragment
import com.lanvonex.mobile.components.settings.SettingsFragment
import com.lanvonex.mobile.models.DrawerItem
import com.lanvonex.mobile.hub.HubFragment
import com.lanvonex.mobile.hub.UpsellFragment
import com.lanvonex.mobile.onboarding.webview.ShopFragment

class DrawerFragmentFactory(private val hubFactory: HubProvider) {

    /**
     * A fresh instance is built on every call and nothing is cached, so two calls with the same
     * entry return two different fragments.
     */
    fun createFragment(drawerItem: DrawerItem): BaseFragment? {
        var ret: BaseFragment? = null

        when (drawerItem) {
            // Four entries share HubFragment and differ only in which hub the provider supplies:
            // highlights, recordings, on demand and VOD.
            DrawerItem.HIGHLIGHTS -> ret = HubFragment.newInstance(hubFactory.getHighlightsHub())
            DrawerItem.CHANNELS -> ret = ChannelsFragment.newInstance()
            DrawerItem.LIVE_PREVIEW -> ret = LivePreviewNavFragment.newInstance()
            DrawerItem.GUIDE -> ret = GuideTabFragment.newInstance()
            DrawerItem.HUBTYPE_RECORDINGS -> ret = HubFragment.newInstance(hubFactory.getRecordingsHub())
            DrawerItem.UPSELL_RECORDINGS -> ret = UpsellFragment.create()
            DrawerItem.ON_DEMAND -> ret = HubFragment.newInstance(hubFactory.getAvodHub())
            DrawerItem.VOD -> ret = HubFragment.newInstance(hubFactory.getVodHub())
            DrawerItem.SHOP -> ret = ShopFragment()
            DrawerItem.SETTINGS -> ret = SettingsFragment.newInstance()
            // Shown for a session that may record but names no recordings page: there is no hub to build.
            DrawerItem.RECORDINGS -> {
            }
            // No screen is tied to this entry, so ret stays null and null is returned.
            DrawerItem.NONE -> {
            }
        }

        return ret
    }
}
