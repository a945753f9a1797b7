/*
 * Contract the progress presenter uses: visibility toggles and an integer value on the presenter's
 * maxProgress scale.
 */
package com.lanvonex.core.views.live

interface LiveProgressView {
    fun hide()

    fun show()

    fun setViewProgress(viewProgress: Int)
}
