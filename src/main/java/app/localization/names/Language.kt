package app.localization.names

/** The languages a [LanguageNames] entry has a name for; OTHER falls back to English. */
enum class Language {
    GERMAN, FRENCH, ITALIAN, SPANISH, ENGLISH, OTHER
}
