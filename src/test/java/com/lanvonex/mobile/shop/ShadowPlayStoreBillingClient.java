/*
 * Replaces methods of the real billing client with an in-memory store. Static state, the paid
 * switch and the purchase map keyed by token, is shared by all client instances until the resetter
 * clears it. The ready flag is per client: startConnection sets it and endConnection clears it.
 * launchBillingFlow adds to the map when paid, and queryPurchaseHistoryAsync and
 * acknowledgePurchase read that same map, so tests must idle the main looper before seeing any
 * listener's answer.
 */
package com.lanvonex.mobile.shop;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

// Stand-in for the Play Store's billing service under Robolectric: the real client (billing 5.1.0's
// BillingClientImpl) connects at once, the store offers each SKU asked for, and a billing flow ends unpaid
// (USER_CANCELED) unless the test's own call setPurchasesPaid(true) makes it buy. A purchase goes to the
// client's PurchasesUpdatedListener, stays in the store's history and can be acknowledged by its token.
// Answers come on the main thread, as the library's do. Apply with
// @Config(shadows = ShadowPlayStoreBillingClient.class, instrumentedPackages = "com.android.billingclient").
@Implements(className = "com.android.billingclient.api.BillingClientImpl", isInAndroidSdk = false)
public class ShadowPlayStoreBillingClient {

    private static boolean paid;
    /**
     * Insertion order keeps the history oldest first, and the map's size numbers the next order
     * id.
     */
    private static final Map<String, JSONObject> purchases = new LinkedHashMap<>();

    /**
     * The real client instance, whose private fields launchBillingFlow reaches through reflection.
     */
    @RealObject private Object client;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Per shadow, so a new client starts disconnected until startConnection is called.
     */
    private boolean ready;

    public static void setPurchasesPaid(boolean purchasesPaid) {
        paid = purchasesPaid;
    }

    /**
     * Robolectric calls this between tests, so a test that set paid or bought something cannot
     * leak into the next.
     */
    @Resetter
    public static void reset() {
        paid = false;
        purchases.clear();
    }

    @Implementation
    protected void startConnection(BillingClientStateListener listener) {
        // ready is set before posting, so isReady is true as soon as startConnection returns,
        // before the listener hears OK.
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    @Implementation
    protected boolean isReady() {
        return ready;
    }

    @Implementation
    protected void endConnection() {
        ready = false;
    }

    @Implementation
    protected void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) throws JSONException {
        // Details are built for each SKU even when disconnected; in that case the listener gets
        // null with SERVICE_DISCONNECTED instead. Each uses the SKU as both product id and title.
        List<SkuDetails> offered = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            offered.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.getSkuType()).put("title", sku).toString()));
        }
        main.post(() -> listener.onSkuDetailsResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), ready ? offered : null));
    }

    @Implementation
    protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) throws JSONException {
        // A disconnected launch returns the error at once and tells no listener.
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        List<Purchase> bought = null;
        if (paid) {
            String token = UUID.randomUUID().toString();
            // Order numbers follow the map's size: the first purchase after a reset gets suffix 1,
            // the second 2.
            JSONObject json = new JSONObject().put("orderId", "GPA.0000-" + (purchases.size() + 1))
                    .put("packageName", activity.getPackageName())
                    .put("productId", ((SkuDetails) params.zze().get(0)).getSku()) // zze(): the flow's SkuDetails
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", token).put("autoRenewing", true).put("acknowledged", false);
            purchases.put(token, json);
            // The empty second argument is the purchase's signature.
            bought = Collections.singletonList(new Purchase(json.toString(), ""));
        }
        // The listener given to the builder, held by the client's zzd (5.1.0's names).
        PurchasesUpdatedListener listener = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(client, "zzd"), "zzc");
        BillingResult outcome = result(paid ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED);
        // A final copy of bought for the lambda, since bought is reassigned above and cannot be
        // captured itself.
        List<Purchase> updated = bought;
        main.post(() -> listener.onPurchasesUpdated(outcome, updated));
        // The launch itself reports OK even when the listener is told USER_CANCELED, because the
        // flow did start.
        return result(BillingResponseCode.OK);
    }

    @Implementation
    protected void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) throws JSONException {
        List<PurchaseHistoryRecord> history = new ArrayList<>();
        // Every purchase since the last reset is reported, whatever skuType is asked and whether
        // or not it was acknowledged.
        for (JSONObject json : purchases.values()) {
            history.add(new PurchaseHistoryRecord(json.toString(), ""));
        }
        main.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), history));
    }

    @Implementation
    protected void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) throws JSONException {
        // An unknown token leaves the store as it is and gets DEVELOPER_ERROR; acknowledging twice
        // sets the flag again and answers OK.
        JSONObject json = purchases.get(params.getPurchaseToken());
        if (json != null) {
            json.put("acknowledged", true);
        }
        main.post(() -> listener.onAcknowledgePurchaseResponse(result(json != null ? BillingResponseCode.OK : BillingResponseCode.DEVELOPER_ERROR)));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("").build();
    }
}
