/*
 * Serializes a purchase or a purchase history record into a JSON string holding packageName,
 * subscriptionId and purchaseToken. Either method returns an empty string if building the JSON
 * throws JSONException.
 */
package com.lanvonex.core.util

import android.content.Context
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.tracking.TrackingDispatcher
import app.billing.Purchase2
import app.billing.PurchaseHistoryRecord2
import app.base.AppPreferences
import org.json.JSONException
import org.json.JSONObject

class PurchaseJsonMapper(
    private val zapiClientV2: SessionRepository,
    private val appPrefs: AppPreferences,
    private val trackingHelper: TrackingDispatcher,
    private val context: Context) {

    /**
     * Takes the package name from the purchase itself.
     */
    fun buildPurchaseJson(info: Purchase2): String =
        try {
            JSONObject().apply {
                put("packageName", info.packageName)
                put("subscriptionId", info.subscriptionId)
                put("purchaseToken", info.purchaseToken)
            }.toString()
        } catch (e: JSONException) {
            ""
        }

    fun buildReceiptJson(info: PurchaseHistoryRecord2): String =
        try {
            JSONObject().apply {
                // The package name comes from the app's Context, not from the history record.
                put("packageName", context.packageName)
                put("subscriptionId", info.subscriptionId)
                put("purchaseToken", info.purchaseToken)
            }.toString()
        } catch (e: JSONException) {
            ""
        }

    companion object
}
