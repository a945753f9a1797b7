/*
 * Decides when to show the cast onboarding dialog, with one preference flag per stage. Setting a
 * callback subscribes the presenter to cast route events and checks at once, while clearing it
 * unsubscribes. A check proceeds only with a callback, non-blank onboarding text and available
 * routes, and only when neither the dialog nor a fragment under its tag is showing. The first
 * qualifying check marks device detection; a later one marks playback, if the callback allows it.
 */
package com.lanvonex.mobile.components.easycast.onboarding

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.base.AppPreferences
import app.base.DefaultBrandConfig
import app.content.LegalTextBuilder
import androidx.mediarouter.media.MediaRouter
import com.lanvonex.mobile.cast.CastManager

class EasycastOnboardingPresenter(
    dialogImplFactory: EasycastFullOnboardingDialogFactory,
    private val easycastManager: CastManager,
    private val fragmentManager: FragmentManager,
    private val appPrefs: AppPreferences,
    private val stringProvider: LegalTextBuilder,
    private val variant: DefaultBrandConfig
) : CastManager.CastDeviceListener {
    private var callback: OnboardingCallback? = null
    /**
     * One dialog instance is created per presenter and reused for both stages.
     */
    private val dialog: EasycastFullOnboardingDialog = dialogImplFactory.createDialog()

    fun refresh() {
        maybeShowOnboarding()
    }

    fun setCallback(callback: OnboardingCallback?) {
        this.callback = callback

        if (callback != null) {
            easycastManager.addListener(this)
        } else {
            easycastManager.removeListener(this)
        }
        maybeShowOnboarding()
    }

    private fun showDialog(dialog: DialogFragment) {
        dialog.show(fragmentManager, TAG_DEVICE_FULL_DIALOG)
    }

    private fun maybeShowOnboarding() {
        val callback = this.callback
        if (callback != null && !stringProvider.isBlank(variant.easycastTextRes()) && easycastManager.hasRoutes()) {
            val warningFragment = fragmentManager.findFragmentByTag(TAG_DEVICE_FULL_DIALOG)
            if (!dialog.isShown && (warningFragment == null || !warningFragment.isAdded)) {
                if (!appPrefs.isEasycastOnboardingFullDeviceDetected) {
                    // The flag is written before showing, so later checks skip this stage and move
                    // on to the playback stage.
                    appPrefs.isEasycastOnboardingFullDeviceDetected = true

                    showDialog(dialog)
                } else if (callback.canShowOnboarding() && !appPrefs.isEasycastOnboardingFullPlayback) {
                    appPrefs.isEasycastOnboardingFullPlayback = true

                    showDialog(dialog)
                }
            }
        }
    }

    /**
     * Only newly added routes rerun the check.
     */
    override fun onRoutesAdded(routes: List<MediaRouter.RouteInfo>) = maybeShowOnboarding()

    override fun onRoutesChanged(routes: List<MediaRouter.RouteInfo>) {
        // Route changes do not trigger the onboarding
    }

    companion object {
        private const val TAG_DEVICE_FULL_DIALOG = "EASYCAST_ONBOARDING_DIALOG"
    }

    interface OnboardingCallback {
        fun canShowOnboarding(): Boolean
    }
}
