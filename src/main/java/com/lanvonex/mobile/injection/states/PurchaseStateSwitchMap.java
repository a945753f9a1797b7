package com.lanvonex.mobile.injection.states;

import app.recording.details.purchase.model.PurchaseInfo;

public final class PurchaseStateSwitchMap {
  /**
   * Sized from values(), so new PurchaseState constants never index past the end.
   */
  public static final int[] switchMap = new int[PurchaseInfo.PurchaseState.values().length];

  static {
    // Ordinals not listed here keep the default 0.
    switchMap[PurchaseInfo.PurchaseState.PURCHASED.ordinal()] = 1;
    switchMap[PurchaseInfo.PurchaseState.INFO.ordinal()] = 2;
    switchMap[PurchaseInfo.PurchaseState.ALERT.ordinal()] = 3;
  }
}
