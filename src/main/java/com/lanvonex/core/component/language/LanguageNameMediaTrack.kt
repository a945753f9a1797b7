package com.lanvonex.core.component.language

import com.lanvonex.core.model.MediaTrack

/** A media track with the display name of its language. */
data class LanguageNameMediaTrack(val languageName: String, val mediaTrack: MediaTrack)
