/*
 * Lets a view take a teaser list to show and scroll requests.
 */
package com.lanvonex.mobile.marquee

import app.hub.teaser.model.TeaserModel

interface MarqueeView {

    fun bindTeasers(teasers: List<TeaserModel>)

    fun scrollToPage(page: Int, smoothScroll: Boolean)
}
