/*
 * Bundles what a recording control shows: a status icon, a playlist button kind and the list of
 * actions offered. Each nested enum maps its constants to string resource ids: an icon glyph plus
 * a hint or label, and for actions two behaviour flags. Equality and hashing cover all three
 * fields, so two states built from the same constants and equal lists compare equal, and callers
 * can tell whether the displayed state really changed.
 */
package app.recording.actions;

import java.util.List;
import java.util.Objects;

import net.appmodule.osnatelTV.R;

public class RecordingState {
    private final RecordingStatusIcon status;
    private final PlaylistButton button;
    /**
     * The caller's list is stored as given, not copied, so later changes to it show through
     * getActions and also change equals and hashCode.
     */
    private final List<RecordingAction> actions;

    public RecordingState(RecordingStatusIcon status, PlaylistButton button, List<RecordingAction> actions) {
        this.status = status;
        this.button = button;
        this.actions = actions;
    }

    public List<RecordingAction> getActions() {
        return actions;
    }

    public PlaylistButton getButton() {
        return button;
    }

    public RecordingStatusIcon getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // plain RecordingState.
        if (o == null || RecordingState.class != o.getClass()) return false;
        RecordingState that = (RecordingState) o;
        // Enum constants are singletons, so == is enough for status and button. Objects.equals
        // lets two null action lists match, and List equality depends on element order.
        return status == that.status &&
                button == that.button &&
                Objects.equals(actions, that.actions);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the equals/hashCode
        // contract.
        return Objects.hash(status, button, actions);
    }

    /**
     * Several constants carry identical resources: CHECKMARK and CHECKMARK_PLAYING match, and so
     * do PLUS, both DEACTIVATED_REASON_* constants and NONE. Code that must tell them apart has to
     * switch on the constant, not on getFontIcon or getHintRes.
     */
    public enum PlaylistButton {
        PLUS(R.string.ic_z_record, R.string.add_to_playlist),
        CHECKMARK(R.string.ic_z_record_remove, R.string.playlist_remove),
        CHECKMARK_PLAYING(R.string.ic_z_record_remove, R.string.playlist_remove),
        PLUS_STACKED(R.string.ic_z_record_series, R.string.add_to_playlist),
        CHECKMARK_STACKED(R.string.ic_z_record_series_active, R.string.recording_options),
        CHECKMARK_STACKED_PLAYING(R.string.ic_z_record_series_active, R.string.recording_options),
        DEACTIVATED_REASON_LEGAL(R.string.ic_z_record, R.string.add_to_playlist),
        DEACTIVATED_REASON_TIMESHIFT(R.string.ic_z_record, R.string.add_to_playlist),
        NONE(R.string.ic_z_record, R.string.add_to_playlist);

        private final int fontIcon;
        private final int hintRes;

        PlaylistButton(int fontIcon, int hintRes) {
            this.fontIcon = fontIcon;
            this.hintRes = hintRes;
        }

        public int getFontIcon() {
            return fontIcon;
        }

        public int getHintRes() {
            return hintRes;
        }
    }

    public enum RecordingStatusIcon {
        EPISODE_RECORDING_SCHEDULED(R.string.ic_z_record_scheduled, R.string.local_recordings_schedule_recording),
        EPISODE_RECORDING_IN_PROGRESS(R.string.ic_z_record_running, R.string.episode_recording_in_progress),
        EPISODE_RECORDING_SUCCESS(R.string.ic_z_record_success, R.string.episode_recording_available),
        EPISODE_RECORDING_FAILED(R.string.ic_z_record_fail, R.string.local_recordings_failed_reason),
        EPISODE_RECORDING_FAILED_PARTIALLY(R.string.ic_z_info, R.string.local_recordings_partially_downloaded),
        SERIES_RECORDING_SCHEDULED(R.string.ic_z_record_series_scheduled, R.string.series_recording_scheduled),
        SERIES_RECORDING_IN_PROGRESS(R.string.ic_z_record_series_running, R.string.series_recording_in_progress),
        SERIES_RECORDING_SUCCESS(R.string.ic_z_record_series_success, R.string.series_recording_available),
        /**
         * -1 is not a resource id, so resolving NONE's icon or text through Android Resources
         * would fail; check for NONE before looking them up.
         */
        NONE(-1, -1);

        private final int icon;
        private final int text;

        RecordingStatusIcon(int icon, int text) {
            this.icon = icon;
            this.text = text;
        }

        public int getIcon() {
            return icon;
        }

        public int getText() {
            return text;
        }
    }

    /**
     * destructive is true only for CANCEL_RECORDING, CANCEL_RECORDING_PLAYING, CANCEL_EPISODE and
     * CANCEL_EPISODE_PLAYING, not for CANCEL_SERIES. disabled is true only for the two
     * RECORD_PROGRAM_DISABLED_REASON_* constants, which otherwise share RECORD_PROGRAM's icon and
     * text.
     */
    public enum RecordingAction {
        RECORD_PROGRAM(R.string.ic_z_record, R.string.record_this_program, false, false),
        CANCEL_RECORDING(R.string.ic_z_record_remove, R.string.cancel_this_recording, true, false),
        CANCEL_RECORDING_PLAYING(R.string.ic_z_record_remove, R.string.cancel_this_recording, true, false),
        RECORD_EPISODE(R.string.ic_z_record, R.string.record_this_episode, false, false),
        CANCEL_EPISODE(R.string.ic_z_record_remove, R.string.cancel_this_episode, true, false),
        CANCEL_EPISODE_PLAYING(R.string.ic_z_record_remove, R.string.cancel_this_episode, true, false),
        RECORD_SERIES(R.string.ic_z_record_series, R.string.record_series, false, false),
        CANCEL_SERIES(R.string.ic_z_record_series_active, R.string.cancel_series, false, false),
        ADD_TO_FAVORITES(R.string.ic_z_favorite, R.string.favorites_channel_add, false, false),
        REMOVE_FROM_FAVORITES(R.string.ic_z_favorite_empty, R.string.favorites_channel_remove, false, false),
        RECORD_PROGRAM_DISABLED_REASON_LEGAL(R.string.ic_z_record, R.string.record_this_program, false, true),
        RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT(R.string.ic_z_record, R.string.record_this_program, false, true);

        private final int icon;
        private final int text;
        private final boolean destructive;
        private final boolean disabled;

        /**
         * Both flags are booleans in the order destructive, disabled; swapping them in a constant
         * still compiles but changes behaviour.
         */
        RecordingAction(int icon, int text, boolean destructive, boolean disabled) {
            this.icon = icon;
            this.text = text;
            this.destructive = destructive;
            this.disabled = disabled;
        }

        public int getIcon() {
            return icon;
        }

        public int getText() {
            return text;
        }

        public boolean isDestructive() {
            return destructive;
        }

        public boolean isDisabled() {
            return disabled;
        }
    }
}
