package com.lanvonex.core.model

/**
 * Metadata line of a teaser: description, duration, year, age rating, genre and country.
 */
data class TeaserMetadataViewState(
    val description: String = "",
    val duration: String = "",
    val year: Int = -1,
    val ageRating: String = "",
    val genre: String = "",
    val countryCode: String = ""
)
