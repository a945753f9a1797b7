/*
 * Opens the private "lpvr-prefs" SharedPreferences lazily, only when prefs is first read.
 */
package localrecording.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPrefs of local recording feature
 */
class LocalRecordingPrefs(context: Context) {

    private val prefs: SharedPreferences by lazy { context.getSharedPreferences("lpvr-prefs", Context.MODE_PRIVATE) }
}
