package lib.tv.core.presenter

import android.content.Intent
import app.base.PlayerLifecycleListener

/** Base of a screen presenter: holds the view the screen attaches and receives the screen's lifecycle and intents. */
abstract class BasePresenter<V> : PlayerLifecycleListener {

    private var view: V? = null

    /** The attached view, or null before attachView. */
    fun getView(): V? = view

    fun attachView(view: V) {
        this.view = view
    }

    open fun onNewIntent(intent: Intent) {
    }
}
