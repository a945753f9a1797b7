package com.lanvonex.mobile.orientation

import android.content.Context
import android.os.Handler

/*
 * present to the OrientationController - it itself doesn't know about device
 * orientation
 *
 * this class consumes the callbacks from AutoRotateMonitor and convert thme to lifecycle-based
 * callbacks relevant to the OrientationController.
 * 转换:AutoRotateMonitor   ->   OrientationController
 */
class RotationPresenter(context: Context) : AutoRotateMonitor.Listener, OrientationController {
    companion object {
        private val PORTRAIT_DELAY = 1000L
        private val LANDSCAPE_DELAY = 1000L
    }

    private var monitor: AutoRotateMonitor
    private var callback: OrientationController.Callback? = null
    private val handler: Handler

    init {
        this.monitor = AutoRotateMonitor(context)
        // Handler() binds to the constructing thread's Looper, so construct on a thread that has
        // one; delayed tasks run there.
        this.handler = Handler()

        // No, we don't need a lifecycle-aware callback, we stop the monitor
        // from pause, so we can stop listening for events there.
        // 不需要callback关联生命周期,在pause中取消callback,来停止监听sensor事件
        this.monitor.setListener(this)
    }

    /*
     * 视频播放界面自动旋转到竖屏时,只需要onPortrait
     * 延时1s关闭系统自动旋转
     */
    override fun onPortrait() {
        // Acts only while system auto-rotate is enabled.
        if (!monitor.isAutoRotateDisabled()) {
            // The callback is read when the task runs, so one set after posting still receives it.
            handler.postDelayed({ getCallback()?.onAutoRotateOff() }, PORTRAIT_DELAY)
        }
    }

    override fun onUpsideDown() {
        // don't care
    }

    override fun onLandscape() {
        // don't care
    }

    /*
     * 视频播放界面自动旋转到REVERSE_LANDSCAPE时,只需要onReverseLandscape
     * 延时1s打开系统自动旋转
     */
    override fun onReverseLandscape() {
        if (!monitor.isAutoRotateDisabled()) {
            handler.postDelayed({ getCallback()?.onAutoRotateOn() }, LANDSCAPE_DELAY)
        }
    }

    override fun setCallback(callback: OrientationController.Callback) {
        this.callback = callback
    }

    fun getCallback(): OrientationController.Callback? {
        return callback
    }

    override fun pause() {
        // Stops sensor events and drops already posted delayed tasks.
        monitor.stop()
        handler.removeCallbacksAndMessages(null)
    }

    override fun start() {
        monitor.start()
    }
}
