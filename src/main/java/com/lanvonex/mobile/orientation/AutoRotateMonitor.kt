package com.lanvonex.mobile.orientation

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.provider.Settings

/**
 * Turns accelerometer samples into portrait, upside-down, landscape and reverse-landscape events,
 * each reported once per change of state.
 */
class AutoRotateMonitor(private val context: Context) : SensorEventListener {

    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer: Sensor?

    private var listener: Listener? = null
    private var lastState = NO_STATE
    private var lastReading = AccelerometerReading.createUnknown()

    // here we use accelerometer only
    init {
        // Null when the device has no accelerometer; start and stop then do nothing.
        this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    /**
     * Returns true if the user has disabled auto-rotation via. the system
     * setting.
     * 返回false时,auto-rotation是打开的
     */
    fun isAutoRotateDisabled(): Boolean {
        // The default of 1 makes a missing setting read as auto-rotate enabled.
        return Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1) == 0
    }

    fun stop() {
        if (null != accelerometer) {
            // 取消注册accelerometer
            sensorManager.unregisterListener(this)
        }
    }

    /**
     * Attach a listener, which will be informed when the device's orientation
     * has changed.
     * 
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun start() {
        if (null != accelerometer) {
            // Resetting lets the next distinct reading report the current orientation again after
            // a restart.
            lastState = NO_STATE//每次start时重置lastState

            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Drops samples whose x and y match the previous reading.
        if (!lastReading.hasChanged(event.values.toTypedArray())) {
            return
        }
        val reading = AccelerometerReading(event.values.toTypedArray())
        // A flat device has both x and y near zero and passes both checks; only the portrait
        // branch runs then, so lastState ends as a portrait state.
        if (reading.isPortrait) {
            val newState = if (reading.isPortraitUpsideDown) PORTRAIT_UPSIDE_DOWN else PORTRAIT
            val isNew = newState != lastState
            lastState = newState
            if (isNew && newState == PORTRAIT_UPSIDE_DOWN) {
                listener?.onUpsideDown()
            } else if (isNew && newState == PORTRAIT) {
                listener?.onPortrait()
            }
        } else if (reading.isLandscape) {
            val newState = if (reading.isLandscapeLeft) LANDSCAPE else REVERSE_LANDSCAPE
            val isNew = newState != lastState
            lastState = newState
            if (isNew && newState == LANDSCAPE) {
                listener?.onLandscape()
            } else if (isNew && newState == REVERSE_LANDSCAPE) {
                listener?.onReverseLandscape()
            }
        }
        // Stored even when no state changed, so the next comparison is against this sample.
        lastReading = reading
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // ignore
        // 忽略accelerometer中accuracy的变化(We don't care how accurate the accelerometer is)
    }

    interface Listener {
        fun onPortrait()

        fun onUpsideDown()

        fun onLandscape()

        fun onReverseLandscape()
    }

    companion object {
        /**
         * These are only compared with each other and need only be distinct.
         */
        private val NO_STATE = -1
        private val PORTRAIT = 0
        private val LANDSCAPE = 3
        private val PORTRAIT_UPSIDE_DOWN = 2
        private val REVERSE_LANDSCAPE = 1
    }
}
