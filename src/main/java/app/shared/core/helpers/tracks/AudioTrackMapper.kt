package app.shared.core.helpers.tracks

import app.content.LocaleHelper
import app.localization.names.Language
import java.util.Locale

/**
 * Maps language codes against the app's locale (LocaleHelper): which [Language] the app shows names in, and the
 * platform's name of a language code in that locale.
 */
class AudioTrackMapper(private val localeHelper: LocaleHelper) {

    /** The app locale's language; any language without its own name field is OTHER. */
    fun getLanguage(): Language = when (localeHelper.locale.language) {
        "de" -> Language.GERMAN
        "fr" -> Language.FRENCH
        "it" -> Language.ITALIAN
        "es" -> Language.SPANISH
        "en" -> Language.ENGLISH
        else -> Language.OTHER
    }

    /** The name of an ISO 639 code in the app locale as the platform knows it; the code itself when it knows none. */
    fun getDisplayName(languageIso: String): String =
        Locale(languageIso).getDisplayLanguage(localeHelper.locale).ifEmpty { languageIso }
}
