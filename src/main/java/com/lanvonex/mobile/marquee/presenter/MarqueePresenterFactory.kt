/*
 * Builds a new MarqueeTeaserPresenter on each call, all sharing the one use case.
 */
package com.lanvonex.mobile.marquee.presenter

import com.lanvonex.mobile.marquee.usecase.LoadMarqueeTeaserViewStateUseCase

class MarqueePresenterFactory(
    private val loadMarqueeTeaserViewStateUseCase: LoadMarqueeTeaserViewStateUseCase
) {

    fun createPresenter(): MarqueeTeaserPresenter = MarqueeTeaserPresenter(loadMarqueeTeaserViewStateUseCase)
}
