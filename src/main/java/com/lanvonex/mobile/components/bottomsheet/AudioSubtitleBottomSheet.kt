/*
 * A bottom sheet fragment that hosts audio and subtitle track choices. It forwards its view
 * lifecycle to an attached PlayerLifecycleListener: onCreate after the view exists, onDestroy when
 * the view is torn down. It also offers a cached view lookup and a radio-button factory that
 * AudioSubtitleViewImpl uses to fill the sheet.
 */
package com.lanvonex.mobile.components.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.annotation.IdRes
import app.base.PlayerLifecycleListener
import app.base.lifecycle.LifecycleAttachable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.appmodule.osnatelTV.R

class AudioSubtitleBottomSheet : BottomSheetDialogFragment(), LifecycleAttachable {

    private var presenterLifecycle: PlayerLifecycleListener? = null

    /**
     * Inflates a track row using container only for layout params. The row is not attached, so the
     * caller must add it to a group.
     */
    fun RadioButton(
        text: String,
        isChecked: Boolean,
        container: ViewGroup,
        id: Int
    ): RadioButton {
        return (
            LayoutInflater.from(
                context
            ).inflate(R.layout.media_track_item, container, false) as RadioButton
            ).apply {
            this.text = text
            this.isChecked = isChecked
            this.id = id
        }
    }

    /**
     * Must be called before onViewCreated, or the presenter misses onCreate.
     */
    override fun attachLifecycle(lifecycle: PlayerLifecycleListener) {
        this.presenterLifecycle = lifecycle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.audio_subtitle_bottom_sheet,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.presenterLifecycle?.onCreate(null)
    }

    private var cachedViews: HashMap<Int, View?>? = null

    fun clearCachedViews() {
        cachedViews?.clear()
    }

    /**
     * getOrPut treats a cached null as missing, so a lookup made before the view exists is retried
     * on the next call rather than stuck at null.
     */
    fun findCachedView(@IdRes id: Int): View? {
        val views = this.cachedViews ?: (HashMap<Int, View?>().apply {
            cachedViews = this
        })
        return views.getOrPut(
            id,
            {
                view?.findViewById(id)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.presenterLifecycle?.onDestroy()
        // Clearing after the view is destroyed keeps lookups from returning views of the discarded
        // layout.
        clearCachedViews()
    }
}
