package com.lanvonex.core.views

/**
 * Video scaling options
 */
enum class ScaleMode(val key: String) {
    /**
     * key is the value stored in preferences. If a key is renamed, existing saved choices resolve
     * to FIT.
     */
    FIT("fit"),
    FILL("fill")
}
