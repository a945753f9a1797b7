/*
 * Maps TeasableType constants to small case numbers, so a switch over the enum can branch on plain
 * ints instead of the constants.
 */
package app.di.factory;

import com.lanvonex.core.model.TeasableType;

public final class TeasableTypeSwitchMap {
    // Maps TeasableType ordinals to switch case indices.
    public static final int[] $SwitchMap$com$lanvonex$core$model$TeasableType = new int[TeasableType.values().length];

    static {
        // Constants not listed here keep 0, the array default, which matches none of the case
        // numbers 1 to 3.
        $SwitchMap$com$lanvonex$core$model$TeasableType[TeasableType.VOD_EPISODE.ordinal()] = 1;
        $SwitchMap$com$lanvonex$core$model$TeasableType[TeasableType.VOD_MOVIE.ordinal()] = 2;
        $SwitchMap$com$lanvonex$core$model$TeasableType[TeasableType.EXTERNAL_CONTENT.ordinal()] = 3;
    }
}
