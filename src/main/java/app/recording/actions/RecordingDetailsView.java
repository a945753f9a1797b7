/*
 * Sink for showing, hiding and setting a recording's quality label.
 */
package app.recording.actions;

public interface RecordingDetailsView {
    void setLevelVisibility(int visibility);

    void setLevelText(CharSequence text);
}
