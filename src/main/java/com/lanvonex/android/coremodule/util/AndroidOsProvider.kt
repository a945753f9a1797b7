/*
 * Reads the running platform's SDK level and checks it against a required minimum, inclusive.
 */
package com.lanvonex.android.coremodule.util

import android.os.Build

class AndroidOsProvider {
    fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    fun isSdkAtLeast(sdkVersion: Int): Boolean {
        return getSdkVersion() >= sdkVersion
    }
}
