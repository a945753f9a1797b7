/*
 * Custom layout that ties the presenter's lifetime to window attachment: attaching calls setView,
 * which starts the presenter's subscription, and detaching calls clear. Assigning a presenter
 * while attached binds it at once; otherwise binding waits for attachment. setViewState copies the
 * state into the text and donut ring.
 */
package com.lanvonex.core.component.recording.recordingnumber

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.base.ViewIds
import com.github.lzyzsd.circleprogress.DonutProgress
import net.appmodule.osnatelTV.R

class RecordingNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), RecordingNumberMvpView {

    var recordingNumberViewPresenter: RecordingNumberPresenter? = null
        set(presenter) {
            // Binds immediately only when already attached, since onAttachedToWindow would not
            // fire again. The old presenter is not cleared here.
            if (isAttachedToWindow && presenter != null) {
                presenter.setView(this)
            }
            field = presenter
        }

    init {
        inflate(context, R.layout.number_of_recordings_layout2, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recordingNumberViewPresenter?.setView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recordingNumberViewPresenter?.clear()
    }

    override fun setViewState(recordingNumberViewState: RecordingNumberViewState) {
        findViewById<TextView>(ViewIds.numberOfRecordingsTextView).text = recordingNumberViewState.text
        val donutProgress = findViewById<DonutProgress>(ViewIds.numberOfRecordingsProgress)
        donutProgress.max = recordingNumberViewState.progressMax
        donutProgress.progress = recordingNumberViewState.progress
        // Text-only states (progressVisible false) hide the ring entirely.
        donutProgress.visibility = if (recordingNumberViewState.progressVisible) VISIBLE else GONE
    }
}
