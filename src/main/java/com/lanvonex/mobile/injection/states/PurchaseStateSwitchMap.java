/*
 * Maps each VodExtraIcon ordinal to a case number: PURCHASED is 1, INFO is 2, ALERT is 3, and any
 * other constant stays 0.
 */
package com.lanvonex.mobile.injection.states;

import app.hub.teaser.model.VodExtraInfo;

public final class PurchaseStateSwitchMap {
  public static final int[] switchMap = new int[VodExtraInfo.VodExtraIcon.values().length];

  static {
    switchMap[VodExtraInfo.VodExtraIcon.PURCHASED.ordinal()] = 1;
    switchMap[VodExtraInfo.VodExtraIcon.INFO.ordinal()] = 2;
    switchMap[VodExtraInfo.VodExtraIcon.ALERT.ordinal()] = 3;
  }
}
