/*
 * Holds the track and listener state shared by cast players. A subclass passes in audio and
 * subtitle items plus the selected id through setAudioTracks and setSubtitleTracks. These become
 * MediaTrack lists stored per track type, and getTracks, getEnabledTrackIndex and the language
 * getters read only those lists. A wanted audio index (setRetryCount) or subtitle language
 * (setUrl) stays pending until clearPendingAudio or clearPendingSubtitle finds it among the
 * current tracks and selectTrack accepts it, so those calls belong after the track setters.
 * Duration comes from the subclass through refreshDuration, and createChannelData yields a channel
 * only after setSources.
 */
package com.lanvonex.mobile.cast;

import android.annotation.SuppressLint;

import d.e.coroutines.Logger;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelData;
import app.content.Clock;
import app.player.source.Callback;
import app.player.source.Playable;
import app.player.api.Player2;
import app.player.api.PlayerListener;
import app.player.api.MediaSource2;
import app.player.api.StreamingListener;

import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.player.types.TimeshiftPlayerType;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.mobile.models.cast.MediaTrackItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class CastPlayerBase implements MediaSource2, Player2 {
    private static final String TAG = "z";
    /**
     * Track lists keyed by track type. The constructor and reset put fresh lists for types 1, 2
     * and 3, and the setters only replace lists, so those three keys never map to null. The
     * annotation silences the lint hint to use SparseArray for Integer keys.
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, List<MediaTrack>> tracksByType = new HashMap<>();
    protected Map<String, ChannelData> sources;
    /**
     * Copy-on-write sets, so a caller iterating the listeners sees a stable snapshot while others
     * are added or removed; adding a listener that is already present changes nothing.
     */
    protected final Set<StreamingListener> listeners = new CopyOnWriteArraySet<>();
    protected final Set<PlayerListener> playerStateListeners = new CopyOnWriteArraySet<>();
    public Playable player;
    protected final Bitrate defaultBitrate = Bitrate.HIGH;
    /**
     * Stays -1 until the subclass's refreshDuration stores a value.
     */
    protected long duration = -1L;
    protected long position = -1L;
    /**
     * Audio track index still to be selected, or -1 for none; written by setRetryCount and set
     * back to -1 by clearPendingAudio once selectTrack succeeds.
     */
    protected int pendingAudioIndex = -1;
    protected int selectedTrackIndex = -1;
    /**
     * Subtitle language still to be selected, written by setUrl and cleared by
     * clearPendingSubtitle once selectTrack succeeds.
     */
    protected String subtitleLanguage = null;
    protected String selectedLanguage = null;
    protected TimeshiftSettings timeshift;
    protected final Clock sessionManager;
    private ImageUrlBuilder settings;
    private final ChannelLogoUrlProvider channelProvider;

    private List<MediaTrackItem> audioItems = new ArrayList<>();
    private List<MediaTrackItem> subtitleItems = new ArrayList<>();
    private String audioTrackId = null;
    private String subtitleTrackId = null;
    private final ChannelAvailability streamFactory;

    /**
     * Builds one audio MediaTrack per item, enabled only where the item id equals audioTrackId;
     * for example ids "a1" and "a2" with audioTrackId "a2" give enabled flags false, true.
     */
    private List<MediaTrack> toAudioTracks(List<MediaTrackItem> tracks) {
        List<MediaTrack> result = new ArrayList<>();
        for (MediaTrackItem item : tracks) {
            result.add(new MediaTrack("audio/mp4", item.getId(), item.getLanguageCode(), isAudioSelected(item.getId())));
        }
        return result;
    }

    /**
     * Items whose id is "subtitle-off" or whose language is "off" get language "subtitle-off", and
     * other items without a language are dropped. So ids s1 (en), s2 (null) and subtitle-off
     * (null) give two tracks, en and subtitle-off, and track indices may not match positions in
     * subtitleItems.
     */
    private List<MediaTrack> toSubtitleTracks(List<MediaTrackItem> tracks) {
        List<MediaTrack> result = new ArrayList<>();
        for (MediaTrackItem item : tracks) {
            String itemLanguageCode = null;
            if ("subtitle-off".equals(item.getId()) || "off".equals(item.getLanguageCode())) {
                itemLanguageCode = "subtitle-off";
            } else if (item.getLanguageCode() != null) {
                itemLanguageCode = item.getLanguageCode();
            }
            if (itemLanguageCode != null) {
                result.add(new MediaTrack("application/mp4", item.getId(), itemLanguageCode, isSubtitleSelected(item.getId())));
            }
        }
        return result;
    }

    /**
     * With no selected id nothing counts as selected; a null requestedId also yields false through
     * equals.
     */
    private boolean isAudioSelected(String requestedId) {
        if (audioTrackId == null) {
            return false;
        }
        return this.audioTrackId.equals(requestedId);
    }

    private boolean isSubtitleSelected(String requestedId) {
        if (subtitleTrackId == null) {
            return false;
        }
        return this.subtitleTrackId.equals(requestedId);
    }

    private ChannelData.ChannelDataBuilder mediaSource;

    public CastPlayerBase(ImageUrlBuilder settings,
                          TimeshiftSettings timeshift,
                          Clock sessionManager,
                          ChannelData.ChannelDataBuilder programmeMediaSource,
                          ChannelAvailability streamFactory,
                          ChannelLogoUrlProvider channelProvider) {
        this.settings = settings;
        this.timeshift = timeshift;
        this.sessionManager = sessionManager;
        this.mediaSource = programmeMediaSource;
        this.streamFactory = streamFactory;
        this.channelProvider = channelProvider;
        // empty track lists for the types 1 (audio), 3 (subtitles) and 2
        tracksByType.put(1, new ArrayList<>());
        tracksByType.put(3, new ArrayList<>());
        tracksByType.put(2, new ArrayList<>());
    }

    @Override
    public final void removeListener(PlayerListener listener) {
        // Logs only when the listener was really in the set.
        if (listener != null && playerStateListeners.remove(listener)) {
            Logger.d(TAG, "Successfully removed the existing PlayerStateListener: " + listener);
        }
    }

    @Override
    public final void addListener(StreamingListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Clears all track state.
     */
    final void reset() {

        // Track lists are replaced with new ones rather than cleared, so a list returned earlier
        // by getTracks keeps its old contents. The two clear() calls empty the list objects the
        // setters stored, which are the callers' own lists.
        audioItems.clear();
        subtitleItems.clear();
        audioTrackId = null;
        subtitleTrackId = null;
        tracksByType.put(1, new ArrayList<>());
        tracksByType.put(3, new ArrayList<>());
        tracksByType.put(2, new ArrayList<>());
    }

    /**
     * Returns "" rather than null when there are no items, no selected id, or the matching item
     * has no language; only the first item with the selected id is checked.
     */
    public final String getAudioLanguageCode() {
        String result = "";
        if (audioItems == null || audioItems.isEmpty() || audioTrackId == null || audioTrackId.isEmpty()) {
            return result;
        }

        for (MediaTrackItem item : audioItems) {
            if (item.getId() != null && item.getId().equals(audioTrackId)) {
                // The selected item is found
                if (item.getLanguageCode() != null) {
                    result = item.getLanguageCode();
                }
                break;
            }
        }

        return result;
    }

    /**
     * Position of the first enabled track in getTracks(trackType), or -1 when that list is empty,
     * missing (any type other than 1, 2 or 3) or has none enabled.
     */
    public final int getEnabledTrackIndex(int trackType) {
        List<MediaTrack> trackList = getTracks(trackType);
        if (trackList == null || trackList.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < trackList.size(); i++) {
            if (trackList.get(i).isEnabled()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Gives the language of the first enabled subtitle track, which is "subtitle-off" when the off
     * entry is selected, or null when none is enabled.
     */
    public String getEnabledSubtitleLanguage() {
        String result = null;
        List<MediaTrack> trackList = getTracks(3);
        for (int i = 0; i < trackList.size(); i++) {
            MediaTrack track = trackList.get(i);
            if (track != null && track.isEnabled()) {
                return track.getLanguageIso();
            }
        }
        return result;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final MediaSource2.SourceType getType() {
        return MediaSource2.SourceType.CAST;
    }

    protected TimeshiftSettings getTimeshiftInfo(Playable source) {
        // A null source also fails instanceof and so yields null.
        if (!(source instanceof TimeshiftPlayerType)) {
            return null;
        }
        TimeshiftPlayerType timeshiftSource = (TimeshiftPlayerType) source;
        return timeshiftSource.getTimeshiftSettings();
    }

    protected final void clearPendingAudio() {
        // On failure the index stays pending, so a later call after the tracks arrive can retry;
        // for example pending 2 with selectTrack(1, 2) returning true leaves -1.
        if (pendingAudioIndex >= 0) {
            if (selectTrack(1, pendingAudioIndex)) {
                pendingAudioIndex = -1;
            }
        }
    }

    protected final void clearPendingSubtitle() {
        // Check if the player had any pending subtitle track selection that needs to be restored
        if (subtitleLanguage == null) {
            return;
        }
        List<MediaTrack> subTracks = getTracks(3);
        // Only the first track with the pending language is tried; the language stays pending when
        // no track matches or selectTrack fails.
        for (int i = 0; i < subTracks.size(); i++) {
            MediaTrack track = subTracks.get(i);
            if (track != null && subtitleLanguage.equals(track.getLanguageIso())) {
                if (selectTrack(3, i)) {
                    subtitleLanguage = null;
                }

                break;
            }
        }
    }

    public final void setSources(Map<String, ChannelData> sources) {
        this.sources = sources;
    }

    /**
     * Both fields are set before conversion because toAudioTracks reads audioTrackId through
     * isAudioSelected; converting first would mark the previous selection.
     */
    protected final void setAudioTracks(List<MediaTrackItem> mediaTrackItems, String selectedAudioTrackId) {
        this.audioItems = mediaTrackItems;
        this.audioTrackId = selectedAudioTrackId;
        tracksByType.put(1, toAudioTracks(this.audioItems));
    }

    protected final void setSubtitleTracks(List<MediaTrackItem> mediaTrackItems, String selectedSubtitleTackId) {
        this.subtitleItems = mediaTrackItems;
        // As with audio, the id must be stored before toSubtitleTracks reads it.
        this.subtitleTrackId = selectedSubtitleTackId;
        tracksByType.put(3, toSubtitleTracks(this.subtitleItems));
    }

    @Override
    public final void removeListener(StreamingListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public boolean isLive() {
        return true;
    }

    @Override
    public void setUrl(String lang) {
        // The argument is kept as the pending subtitle language for clearPendingSubtitle.
        subtitleLanguage = lang;
    }

    @Override
    public final List<MediaTrack> getTracks(int trackType) {
        // Integer.MIN_VALUE asks for the tracks of all types
        if (trackType == Integer.MIN_VALUE) {
            // The combined list is new on each call and follows HashMap iteration order, which is
            // not defined.
            List<MediaTrack> result = new ArrayList<>();
            for (List<MediaTrack> arrayList : tracksByType.values()) {
                result.addAll(arrayList);
            }
            return result;
        }
        // Returns the stored list itself, so changes made by the caller show in later queries
        // until a setter or reset replaces it; null for types without an entry.
        return tracksByType.get(trackType);
    }

    @Override
    public long getDuration() {
        // Refreshing first lets the subclass update duration before it is read.
        refreshDuration();
        return this.duration;
    }

    @Override
    public final void addListener(PlayerListener listener) {
        if (listener != null && playerStateListeners.add(listener)) {
            Logger.d(TAG, "Successfully added the new PlayerStateListener: " + listener);
        }
    }

    @Override
    public final void setRetryCount(int value) {
        // Stores the value as the pending audio index; a negative value leaves nothing pending
        // because clearPendingAudio acts only on values of 0 or more.
        this.pendingAudioIndex = value;
    }

    @Override
    public void setEventListener(Callback listener) {

    }

    @Override
    public final long getCurrentPosition() {
        // Returns 0 regardless of playback.
        return 0L;
    }

    protected abstract void refreshDuration();

    /** Start position of the current playable (pre padding plus requested position), set by the subclass on play. */
    protected long startPosition;
    /** Channel of the current playable, set by the subclass on play. */
    protected ChannelData channelData;

    @Override
    public long getStartTime() {
        return startPosition;
    }

    /** The playable's channel, looked up by its url (the channel id) in sources; null before setSources. */
    protected ChannelData createChannelData(Playable playable) {
        // Also null when no channel is stored under the playable's url; playable must not be null
        // once sources is set.
        return sources == null ? null : sources.get(playable.getUrl());
    }
}
