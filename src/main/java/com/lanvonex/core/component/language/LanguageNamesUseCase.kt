package com.lanvonex.core.component.language

/**
 * Loads the backend's language names ahead of their first use (the player presenter runs it on start), so the
 * track menus can name their languages; LanguageRepository keeps them.
 */
class LanguageNamesUseCase(private val languageManager: LanguageRepository) {

    suspend fun execute() {
        languageManager.getLanguageNames()
    }
}
