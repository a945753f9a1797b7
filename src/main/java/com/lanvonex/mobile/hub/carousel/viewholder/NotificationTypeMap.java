/*
 * Holds VodExtraInfo.VodExtraIcon ordinals with the same contents as InfoTypeMap: PURCHASED 1,
 * INFO 2, ALERT 3, and 0 for any other constant. The static block fills it once, when the class
 * loads.
 */
package com.lanvonex.mobile.hub.carousel.viewholder;

import app.hub.teaser.model.VodExtraInfo;

/**
 * Ordinal lookup table used by switch statements over {@link StatusLabel.Type}.
 */
public final class NotificationTypeMap {
    public static final int[] $SwitchMap$app$common$base$data$model$teaser$status$StatusLabel$Type = new int[VodExtraInfo.VodExtraIcon.values().length];

    static {
        $SwitchMap$app$common$base$data$model$teaser$status$StatusLabel$Type[VodExtraInfo.VodExtraIcon.PURCHASED.ordinal()] = 1;
        $SwitchMap$app$common$base$data$model$teaser$status$StatusLabel$Type[VodExtraInfo.VodExtraIcon.INFO.ordinal()] = 2;
        $SwitchMap$app$common$base$data$model$teaser$status$StatusLabel$Type[VodExtraInfo.VodExtraIcon.ALERT.ordinal()] = 3;
    }
}
