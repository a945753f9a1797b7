package com.lanvonex.core.util

import android.net.Uri
import app.storage2.SessionManager
import com.google.common.collect.ImmutableList
import com.lanvonex.core.model.BrandLogoDimension
import com.lanvonex.core.model.LogoBackColor

/**
 * Provides Brand Logo URLs.
 */
class BrandLogoUrlProvider constructor(
        private val sessionPrefs: SessionManager
) {

    /**
     * Returns the Brand Logo URL or null if there is no SessionInfo or image token.
     */
    fun getLogoUri(
            backColor: LogoBackColor,
            dimension: BrandLogoDimension
    ): Uri? {
        // Null only when the session or its imageToken is null; logoBaseUrl is not checked. The
        // token becomes the path segment, giving
        // "<logoBaseUrl>/<token>/<color>/<dimenString>.png".
        return sessionPrefs.session?.imageToken?.let { imageToken ->
            Uri.parse(String.format(
                    "%s/%s/%s/%s.png",
                    sessionPrefs.logoBaseUrl,
                    imageToken,
                    backColor.color,
                    dimension.dimenString
            ))
        }
    }

    /**
     * Every size keeps the 280x78 aspect ratio: medium is 1.5x, large 2x, xlarge 3x and xxlarge
     * 4x. DIMENSIONS lists them from smallest to largest.
     */
    companion object {
        /**
         * 420 x 117 as image URL suffix.
         */
        val MEDIUM_DIMENSION = BrandLogoDimension(
                420, 117
        )

        /**
         * 280 x 78 as image URL suffix.
         */
        val SMALL_DIMENSION = BrandLogoDimension(
                280, 78
        )

        val LARGE_DIMENSION = BrandLogoDimension(
                560, 156
        )

        val XLARGE_DIMENSION = BrandLogoDimension(
                840, 234
        )

        val XXLARGE_DIMENSION = BrandLogoDimension(
                1120, 312
        )

        /**
         * All available Brand Logo size suffixes. Includes width and height defined in pixels if not
         * specified differently.
         */
        val DIMENSIONS = ImmutableList.of(SMALL_DIMENSION, MEDIUM_DIMENSION, LARGE_DIMENSION, XLARGE_DIMENSION, XXLARGE_DIMENSION)
    }
}
