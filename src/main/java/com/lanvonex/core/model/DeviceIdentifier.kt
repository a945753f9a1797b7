package com.lanvonex.core.model

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import app.base.DefaultBrandConfig
import java.util.Locale
import javax.inject.Inject

/**
 * Tells phones from big screens (TV UI mode) and names the device for the backend and telemetry.
 */
class DeviceIdentifier @Inject constructor(
    resources: Resources,
    variant: DefaultBrandConfig
) {

    val type: Type =
        if ((resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION) {
            Type.ANDROID_BIGSCREEN
        } else {
            Type.ANDROID_PHONE
        }

    /**
     * The device_type value of the session hello, e.g. "android_phone".
     */
    fun getDeviceType(context: Context): String = type.name.lowercase(Locale.ROOT)

    /**
     * Manufacturer and model, e.g. "Google Pixel 7".
     */
    fun getDeviceIdentifier(): String = Build.MANUFACTURER + " " + Build.MODEL

    enum class Type {
        ANDROID_PHONE,
        ANDROID_BIGSCREEN
    }
}
