/*
 * Holds a nullable view reference that setView fills with a non-null view, and clear empties it.
 * onStop calls clear, so the view is not kept after the stop callback. onNewIntent does nothing by
 * default.
 */
package app.base.lifecycle

import android.content.Intent

import com.facebook.common.internal.Preconditions

import app.base.PlayerLifecycleListener
import app.base.PlayerView

/**
 * Lifecycle listener that holds a view and releases it on stop.
 */
abstract class BaseLifecycleView<View> : PlayerLifecycleListener, PlayerView<View> {

    protected var view: View? = null
        @JvmName("currentView") get
        private set
    fun getView(): View? {
        return view
    }

    open fun setView(view: View) {
        this.view = Preconditions.checkNotNull(view)
    }

    override fun clear() {
        view = null
    }

    override fun onStop() {
        clear()
    }

    open fun onNewIntent(intent: Intent) {
    }

}
