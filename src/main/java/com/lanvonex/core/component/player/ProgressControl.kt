/*
 * Hosts a seek bar inflated from a layout, with a background view that draws ad cue markers. The
 * bar works on a 0 to 1000 scale. The mode setter chooses the drawables, thumb and enabled state,
 * and the progress setter fills in progress and clips the bar from the left. Both setters read
 * isActivated, so setActivated reassigns them to apply it again. While activated, the bar is
 * disabled and its progress is zero. Child views are found through getCachedView, which stores
 * findViewById results.
 */
package com.lanvonex.core.component.player

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.base.ViewIds
import com.lanvonex.android.common_ui.TouchConsumingSeekBar
import com.lanvonex.core.views.AdMarkerDrawable
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.ViewProgress
import net.appmodule.osnatelTV.R

class ProgressControl(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val thumbFilled: Drawable? = ContextCompat.getDrawable(context, R.drawable.progress_thumb_filled_dark)
    private val thumbEmpty: Drawable? = ContextCompat.getDrawable(context, R.drawable.empty)
    /**
     * Set as the background view's background; setAdCues passes marker lists to it.
     */
    private val adCuesOverlay = AdMarkerDrawable(context)

    var mode: ProgressMode? = null
        set(value) {
            field = value

            // Only these modes reset the progress drawable and thumb, and any other mode keeps the
            // current ones; value is non-null inside this branch.
            if (value is RestartControlMode || value is LiveControlMode || value == TitleOnlyControlMode || value == InteractiveProgressMode) {
                getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_drawable)
                getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).thumb = if (!isActivated && value!!.interactive) thumbFilled else thumbEmpty
            }
            getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).thumbOffset = -1
            // A null mode counts as non-interactive, so the bar is disabled.
            getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).isEnabled = !isActivated && (value?.interactive ?: false)
        }

    var progress: ViewProgress? = null
        set(value) {
            field = value
            if (value != null) {
                getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).max = 1_000
                getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).progress = if (!isActivated) value.getPrimaryProgress() else 0
                getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).secondaryProgress = if (!isActivated) value.getSecondaryProgress() else 0
                // the bar is clipped from the left up to the clipping end position
                val maskWidth = (getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).width * value.getClippingEndProgress() / 1_000) - getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).thumb.intrinsicWidth / 2
                ViewCompat.setClipBounds(getCachedView(
                    ViewIds.progressControlProgressbar),
                    Rect(maskWidth, 0, getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).right, getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).bottom))
            }
        }

    init {
        inflate(context, R.layout.progress_control, this)

        getCachedView<View>(ViewIds.progressControlBackground).background = adCuesOverlay

        // Not focusable, so the bar itself never takes focus.
        getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).max = 1_000
        getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).isFocusable = false

        val progressMargin = getCachedView<View>(ViewIds.progressControlBackground).layoutParams as ViewGroup.MarginLayoutParams

        val progressbar = getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar)
        // The background's margins copy the bar's horizontal padding, so the marker background
        // spans the same inset range as the bar's track.
        progressMargin.leftMargin = progressbar.paddingLeft
        progressMargin.rightMargin = getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).paddingRight
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)

        // Assigning each property to itself runs the custom setters again, so the thumb, enabled
        // state and progress follow the new activation. Mode goes first because the progress
        // setter reads the thumb's width.
        mode = mode
        progress = progress
    }

    fun setAdCues(adCues: NormalizedAdCues?) {
        // A null cues object passes null markers.
        adCuesOverlay.setMarkers(adCues?.list)
    }

    fun setOnSeekBarChangeListener(onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener) {
        getCachedView<TouchConsumingSeekBar>(ViewIds.progressControlProgressbar).setOnSeekBarChangeListener(onSeekBarChangeListener)
    }

    /**
     * Created lazily on the first lookup; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null

    fun <T : View> getCachedView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache!!.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }

        // Unchecked cast: the caller's T must match the view type for that id.
        return view as T
    }
}
