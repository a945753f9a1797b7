/*
 * Marks RecordingState.RecordingAction.RECORD_SERIES with case number 1 at its ordinal. Every
 * other RecordingAction slot stays 0, so this table only tells RECORD_SERIES apart from the rest.
 */
package com.lanvonex.mobile.drilldown;

import app.recording.actions.RecordingState;

/**
 * Ordinal lookup used by switch statements over {@link RecordingOption.Type}.
 */
public final class RecordSeriesSwitchMap {
    public static final int[] $SwitchMap$app$shared$core$component$pvr$RecordingOption$Type = new int[RecordingState.RecordingAction.values().length];

    static {
        $SwitchMap$app$shared$core$component$pvr$RecordingOption$Type[RecordingState.RecordingAction.RECORD_SERIES.ordinal()] = 1;
    }
}
