package app.base.lifecycle

import app.base.PlayerLifecycleListener

/**
 * Something a lifecycle listener can be attached to.
 */
interface LifecycleAttachable {

    /**
     * Takes a PlayerLifecycleListener, such as a BaseLifecycleView subclass.
     */
    fun attachLifecycle(lifecycle: PlayerLifecycleListener)

}
