package com.lanvonex.core.component.language

import app.common.base.content.StringProvider
import app.shared.core.helpers.tracks.AudioTrackMapper
import com.lanvonex.core.model.MediaTrack
import javax.inject.Inject
import net.appmodule.osnatelTV.R

/**
 * Pairs a media track with its language name. The "subtitle-off" track is named with the "off" string; without a name,
 * the platform's name of the track's language code in the app locale is shown (or the code itself).
 */
class LanguageNameMediaTrackMapper @Inject constructor(
    private val stringProvider: StringProvider,
    private val audioTrackMapper: AudioTrackMapper
) {
    fun map(mediaTrack: MediaTrack, languageName: String?): LanguageNameMediaTrack {
        val iso = mediaTrack.languageIso.orEmpty()
        val name = when {
            iso == "subtitle-off" -> stringProvider.getString(R.string.player_choose_language_off)
            languageName != null -> languageName
            iso.isEmpty() -> iso
            else -> audioTrackMapper.getDisplayName(iso)
        }
        return LanguageNameMediaTrack(name, mediaTrack)
    }
}
