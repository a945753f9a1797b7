/*
 * MediaTrack is one player track, with its MIME type, id and language. Only the enabled flag can
 * change after construction.
 */
package com.lanvonex.core.model;

import com.google.android.exoplayer2.Format;

/**
 * An audio, text or video track offered by the player, with its selection state.
 */
public class MediaTrack {
    private final String mimeType;
    private final String id;
    private final String languageIso;
    private boolean enabled;

    /**
     * Takes the sample MIME type, id and language from the ExoPlayer Format; the track starts
     * disabled.
     */
    public MediaTrack(Format format) {
        this(format.sampleMimeType, format.id, format.language, false);
    }

    public MediaTrack(String mimeType, String id, String languageIso, boolean enabled) {
        this.mimeType = mimeType;
        this.id = id;
        this.languageIso = languageIso;
        this.enabled = enabled;
    }

    public String getId() {
        return id;
    }

    public String getLanguageIso() {
        return languageIso;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
