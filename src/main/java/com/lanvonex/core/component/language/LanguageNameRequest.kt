package com.lanvonex.core.component.language

/** Asks for the display name of one ISO 639 language code. */
data class LanguageNameRequest(val languageIso: String?)
