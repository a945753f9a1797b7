package com.lanvonex.mobile.dialog.inject;

import app.common.base.data.model.teaser.status.StatusLabel;

/**
 * Ordinal lookup table used by switch statements over {@link StatusLabel.Type}.
 */
public final class InfoTypeMap {
    /**
     * Indexed by ordinal. Any constant not listed below reads 0 and so falls to the switch's
     * default branch.
     */
    public static final int[] $SwitchMap$app$common$base$data$model$teaser$status$StatusLabel$Type = new int[StatusLabel.Type.values().length];

    static {
        $SwitchMap$app$common$base$data$model$teaser$status$StatusLabel$Type[StatusLabel.Type.PURCHASED.ordinal()] = 1;
        $SwitchMap$app$common$base$data$model$teaser$status$StatusLabel$Type[StatusLabel.Type.INFO.ordinal()] = 2;
        $SwitchMap$app$common$base$data$model$teaser$status$StatusLabel$Type[StatusLabel.Type.ALERT.ordinal()] = 3;
    }
}
