/*
 * Hands out coroutine dispatchers, each getter reading overrideDispatcher on every access and
 * falling back to the matching kotlinx Dispatchers value when it is null.
 */
package d.e.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppDispatchers {

    /**
     * All other dispatcher properties return the overriding dispatcher if present.
     */
    private var overrideDispatcher: CoroutineDispatcher? = null

    val Main: CoroutineDispatcher
        get() = overrideDispatcher ?: Dispatchers.Main

    val IO: CoroutineDispatcher
        get() = overrideDispatcher ?: Dispatchers.IO

    val default: CoroutineDispatcher
        get() = overrideDispatcher ?: Dispatchers.Default
}
