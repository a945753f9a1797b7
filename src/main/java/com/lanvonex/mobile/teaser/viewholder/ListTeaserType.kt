package com.lanvonex.mobile.teaser.viewholder

/** View types of the list teaser adapter: one Kind per list holder, carried as an Int view type. */
object ListTeaserType {

    enum class Kind(val value: Int) {
        DEFAULT(0),
        PROGRAM(1),
        SERIES(2),
        AVOD(3),
        EDITORIAL(4);

        companion object {
            /** An unknown value falls back to DEFAULT. */
            fun fromValue(value: Int): Kind = values().firstOrNull { it.value == value } ?: DEFAULT
        }
    }
}
