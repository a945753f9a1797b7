/*
 * Gives presenters that are also player views shared lifecycle defaults. Each callback forwards to
 * a PlayerLifecycleListener default and passes the presenter itself.
 */
package app.player.source

import android.os.Bundle
import app.base.PlayerLifecycleListener
import app.base.PlayerView

interface LifecycleAwarePresenter : PlayerLifecycleListener, PlayerView<PlayerHostView> {

    object LifecycleDefaults {
        fun onCreate(presenter: LifecycleAwarePresenter, bundle: Bundle?) {
            PlayerLifecycleListener.LifecycleDefaults.onCreateDefault(presenter, bundle)
        }

        /**
         * Resume forwards to the start default, the same target as onStart, so both calls reach
         * onStartDefault.
         */
        fun onResume(presenter: LifecycleAwarePresenter) {
            PlayerLifecycleListener.LifecycleDefaults.onStartDefault(presenter)
        }

        /**
         * Pause maps to the stop default, and destroy maps to the detach default.
         */
        fun onPause(presenter: LifecycleAwarePresenter) {
            PlayerLifecycleListener.LifecycleDefaults.onStopDefault(presenter)
        }

        fun onDestroy(presenter: LifecycleAwarePresenter) {
            PlayerLifecycleListener.LifecycleDefaults.onDetachDefault(presenter)
        }

        fun onSaveInstanceState(
            presenter: LifecycleAwarePresenter,
            outState: Bundle?
        ) {
            PlayerLifecycleListener.LifecycleDefaults.onSaveStateDefault(presenter, outState)
        }

        fun onStart(presenter: LifecycleAwarePresenter) {
            PlayerLifecycleListener.LifecycleDefaults.onStartDefault(presenter)
        }

    }
}
