/*
 * Checks for and starts another installed app through its launch intent, preferring the Leanback
 * launcher entry on big-screen devices.
 */
package app.cast.launcher

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.ui.toast.ToastFactory
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.model.DeviceIdentifier
import net.appmodule.osnatelTV.R

class AppLauncher(
    private val context: Context,
    private val packageManager: PackageManager,
    private val toastProvider: ToastFactory,
    private val androidOsProvider: AndroidOsProvider,
    private val deviceIdentifier: DeviceIdentifier
) {

    fun isAppInstalled(packageName: String): Boolean {
        // An installed package with no launcher or Leanback activity still returns false, since
        // only a resolvable launch intent counts.
        return getLaunchIntent(packageName) != null
    }

    fun launchApp(packageName: String) {
        getLaunchIntent(packageName)?.also { launchIntent ->
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // FLAG_ACTIVITY_NEW_TASK is required because context may not be an Activity, and
            // Android needs a new task to start an activity from any other Context.
            context.startActivity(launchIntent)
        } ?: run {
            // With no launch intent, the user sees a generic error toast and nothing is started.
            toastProvider.createToastFromResource(R.string.unknown_error, 0)
        }
    }

    /**
     * NewApi is suppressed because the API level check runs through androidOsProvider, which lint
     * cannot follow, and getLeanbackLaunchIntentForPackage needs Lollipop.
     */
    @SuppressLint("NewApi")
    private fun getLaunchIntent(packageName: String): Intent? {
        // On big-screen devices, check for the android.intent.category.LEANBACK launcher intent first,
        // so the app will start in Leanback if it is available
        val leanbackLaunchIntent = if (deviceIdentifier.type == DeviceIdentifier.Type.ANDROID_BIGSCREEN && androidOsProvider.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            packageManager.getLeanbackLaunchIntentForPackage(packageName)
        } else {
            null
        }
        // Falls back to the standard launcher intent and returns null when the package has
        // neither.
        return leanbackLaunchIntent ?: packageManager.getLaunchIntentForPackage(packageName)
    }
}
