/*
 * A text view implementing the recording-status contract that forwards each state to a listener
 * instead of rendering it. The presenter is supplied from outside, and assigning it sets a
 * one-minute refresh interval. Attaching happens in setRecordingStateListener, so the presenter
 * must be assigned before the listener. releaseListener drops the listener and clears the
 * presenter.
 */
package com.lanvonex.core.views.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.recording.actions.RecordingState

class RecordingStatusLiveIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle), RecordingStatusIconView {

    private var _recordingStatePresenter: RecordingStatePresenter? = null
    private var listener: RecordingStateListener? = null
    var recordingStatusLiveIconViewPresenter: RecordingStatePresenter?
        get() = _recordingStatePresenter
        set(value) {
            // The interval is applied only to a non-null presenter.
            _recordingStatePresenter = value?.also { presenter ->
                presenter.setRefreshIntervalMillis(60_000L)
            }
        }

    override fun setRecordingViewState(recordingViewState: RecordingState) {
        // With no listener set, the state is dropped.
        listener?.onRecordingViewStateChanged(recordingViewState)
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        // GONE removes the view's layout space.
        visibility = View.GONE
    }

    fun setRecordingStateListener(listener: RecordingStateListener?) {
        this.listener = listener
        // Also attaches this view to the presenter. A null listener still attaches, so later
        // states are discarded.
        recordingStatusLiveIconViewPresenter?.setView(this)
    }

    fun releaseListener() {
        listener = null
        _recordingStatePresenter?.clear()
    }

    override fun setRecordingStateIconResId(strResId: Int) {
        // The int overload of setText loads the text from a string resource.
        setText(strResId)
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface RecordingStateListener {
        fun onRecordingViewStateChanged(recordingState: RecordingState)
    }
}
