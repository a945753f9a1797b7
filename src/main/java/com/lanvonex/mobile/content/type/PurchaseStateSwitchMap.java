/*
 * Maps three VodExtraInfo.VodExtraIcon constants to case numbers by ordinal: PURCHASED to 1, INFO
 * to 2 and ALERT to 3. A switch can then branch on the int for an icon.
 */
package com.lanvonex.mobile.content.type;

import app.hub.teaser.model.VodExtraInfo;

/**
 * Ordinal lookup used by switch statements over {@link PurchaseInfo.State}.
 */
public final class PurchaseStateSwitchMap {
    /**
     * There is one slot per VodExtraIcon constant, and any constant not assigned below reads 0.
     */
    public static final int[] $SwitchMap$app$shared$core$component$hub$teaser$purchase$PurchaseInfo$State = new int[VodExtraInfo.VodExtraIcon.values().length];

    static {
        $SwitchMap$app$shared$core$component$hub$teaser$purchase$PurchaseInfo$State[VodExtraInfo.VodExtraIcon.PURCHASED.ordinal()] = 1;
        $SwitchMap$app$shared$core$component$hub$teaser$purchase$PurchaseInfo$State[VodExtraInfo.VodExtraIcon.INFO.ordinal()] = 2;
        $SwitchMap$app$shared$core$component$hub$teaser$purchase$PurchaseInfo$State[VodExtraInfo.VodExtraIcon.ALERT.ordinal()] = 3;
    }
}
