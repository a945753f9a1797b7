/*
 * Drives picture-in-picture for a player activity. It can enter PiP, refresh the PiP parameters,
 * and bring the activity back to the front. An activity must be attached first. While none is
 * attached, enterPip returns false and the other actions do nothing. PiP is used only on Android O
 * or later when the device reports the PiP feature. The PiP window gets a single play/pause remote
 * action, but only when PiP is allowed, both icon resources are set and no replay is playing. That
 * action is a broadcast carrying pipActionName and pipRequestCode, for a receiver elsewhere to
 * handle.
 */
package app.content

import android.annotation.TargetApi
import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.DrawableRes
import app.base.AppPreferences
import d.e.coroutines.Logger
import app.player.source.AdPlayer
import app.common.base.content.StringProvider
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import net.appmodule.osnatelTV.R

class PipController(
    private val androidOsProvider: AndroidOsProvider,
    private val playerControl: AdPlayer,

    private val appPrefs: AppPreferences,
    private val stringProvider: StringProvider,
    private val iconProvider: IconCreator,
    private val intentProvider: IntentFactory,
    private val packageManager: PackageManager
) {
    /**
     * Held between attachActivity and detachActivity. Callers must detach to release it.
     */
    private var activity: Activity? = null
    /**
     * Zero means unset. buildPipParams then omits the action.
     */
    @DrawableRes private var pauseIconRes = 0
    @DrawableRes private var playIconRes = 0
    /**
     * Set through setPipAllowed. When false, the PiP window shows no actions.
     */
    private var pipEnabled = false

    @TargetApi(Build.VERSION_CODES.O)
    fun enterPip(): Boolean {
        val activity = activity
        // PiP is entered only while live or replay playback is running.
        if (activity != null && isPipFeatureAvailable() && isPlaybackActive()) {
            try {
                buildPipParams()?.let { activity.enterPictureInPictureMode(it) }
                return true
            } catch (exception: IllegalStateException) {
                Logger.error(PipLogTag.tag, "Pip is enabled by system but not supported by device")
            }
        }
        return false
    }

    fun relaunchActivity() {
        activity?.let {
            // Brings the existing activity instance back to the front instead of creating a new
            // one, and only while it is in PiP.
            if (isPipFeatureAvailable() && isInPipMode()) {
                it.startActivity(intentProvider.createIntent(it, it.javaClass, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
            }
        }
    }

    val isPipEnabledByUser: Boolean
        get() = appPrefs.isAutoPipOnAppLeaveEnabled

    @TargetApi(Build.VERSION_CODES.N)
    fun isInPipMode(): Boolean {
        activity?.let {
            if (isPipFeatureAvailable()) return it.isInPictureInPictureMode
        }
        return false
    }

    @TargetApi(Build.VERSION_CODES.N)
    fun isPipFeatureAvailable(): Boolean {
        // Requires API level O even though the annotation names N.
        return androidOsProvider.isSdkAtLeast(Build.VERSION_CODES.O) && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    fun isPlaybackActive(): Boolean {
        return playerControl.isLivePlaying || playerControl.isReplayPlaying
    }

    fun setPipPreference(enabled: Boolean) {
        appPrefs.isAutoPipOnAppLeaveEnabled = enabled
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun updatePipParams() {
        activity?.let {
            if (isPipFeatureAvailable()) {
                try {
                    buildPipParams()?.let(it::setPictureInPictureParams)
                } catch (exception: IllegalStateException) {
                    Logger.error(PipLogTag.tag, "Pip is enabled by system but not supported by device")
                }

            }
        }
    }

    fun setIconResources(@DrawableRes pauseResId: Int, @DrawableRes playResId: Int) {
        pauseIconRes = pauseResId
        playIconRes = playResId
    }

    fun setPipAllowed(allowed: Boolean) {
        pipEnabled = allowed
        updatePipParams()
    }

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    fun detachActivity() {
        activity = null
    }

    private fun buildPipParams(): PictureInPictureParams {
        val paramsBuilder = PictureInPictureParams.Builder()
        // For example, pipEnabled true, both icons set and live playing gives one action with the
        // pause icon and the pause text. Any one of these conditions gives an empty action list
        // instead.
        if (!pipEnabled || pauseIconRes == 0 || playIconRes == 0 || playerControl.isReplayPlaying) {
            paramsBuilder.setActions(emptyList())
        } else {
            val isPlaybackActive = isPlaybackActive()
            // When playback is not active, the play icon is paired with the epg_detailed_button
            // string.
            val textResId = if (isPlaybackActive) R.string.pause else R.string.epg_detailed_button
            val actionText = stringProvider.getString(textResId)
            val actions = ArrayList<RemoteAction>()
            actions.add(RemoteAction(
                iconProvider.createIcon(activity, if (isPlaybackActive) pauseIconRes else playIconRes),
                actionText, actionText,
                PendingIntent.getBroadcast(activity, pipRequestCode, Intent(pipActionName).putExtra(pipControlTypeKey, pipRequestCode), 0)
            ))

            paramsBuilder.setActions(actions)
        }
        return paramsBuilder.build()
    }

    companion object {
        /**
         * Request code, extra key and broadcast action shared with whatever handles the PiP
         * control broadcast.
         */
        const val pipRequestCode = 1
        const val pipControlTypeKey = "pip_control_type"
        const val pipActionName = "com.lanvonex.action.PIP_MEDIA_CONTROL"
    }
}
