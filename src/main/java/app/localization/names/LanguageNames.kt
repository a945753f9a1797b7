/*
 * Holds one display name per supported language and returns the one for a given Language, falling
 * back to English for OTHER.
 */
package app.localization.names

data class LanguageNames(
    val fr: String,
    val de: String,
    val en: String,
    val it: String,
    val es: String
) {
    fun getLocalizedName(language: Language): String {
        return when(language) {
            Language.GERMAN -> de
            Language.FRENCH -> fr
            Language.ITALIAN -> it
            Language.SPANISH -> es
            Language.ENGLISH, Language.OTHER -> en
        }
    }
}
