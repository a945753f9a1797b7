/*
 * Declares optional player lifecycle callbacks that follow activity events, each with an empty
 * default so implementers override only what they need. LifecycleDefaults repeats the same empty
 * bodies as standalone functions that take the listener explicitly, so callers can invoke a
 * default without an instance method.
 */
package app.base

import android.content.Intent
import android.os.Bundle

interface PlayerLifecycleListener {

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onSaveState(outState: Bundle?) {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun onDetach() {}

    /** The default bodies above as plain functions on a given listener (all empty, like the defaults). */
    object LifecycleDefaults {
        fun onCreateDefault(listener: PlayerLifecycleListener, savedInstanceState: Bundle?) {}
        fun onStartDefault(listener: PlayerLifecycleListener) {}
        fun onStopDefault(listener: PlayerLifecycleListener) {}
        fun onDetachDefault(listener: PlayerLifecycleListener) {}
        fun onSaveStateDefault(listener: PlayerLifecycleListener, outState: Bundle?) {}
        fun onDestroyDefault(listener: PlayerLifecycleListener) {}
    }
}
