/*
 * Gives four SsoProvider constants fixed case numbers by ordinal: FACEBOOK 1, GOOGLE 2, AMAZON 3
 * and GOOGLE_JWT 4. All four arrays hold these same values and are filled once, in the static
 * block, when the class first loads. Each array is sized to the number of SsoProvider constants,
 * so a constant not listed here stays 0 and matches no case.
 */
package com.lanvonex.core.tracking;

import com.lanvonex.core.model.SsoProvider;

public final class SsoProviderSwitchMap {
    /**
     * The size comes from SsoProvider.values() at class load, so a constant added to the enum gets
     * a slot but keeps the value 0 until it is assigned below.
     */
    public static final int[] $SwitchMap$com$lanvonex$core$model$SsoProvider = new int[SsoProvider.values().length];
    public static final int[] $SwitchMap$com$lanvonex$core$model$SsoProvider$;
    public static final int[] $SwitchMap$com$lanvonex$core$model$SsoProvider$$;
    public static final int[] $SwitchMap$com$lanvonex$core$model$SsoProvider$$$;

    static {
        SsoProvider facebook = SsoProvider.FACEBOOK;
        $SwitchMap$com$lanvonex$core$model$SsoProvider[facebook.ordinal()] = 1;
        SsoProvider google = SsoProvider.GOOGLE;
        $SwitchMap$com$lanvonex$core$model$SsoProvider[google.ordinal()] = 2;
        SsoProvider amazon = SsoProvider.AMAZON;
        $SwitchMap$com$lanvonex$core$model$SsoProvider[amazon.ordinal()] = 3;
        SsoProvider googleJwt = SsoProvider.GOOGLE_JWT;
        $SwitchMap$com$lanvonex$core$model$SsoProvider[googleJwt.ordinal()] = 4;
        // Each later array is allocated on its own instead of sharing the first one, so a write to
        // one array does not show up in the others.
        $SwitchMap$com$lanvonex$core$model$SsoProvider$ = new int[SsoProvider.values().length];
        $SwitchMap$com$lanvonex$core$model$SsoProvider$[facebook.ordinal()] = 1;
        $SwitchMap$com$lanvonex$core$model$SsoProvider$[google.ordinal()] = 2;
        $SwitchMap$com$lanvonex$core$model$SsoProvider$[amazon.ordinal()] = 3;
        $SwitchMap$com$lanvonex$core$model$SsoProvider$[googleJwt.ordinal()] = 4;
        $SwitchMap$com$lanvonex$core$model$SsoProvider$$ = new int[SsoProvider.values().length];
        $SwitchMap$com$lanvonex$core$model$SsoProvider$$[facebook.ordinal()] = 1;
        $SwitchMap$com$lanvonex$core$model$SsoProvider$$[google.ordinal()] = 2;
        $SwitchMap$com$lanvonex$core$model$SsoProvider$$[amazon.ordinal()] = 3;
        $SwitchMap$com$lanvonex$core$model$SsoProvider$$[googleJwt.ordinal()] = 4;
        $SwitchMap$com$lanvonex$core$model$SsoProvider$$$ = new int[SsoProvider.values().length];
        $SwitchMap$com$lanvonex$core$model$SsoProvider$$$[facebook.ordinal()] = 1;
        $SwitchMap$com$lanvonex$core$model$SsoProvider$$$[google.ordinal()] = 2;
        $SwitchMap$com$lanvonex$core$model$SsoProvider$$$[amazon.ordinal()] = 3;
        $SwitchMap$com$lanvonex$core$model$SsoProvider$$$[googleJwt.ordinal()] = 4;
    }
}
