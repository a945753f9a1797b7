package com.lanvonex.core.component.language

import app.shared.core.helpers.tracks.AudioTrackMapper
import javax.inject.Inject

/**
 * The name of a language code in the app's language (German, French, Italian or Spanish, else English), from the
 * backend's language names that LanguageRepository loads and keeps; null for an unknown code or when the names cannot
 * be loaded.
 */
class GetLanguageNameUseCase @Inject constructor(
    private val languageRepository: LanguageRepository,
    private val audioTrackMapper: AudioTrackMapper
) {

    suspend fun execute(request: LanguageNameRequest): String? {
        val iso = request.languageIso ?: return null
        val entry = languageRepository.getLanguageNames()?.get(iso) ?: return null
        return entry.getLocalizedName(audioTrackMapper.getLanguage())
    }
}
