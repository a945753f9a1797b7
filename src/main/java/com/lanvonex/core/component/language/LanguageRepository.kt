package com.lanvonex.core.component.language

import app.localization.names.LanguageNames
import app.localization.names.LocalizedNames
import com.lanvonex.core.service.zapi.ZapiService2

/**
 * The backend's language names (GET zapi/cached/language_names) by ISO code, loaded once and kept; null while they
 * cannot be loaded (a later call tries again).
 */
class LanguageRepository(private val zapiService: ZapiService2) {

    @Volatile
    private var languageNames: LocalizedNames? = null

    suspend fun getLanguageNames(): LocalizedNames? {
        languageNames?.let { return it }
        val response = runCatching { zapiService.getLanguageNames() }.getOrNull() ?: return null
        val names = LocalizedNames()
        response.forEach { (iso, entry) -> names[iso] = LanguageNames(entry.fr, entry.de, entry.en, entry.it, entry.es) }
        languageNames = names
        return names
    }
}
