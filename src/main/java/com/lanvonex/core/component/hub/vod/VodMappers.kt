/*
 * Turns VOD model data into display strings and flags for the movie hub. Each function is a
 * standalone extension with no shared state.
 */
package com.lanvonex.core.component.hub.vod

import com.lanvonex.core.model.VodCredits
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType
import java.util.Locale

/**
 * Keeps input order and duplicates, uses the first Locale whose language matches, and drops codes
 * with no match, so ["en", "xx"] gives the one name for "en" in the default locale's language and
 * an empty list gives "".
 */
internal fun List<String>.findAvailableLanguages(): String {
    val sortedLanguages = mutableListOf<String>()
    val availableLocales = Locale.getAvailableLocales()
    for (isoCode in this) {
        for (locale in availableLocales) {
            if (isoCode == locale.language) {
                val formattedName = locale.displayLanguage.capitalize()
                sortedLanguages.add(formattedName)
                break
            }
        }
    }
    return sortedLanguages.joinToString(separator = ", ")
}

/**
 * Each name is followed by "\n", so two directors give "A\nB\n"; null receiver or empty lists on
 * both sides return null.
 */
fun VodCredits?.toCredits(): Credits? {

    val directorsBuilder = StringBuilder()
    val actorsBuilder = StringBuilder()

    this?.directors.orEmpty().forEach {
        directorsBuilder.append(it.name).append("\n")
    }
    this?.actors.orEmpty().forEach {
        actorsBuilder.append(it.name).append("\n")
    }

    val directors = directorsBuilder.toString()
    val actors = actorsBuilder.toString()
    val hasCredits = (directors.isNotEmpty() || actors.isNotEmpty())

    return if (hasCredits) Credits(directors, actors)
    else null
}

/**
 * Joins the first genre, the current season year and the age rating, putting three spaces before
 * each of the last two, e.g. "Drama   2019   12"; null when all three are missing.
 */
internal fun VodSeries.getOverviewString(): String? {
    val overview = StringBuilder()

    genres?.firstOrNull()?.let {
        overview.append(it)
    }
    currentSeason?.year?.toInt()?.let {
        overview.append("   ").append(it)
    }
    ageRating?.let {
        overview.append("   ").append(it)
    }
    return if (overview.isBlank()) null else overview.toString()
}

// second holds the duration in minutes
internal fun Pair<VodStatus?, Int>.getProgressPercent(): Float? {
    // Divides seconds watched by duration in seconds, e.g. 1800 of 90 minutes is 1800/5400 ≈ 0.33;
    // null when the status is null, the position is not positive, or expired is not exactly false.
    return first?.positionInSeconds
        ?.takeIf { it > 0 && first?.expired == false }?.toFloat()
        ?.div((second * 60))
}

/**
 * A space goes before the first entry, a slash before each later one, and each gets one trailing
 * space, so ["hd", "sd"] becomes " Hd /Sd ".
 */
internal fun List<String>.getVideoQualities(): String {
    val videoQualities = StringBuilder()
    forEach {
        if (videoQualities.isBlank()) {
            videoQualities.append(" ")
        } else {
            videoQualities.append("/")
        }
        val formatted = it.capitalize().padEnd(it.length + 1)
        videoQualities.append(formatted)
    }
    return videoQualities.toString()
}

/**
 * Null flags fail here, because expired must be exactly false and ordered exactly true.
 */
internal fun VodStatus?.isOrderable(): Boolean {
    return this != null && expired == false && ordered == true && orderedUntilTimestamp == null && vodType == VodType.EST
}
