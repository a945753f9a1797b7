/*
 * A text view that shows the airing-time text from a LiveTimeTextPresenter supplied from outside.
 * Assigning a presenter sets its refresh interval to one minute. startPresenter attaches this
 * view, which triggers an immediate text update and the timer, and stopPresenter clears it.
 * Without a presenter, both calls do nothing.
 */
package com.lanvonex.core.views.live

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import net.appmodule.osnatelTV.R

class LiveProgressTimeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle), LiveProgressTimeView {

    private var _liveProgressTimePresenter: LiveTimeTextPresenter? = null
    var liveProgressTimeViewPresenter: LiveTimeTextPresenter?
        get() = _liveProgressTimePresenter
        set(value) {
            // The interval is applied only to a non-null presenter; assigning null just detaches
            // the reference.
            _liveProgressTimePresenter = value?.also { presenter ->
                presenter.setRefreshIntervalMillis(60_000L)
            }
        }

    /**
     * Read once at construction and exposed through getMaxProgress for the LiveProgressTimeView
     * contract.
     */
    private val maxProgress = resources.getInteger(R.integer.teaser_progress_max)

    override fun getMaxProgress(): Int {
        return this.maxProgress
    }

    fun startPresenter() {
        _liveProgressTimePresenter?.setView(this)
    }

    fun stopPresenter() {
        _liveProgressTimePresenter?.clear()
    }

    override fun setViewTimeProgress(timeProgress: String) {
        text = timeProgress
    }


}
