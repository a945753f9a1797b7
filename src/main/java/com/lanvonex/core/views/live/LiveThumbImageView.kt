/*
 * A Fresco drawee view that owns a LiveThumbPresenter, which chooses its image URL from the live
 * state every 30 seconds. Image URLs and the live window are set on liveThumbImageViewPresenter,
 * then startPresenter attaches the view and stopPresenter cancels the timer.
 */
package com.lanvonex.core.views.live

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.RecallTimer
import net.appmodule.osnatelTV.R

/**
 * A view that displays a preview image, or a live thumb if EPG is available.
 */
@SuppressLint("ViewConstructor")
class LiveThumbImageView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleDraweeView(ctx, attrs, defStyleAttr), LiveThumbView {

    val liveThumbImageViewPresenter = LiveThumbPresenter(RecallTimer())

    init {
        // The solid-colour placeholder shows until an image loads or when no image is set.
        hierarchy.apply { setPlaceholderImage(ColorDrawable(resources.getColor(R.color.nuance40))) }
        liveThumbImageViewPresenter.setRefreshIntervalMillis(30_000L)
    }

    fun startPresenter() {
        liveThumbImageViewPresenter.setView(this)
    }

    fun stopPresenter() {
        liveThumbImageViewPresenter.clear()
    }
}
