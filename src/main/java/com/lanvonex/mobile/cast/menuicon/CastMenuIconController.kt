/*
 * Keeps a cast menu item's icon in step with the cast state. After register, each route event from
 * the cast manager runs updateIcon, as do hideIcon and showIcon. updateIcon picks one of two
 * IconStrategy instances, stops the other one, and asks the cast controller whether to show the
 * connecting, connected or idle look. Both strategies draw onto the controller's shared menuItem:
 * the static one starts frame animations in its drawables, and the animated one pulses the icon's
 * alpha. Until setMenuItem accepts an item, every update returns without doing anything.
 */
package com.lanvonex.mobile.cast.menuicon

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.view.MenuItem
import app.base.DefaultBrandConfig
import app.content.PlayServicesChecker
import androidx.mediarouter.media.MediaRouter
import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.mobile.cast.CastController
import com.lanvonex.mobile.cast.CastManager
import net.appmodule.osnatelTV.R

class CastMenuIconController(
    private val variant: DefaultBrandConfig,
    private val castCoordinator: CastController,
    private val easycastManager: CastManager,
    private val resources: Resources,
    private val googlePlayServiceProvider: PlayServicesChecker
) : CastManager.CastDeviceListener {

    private var menuItem: MenuItem? = null
    /**
     * Stored separately from the icon state, so updateIcon sets visibility after it applies the
     * icon.
     */
    private var iconHidden: Boolean = false

    /**
     * Each strategy is created once and reused, so its timer and animator survive across updates.
     */
    private val animatedStrategy = AnimatedIconStrategy()
    private val staticStrategy = StaticIconStrategy()

    fun hideIcon() {
        iconHidden = true
        updateIcon()
    }

    fun showIcon() {
        iconHidden = false
        updateIcon()
    }

    fun register() {
        easycastManager.addListener(this)
    }

    fun unregister() {
        easycastManager.removeListener(this)
    }

    /**
     * An item is accepted only if casting is enabled, Play Services are available and the item
     * differs from the current one. Otherwise menuItem is unchanged and may stay null. The current
     * strategy is stopped first so its animation and timer no longer target the old item.
     */
    fun setMenuItem(menuItem: MenuItem) {
        if (variant.isCastEnabled() && this.menuItem != menuItem && googlePlayServiceProvider.isPlayServicesAvailable) {
            this.currentStrategy().stopAnimation()
            this.menuItem = menuItem
            updateIcon()
        }
    }

    override fun onRoutesChanged(routes: List<MediaRouter.RouteInfo>) = updateIcon()

    override fun onRoutesAdded(routes: List<MediaRouter.RouteInfo>) = updateIcon()

    private fun updateIcon() {
        val menuIcon = menuItem ?: return
        val strategy = currentStrategy()
        // The strategy not in use is stopped so its timer and animation don't act on the item.
        (if (strategy === staticStrategy) animatedStrategy else staticStrategy).stopAnimation()
        when {
            // Route readiness is checked first, so while a route is ready the connecting look wins
            // even if needsCastUi is also true.
            this.castCoordinator.isRouteReady() -> strategy.showConnecting()
            this.castCoordinator.needsCastUi() -> strategy.showConnected()
            else -> strategy.showIdle()
        }
        // A hidden item is still restyled, so showIcon later reveals an icon that is already up to
        // date.
        menuIcon.isVisible = !iconHidden
    }

    /**
     * The static strategy is used only when registration is open and the manager has routes. In
     * every other case the pulsing one is used.
     */
    fun currentStrategy(): IconStrategy = when {
        variant.isRegistrationOpen() && easycastManager.hasRoutes() -> staticStrategy
        else -> animatedStrategy
    }

    abstract inner class IconStrategy(val castIcon: CastIconSet) {

        /**
         * While this timer runs, showConnecting and showConnected return early. Only showIdle or
         * stopAnimation cancel it.
         */
        private val hideTimer = RecallTimer()

        fun showConnecting() {
            // A repeat route event during the delay does not restart the animation or reschedule
            // the timer.
            if (hideTimer.isRunning()) return

            menuItem?.let {
                it.applyIconState(resources, castIcon.connectingState)
            }
            // createAnimation returns a fresh wrapper each time. Stopping any wrapper stops the
            // same icon drawable or shared animator that was started.
            createAnimation().start()

            // Switch to the connected icon once the delay has passed, if casting is ready by then
            hideTimer.schedule(
                2500 + 500,
                object : RecallTimer.TimerCallback {
                    override fun onTimeout() {
                        if (castCoordinator.needsCastUi()) {
                            // By now the timer no longer reports running, so this call is not
                            // blocked by its own guard.
                            showConnected()
                        }
                    }
                }
            )
        }

        fun showConnected() {
            if (hideTimer.isRunning()) return

            // Stopping before the icon changes halts the pulse. applyIconState then resets alpha
            // to 255.
            createAnimation().stop()

            menuItem?.let {
                it.applyIconState(resources, castIcon.connectedState)
            }
        }

        /**
         * The timer is cancelled first, so idle always replaces a pending connecting-to-connected
         * switch.
         */
        fun showIdle() {
            hideTimer.cancel()
            createAnimation().stop()
            menuItem?.let {
                it.applyIconState(resources, castIcon.idleState)
            }
        }

        open fun stopAnimation() {
            this.hideTimer.cancel()
            createAnimation().stop()
        }

        abstract fun createAnimation(): IconAnimation
    }

    interface IconAnimation {
        fun start()
        fun stop()
    }

    /**
     * Groups the icon and tint used for each of the three cast looks.
     */
    open class CastIconSet(val idleState: CastIconState, val connectingState: CastIconState, val connectedState: CastIconState)

    data class CastIconState(val iconResId: Int, val iconColorResId: Int)

    /**
     * Idle and connecting use the same drawable and color, so in this set only the pulse tells
     * them apart. Connected changes only the color.
     */
    object IdleIconSet : CastIconSet(
        CastIconState(
            iconResId = R.drawable.ic_easycast_menu_item,
            iconColorResId = R.color.nuance90
        ),
        CastIconState(
            iconResId = R.drawable.ic_easycast_menu_item,
            iconColorResId = R.color.nuance90
        ),
        CastIconState(
            iconResId = R.drawable.ic_easycast_menu_item,
            iconColorResId = R.color.brand_secondary
        )
    )

    /**
     * Each look uses a different drawable here. The connecting one is expected to be an
     * AnimationDrawable.
     */
    object ConnectingIconSet : CastIconSet(
        CastIconState(
            iconResId = R.drawable.cast_connecting_3,
            iconColorResId = R.color.nuance90
        ),
        CastIconState(
            iconResId = R.drawable.cast_connecting,
            iconColorResId = R.color.nuance90
        ),
        CastIconState(
            iconResId = R.drawable.cast_connected,
            iconColorResId = R.color.nuance90
        )
    )

    inner class StaticIconStrategy : IconStrategy(ConnectingIconSet) {

        override fun createAnimation(): IconAnimation {

            return object : IconAnimation {
                override fun start() {
                    // If the icon is not an AnimationDrawable, start and stop do nothing.
                    val drawable = menuItem?.icon as? AnimationDrawable
                    drawable?.start()
                }

                override fun stop() {
                    val drawable = menuItem?.icon as? AnimationDrawable
                    drawable?.stop()
                }
            }
        }
    }

    inner class AnimatedIconStrategy : IconStrategy(IdleIconSet) {

        /**
         * Alpha runs from 255 to 100 and back every 400 ms, with no limit, until it is cancelled.
         */
        private val pulseAnimator = ValueAnimator().apply {
            setIntValues(255, 100)
            duration = 400
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        override fun createAnimation(): IconAnimation {
            return object : IconAnimation {
                override fun start() {
                    // Clearing old listeners first keeps repeated starts from stacking several
                    // alpha writers on one animator.
                    pulseAnimator.removeAllUpdateListeners()
                    pulseAnimator.addUpdateListener { animation ->
                        menuItem?.icon?.alpha = animation.animatedValue as Int
                    }
                    pulseAnimator.start()
                }

                override fun stop() {
                    pulseAnimator.cancel()
                }
            }
        }
    }

    companion object
}
