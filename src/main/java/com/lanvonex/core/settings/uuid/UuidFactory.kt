/*
 * Turns the stored UUID into a short, partly starred string of three space-separated
 * four-character blocks.
 */
package com.lanvonex.core.settings.uuid

import app.base.AppPreferences

class UuidFactory(private val appPrefs: AppPreferences) {

    fun maskedUuid(): String {
        val key = appPrefs.getOrCreateUuid()
        val len = key.length
        // Keeps at most the last eight characters, so padding below is always between 4 and 12
        // stars; for a 36-character key this gives 8 characters and 4 stars.
        val key2 = if (len >= 8) key.substring(len - 8, len) else key
        val padding = 12 - key2.length
        var result = key2
        for (i in 0 until padding) {
            result = "*$result"
        }
        // The padded string is always 12 characters, so this gives three blocks, e.g. "****"
        // followed by two blocks of the key's last eight characters.
        val blocks = result.chunked(4)
        return blocks.joinToString(" ")
    }
}
