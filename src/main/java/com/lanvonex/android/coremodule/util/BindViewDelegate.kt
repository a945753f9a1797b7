/*
 * Creates a view lazily on first access and forgets it when the supplied lifecycle reaches
 * ON_DESTROY, so the next access builds it again. It registers as an observer each time a value is
 * created. A lifecycle supplier that throws IllegalStateException is logged and treated as absent.
 */
package com.lanvonex.android.coremodule.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import d.e.coroutines.Logger

/**
 * Lazily creates a view and drops it again when the lifecycle is destroyed.
 */
class BindViewDelegate<T>(
    private val createView: () -> T,
    private val getLifecycle: () -> Lifecycle
) : Lazy<T>, LifecycleObserver {

    private var cachedValue: T? = null

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            if (cachedValue == null) {
                // Removing the observer first keeps a single registration. Without a lifecycle the
                // view is still created, but nothing will clear it.
                currentLifecycle()?.removeObserver(this)
                cachedValue = createView()
                currentLifecycle()?.addObserver(this)
            }
            return cachedValue as T
        }

    override fun isInitialized() = cachedValue != null

    private fun currentLifecycle(): Lifecycle? {
        return try {
            getLifecycle()
        } catch (e: IllegalStateException) {
            Logger.log("BindViewDelegate", e.localizedMessage)
            null
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Suppress("unused")
    fun onDestroy() {
        unbind()
    }

    private fun unbind() {
        currentLifecycle()?.removeObserver(this)
        cachedValue = null
    }
}
