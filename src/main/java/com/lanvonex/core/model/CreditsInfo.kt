package com.lanvonex.core.model

/**
 * Program credits by role, e.g. "director" to the names in that role.
 */
class CreditsInfo(
    val map: Map<String, List<String>>?
)
