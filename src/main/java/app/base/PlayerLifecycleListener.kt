package app.base

import android.content.Intent
import android.os.Bundle

/**
 * Every callback has an empty default, so implementers override only what they need.
 */
interface PlayerLifecycleListener {

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onSaveState(outState: Bundle?) {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
