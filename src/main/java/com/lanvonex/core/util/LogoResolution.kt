/*
 * Lists the logo size choices given to ImageUrlBuilder.buildLogoUrl, each carrying an isBlack flag
 * that selects the black or white logo folder; the sealed hierarchy lets that when cover every
 * case without an else branch.
 */
package com.lanvonex.core.util

sealed class LogoResolution(open val isBlack: Boolean) {
    /**
     * Logo resolution of 480x270.
     */
    data class ProviderLogoResolution(override val isBlack: Boolean) : LogoResolution(isBlack) {
        override fun toString(): String = "ResolutionProviderLogo(black=$isBlack)"
    }

    /**
     * Logo resolution of 105x60.
     */
    data class LogoHighResolution(override val isBlack: Boolean) : LogoResolution(isBlack) {
        override fun toString(): String = "ResolutionLogoHigh(black=$isBlack)"
    }

    /**
     * Logo resolution of 140x80.
     */
    data class BrandLogoResolution(override val isBlack: Boolean) : LogoResolution(isBlack) {
        override fun toString(): String = "ResolutionBrandLogo(black=$isBlack)"
    }

    /**
     * Logo resolution of 105x60.
     */
    data class NoneResolution(override val isBlack: Boolean) : LogoResolution(isBlack) {
        /**
         * This size comes from network status in buildLogoUrl rather than a fixed token.
         */
        override fun toString(): String = "None(black=$isBlack)"
    }
}
