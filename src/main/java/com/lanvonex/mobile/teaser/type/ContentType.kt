/*
 * Maps integer content codes to teaser content kinds, with DEFAULT for any code no constant
 * carries.
 */
package com.lanvonex.mobile.teaser.type

enum class ContentType(val value: Int) {
    DEFAULT(0),
    PROGRAM(1),
    SERIES(2),
    AVOD(3),
    EDITORIAL(4),
    EDITORIAL_COLLECTION(5),
    VOD_MOVIE(6),
    VOD_SERIES(7),
    VOD_EPISODE(8),
    EXTERNAL_APP(9),
    EXTERNAL_CONTENT(10)

    ;


    companion object {
        /**
         * Scans the constants in declaration order, so a code such as 42 falls through to DEFAULT.
         */
        fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: DEFAULT
    }
}
