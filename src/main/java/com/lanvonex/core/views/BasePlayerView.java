/*
 * Abstract player view that links a playback presenter, supplied by the subclass through
 * getPresenter, to an optional ProgramScreen listener. PlayerView callbacks that play a program,
 * channel or recording, show info, change scaling or hide controls are forwarded to the listener.
 * Setters and window attach and detach events are forwarded to the presenter. One alert dialog for
 * the restart and recall message is built lazily and reused, and any dismissal of it cancels the
 * presenter's hide timer. Subclasses supply the presenter, the dialog builder source and all
 * control-rendering callbacks.
 */
package com.lanvonex.core.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.PlayerControlStreamInfoViewState;
import com.lanvonex.core.component.timeshift.TimeshiftState;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.tracking.Tracking;

import app.ui.toast.ToastFactory;
import app.channel.data.ChannelData;
import app.content.AlertDialogPresenter;
import app.player.source.Playable;
import app.player.api.Player2;

import net.appmodule.osnatelTV.R;

public abstract class BasePlayerView<Presenter extends PlaybackPresenter> extends ConstraintLayout implements PlayerView {
    /**
     * Built on the first showRestartOverlay call and reused afterwards; it stays null until then,
     * which showTimeshift tolerates.
     */
    protected AlertDialog dialog;
    /**
     * May be null; every method that forwards to it checks first and otherwise does nothing.
     */
    protected ProgramScreen listener;
    /**
     * Must be set through setToastProvider before showError runs, since showError dereferences it
     * without a check.
     */
    protected ToastFactory toastProvider;

    public BasePlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Runs on any dismissal of the recall dialog, whether by its OK button, by showTimeshift or by
     * cancelling, so the hide timer is cancelled in each case.
     */
    private void onRecallDialogDismissed(DialogInterface dialogInterface) {
        getPresenter().cancelHideTimer();
    }

    @Override // com.lanvonex.core.views.PlayerView
    public void hideControls() {
        ProgramScreen programScreen = this.listener;
        if (programScreen != null) {
            programScreen.hideOverlay();
        }
    }

    @Override // com.lanvonex.core.views.PlayerView
    public void showError() {
        this.toastProvider.createToastFromResource(R.string.drm_limit_applied, 1);
    }

    @Override // com.lanvonex.core.views.PlayerView
    public void playProgram(ProgramInfo programInfo, Tracking.TrackingObject trackingObject, long timestamp, boolean flag) {
        ProgramScreen programScreen = this.listener;
        if (programScreen != null) {
            programScreen.playProgramLive(programInfo, trackingObject, timestamp, flag);
        }
    }

    @Override // com.lanvonex.core.views.PlayerView
    public void showProgramInfo(ProgramBaseInfo programBaseInfo) {
        ProgramScreen programScreen = this.listener;
        if (programScreen != null) {
            programScreen.showProgramBaseInfo(programBaseInfo);
        }
    }

    @Override // com.lanvonex.core.views.PlayerView
    public void setPlayerState(int scaleMode) {
        ProgramScreen programScreen = this.listener;
        if (programScreen != null) {
            programScreen.setScaleMode(scaleMode);
        }
    }

    @Override // com.lanvonex.core.views.PlayerView
    public void showPlayback() {
        ProgramScreen programScreen = this.listener;
        if (programScreen != null) {
            // Maps to the listener's hideControls, while this class's own hideControls maps to
            // hideOverlay.
            programScreen.hideControls();
        }
    }

    public ToastFactory getToastProvider() {
        return this.toastProvider;
    }

    @Override // com.lanvonex.core.views.PlayerView
    public void playChannel(String channelId, Tracking.TrackingObject trackingObject, long timestamp, int position, boolean flag) {
        ProgramScreen programScreen = this.listener;
        if (programScreen != null) {
            programScreen.playTimeshift(channelId, trackingObject, timestamp, position, flag);
        }
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes null to the presenter's onSaveState on each attach; getPresenter must already
        // return a presenter here, as there is no null check.
        getPresenter().onSaveState(null);
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the presenter on every detach; if the view is attached again, onSaveState(null)
        // runs again.
        getPresenter().onStop();
    }

    @Override // com.lanvonex.core.views.PlayerView
    public void playChannelStart(String id, Tracking.TrackingObject trackingObject) {
        ProgramScreen programScreen = this.listener;
        if (programScreen != null) {
            // Routed to the listener's playRecording.
            programScreen.playRecording(id, trackingObject);
        }
    }

    public void setChannelData(ChannelData channelData) {
        getPresenter().setChannel(channelData);
    }

    public void setListener(ProgramScreen programScreen) {
        this.listener = programScreen;
    }

    public void setPinRequiredOrLocked(boolean pinRequiredOrLocked) {
        // The flag goes unchanged to the presenter's setTimeshiftEnabled.
        getPresenter().setTimeshiftEnabled(pinRequiredOrLocked);
    }

    public void setPlayable(Playable playable) {
        getPresenter().setPlayable(playable);
    }

    public void setTimeshift(TimeshiftState timeshiftState) {
        getPresenter().setTimeshiftState(timeshiftState);
    }

    public void setToastProvider(ToastFactory toastFactory) {
        this.toastProvider = toastFactory;
    }

    @Override // com.lanvonex.core.views.PlayerView
    public void showTimeshift() {
        // Acts only if the dialog was built and is on screen; dismissing it fires the dismiss
        // listener, which cancels the hide timer.
        Dialog currentDialog = this.dialog;
        if (currentDialog != null && currentDialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public boolean isRecallAvailable() {
        // The result comes straight from the presenter's fastForward.
        return getPresenter().fastForward();
    }

    public void confirmRecall() {
        getPresenter().lockSeek();
    }

    @Override // com.lanvonex.core.views.PlayerView
    public void showRestartOverlay() {
        // The builder runs once, and later calls reuse the same dialog and its listener. The OK
        // button has no click handler, so tapping it only closes the dialog and triggers the
        // dismiss listener.
        if (this.dialog == null) {
            this.dialog = getAlertDialogProvider().getBuilder()
                    .setMessage(R.string.selective_recall_ffwd)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(dialogInterface -> onRecallDialogDismissed(dialogInterface))
                    .create();
        }
        this.dialog.show();
    }

    public void onRecallRequested() {
        getPresenter().updateLayout();
    }

    public abstract void setPlayerControl(Player2 player2);

    @Override // com.lanvonex.core.views.PlayerView
    public abstract void setPlayerControlStreamInfoViewState(PlayerControlStreamInfoViewState streamInfoViewState);

    @Override // com.lanvonex.core.views.PlayerView
    public abstract void setPlayerControlsViewState(PlayerControlsViewState playerControlsViewState);

    @Override // com.lanvonex.core.views.PlayerView
    public abstract void setProgress(ViewProgress viewProgress);

    @Override // com.lanvonex.core.views.PlayerView
    public abstract void setRecordingButtonActivated(boolean activated);

    @Override // com.lanvonex.core.views.PlayerView
    public abstract void setRecordingButtonIconFont(int iconFont);

    @Override // com.lanvonex.core.views.PlayerView
    public abstract void setRecordingButtonText(int textResId);

    @Override // com.lanvonex.core.views.PlayerView
    public abstract void setRecordingButtonVisibility(int visibility);

    public abstract AlertDialogPresenter getAlertDialogProvider();

    public abstract Presenter getPresenter();

    public void onViewResumed() {
        Presenter presenter = getPresenter();
        // Unlike the other presenter calls in this class, this one tolerates getPresenter
        // returning null and then does nothing.
        if (presenter != null) {
            presenter.refreshControls();
        }
    }
}
