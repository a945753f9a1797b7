package com.lanvonex.core.views.live

/** View that shows the airing time range of a live window as text. */
interface LiveProgressTimeView {
    fun getMaxProgress(): Int

    fun setViewTimeProgress(timeProgress: String)
}
