package com.lanvonex.core.util;

/**
 * Assigns case numbers 1 to 11 to the listed sizes, with NONE last at 11. A size added to
 * ImageType but not listed here stays 0 and matches no case.
 */
public final class ImageSizeSwitchMap {
    public static final int[] $SwitchMap$com$lanvonex$core$util$ImageSize = new int[ImageType.values().length];

    static {
        $SwitchMap$com$lanvonex$core$util$ImageSize[ImageType.DETAIL_HIGH.ordinal()] = 1;
        $SwitchMap$com$lanvonex$core$util$ImageSize[ImageType.DETAIL_LOW.ordinal()] = 2;
        $SwitchMap$com$lanvonex$core$util$ImageSize[ImageType.LIVE_HIGH.ordinal()] = 3;
        $SwitchMap$com$lanvonex$core$util$ImageSize[ImageType.LIVE_LOW.ordinal()] = 4;
        $SwitchMap$com$lanvonex$core$util$ImageSize[ImageType.THUMBNAIL.ordinal()] = 5;
        $SwitchMap$com$lanvonex$core$util$ImageSize[ImageType.ORIGINAL.ordinal()] = 6;
        $SwitchMap$com$lanvonex$core$util$ImageSize[ImageType.POSTER.ordinal()] = 7;
        $SwitchMap$com$lanvonex$core$util$ImageSize[ImageType.AVATAR_HIGH.ordinal()] = 8;
        $SwitchMap$com$lanvonex$core$util$ImageSize[ImageType.EXTERNAL_APP_PROMO_WIDE.ordinal()] = 9;
        $SwitchMap$com$lanvonex$core$util$ImageSize[ImageType.EXTERNAL_APP_PROMO_SQUARE.ordinal()] = 10;
        $SwitchMap$com$lanvonex$core$util$ImageSize[ImageType.NONE.ordinal()] = 11;
    }
}
