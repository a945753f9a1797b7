/*
 * Numbers the ProgramDateFormatter.DateFormatStyle constants by ordinal: MINI 1, COMPACT 2,
 * EXTENDED 3. The array is sized to all constants, so any other style stays 0 and matches no case.
 */
package com.lanvonex.core.util;

public final class ViewModeSwitchMap {
    public static final int[] $SwitchMap$com$lanvonex$core$util$ProgramDateFormatter$ViewMode = new int[ProgramDateFormatter.DateFormatStyle.values().length];

    static {
        $SwitchMap$com$lanvonex$core$util$ProgramDateFormatter$ViewMode[ProgramDateFormatter.DateFormatStyle.MINI.ordinal()] = 1;
        $SwitchMap$com$lanvonex$core$util$ProgramDateFormatter$ViewMode[ProgramDateFormatter.DateFormatStyle.COMPACT.ordinal()] = 2;
        $SwitchMap$com$lanvonex$core$util$ProgramDateFormatter$ViewMode[ProgramDateFormatter.DateFormatStyle.EXTENDED.ordinal()] = 3;
    }
}
