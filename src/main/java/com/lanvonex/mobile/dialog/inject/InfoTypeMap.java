/*
 * Maps each VodExtraInfo.VodExtraIcon ordinal to a case number: PURCHASED to 1, INFO to 2 and
 * ALERT to 3. Any other constant stays 0. The array is sized to values().length, so every ordinal
 * is in range.
 */
package com.lanvonex.mobile.dialog.inject;

import app.hub.teaser.model.VodExtraInfo;

/**
 * Ordinal lookup table used by switch statements over {@link StatusLabel.Type}.
 */
public final class InfoTypeMap {
    public static final int[] $SwitchMap$app$common$base$data$model$teaser$status$StatusLabel$Type = new int[VodExtraInfo.VodExtraIcon.values().length];

    static {
        $SwitchMap$app$common$base$data$model$teaser$status$StatusLabel$Type[VodExtraInfo.VodExtraIcon.PURCHASED.ordinal()] = 1;
        $SwitchMap$app$common$base$data$model$teaser$status$StatusLabel$Type[VodExtraInfo.VodExtraIcon.INFO.ordinal()] = 2;
        $SwitchMap$app$common$base$data$model$teaser$status$StatusLabel$Type[VodExtraInfo.VodExtraIcon.ALERT.ordinal()] = 3;
    }
}
