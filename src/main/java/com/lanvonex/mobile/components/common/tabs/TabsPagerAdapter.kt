package com.lanvonex.mobile.components.common.tabs

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** Fragment pager adapter for tabbed screens, whose pages also have a plain-text title and a string id. */
abstract class TabsPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    open fun getTitle(position: Int): String = getPageTitle(position)?.toString() ?: ""

    open fun getItemId(position: Int): String = position.toString()
}
