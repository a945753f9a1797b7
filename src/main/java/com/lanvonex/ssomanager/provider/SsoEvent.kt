package com.lanvonex.ssomanager.provider

import android.content.Intent

/**
 * Activity result (request code, result code, data) forwarded by SsoManager to the providers.
 */
class SsoEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
