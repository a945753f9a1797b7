/*
 * Enumerates the teaser kinds; no behaviour is attached to any constant.
 */
package com.lanvonex.mobile.content.type

enum class TeaserType {
    AVOD,
    PROGRAM_INFO, EDITORIAL, VOD_MOVIE, VOD_SERIES, VOD_EPSIODE, EXTERNAL_APP, EXTERNAL_CONTENT,
    DEFAULT
}
