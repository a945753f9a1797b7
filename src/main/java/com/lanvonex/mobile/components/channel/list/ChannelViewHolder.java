/*
 * Holds the views of one channel row and serves as the passive view of a ChannelListItemPresenter.
 * The constructor inflates the row, lets the injector fill the presenter and helper fields, binds
 * the views with ButterKnife, and then attaches itself to the presenter as both view and
 * program-info listener. bindProgram hands a channel and program pair to the presenter, which
 * answers through the setters and show methods here. Program selections are passed on to the
 * listener given at construction, and unbind undoes this wiring.
 */
package com.lanvonex.mobile.components.channel.list;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.tracking.Tracking;

import app.ui.toast.ToastFactory;
import app.channel.data.ChannelData;
import app.di.component.FragmentInjector;
import app.content.AlertDialogPresenter;
import app.content.SnackbarPresenter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.appmodule.osnatelTV.R;

public class ChannelViewHolder extends RecyclerView.ViewHolder implements ChannelListItemPresenter.ChannelItemView, ChannelListAdapter.ProgramInfoListener {

    /**
     * Filled by the view binding from the nuance40 and nuance20 colours; setSelectedState(boolean)
     * switches the row background between them.
     */
    @BindColor(R.color.nuance40)
    int colorSelected;

    @BindColor(R.color.nuance20)
    int colorNormal;

    @BindView(R.id.list_item_channel_rootlayout)
    RelativeLayout rootLayout;

    @BindView(R.id.list_item_channel_drag_and_logo_frame_layout)
    FrameLayout dragAndLogoFrameLayout;

    @BindView(R.id.progress_layout)
    ViewGroup progressLayout;

    @BindView(R.id.list_item_channel_favorite)
    View favoriteIcon;

    @BindView(R.id.list_item_channel_overflow_menu)
    TextView overflowIconTextView;

    @BindView(R.id.list_item_channel_drag)
    View drag;

    @BindView(R.id.list_item_recording_status)
    TextView recordingStatusIcon;

    @BindView(R.id.list_item_channel_icon)
    SimpleDraweeView icon;

    @BindView(R.id.list_item_channel_program_title_textview)
    TextView programTitleTextView;

    @BindView(R.id.list_item_channel_progress)
    ProgressBar progressBar;

    @BindView(R.id.list_item_channel_subtitle)
    TextView subTitleTextView;

    @BindView(R.id.list_item_channel_selective_recall)
    TextView selectiveRecallTextView;

    @BindView(R.id.list_item_channel_lock_icon)
    View lockIcon;

    @BindView(R.id.list_item_channel_name)
    TextView channelTextView;

    /**
     * Package-visible so the injector can assign them; the constructor uses presenter right after
     * injection, so injection must provide it.
     */
    ChannelListItemPresenter presenter;
    ToastFactory toastFactory;
    SnackbarPresenter snackbarPresenter;
    AlertDialogPresenter alertDialogPresenter;

    /**
     * Receives program selections forwarded by onProgramInfoSelected; unbind clears it.
     */
    private ChannelListAdapter.ProgramInfoListener listener;

    public ChannelViewHolder(ViewGroup parent, FragmentInjector injector, ChannelListAdapter.ProgramInfoListener listener) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_channel, parent, false));
        // Injection runs first and view binding next, and only then is the presenter attached, so
        // every field the presenter might call into is already set.
        injector.injectChannelViewHolder(this);
        ButterKnife.bind(this, itemView);

        this.listener = listener;
        this.presenter.attach(this);
        this.presenter.setProgramInfoListener(this);
    }

    /**
     * Both message helpers go through toastFactory, passing the message and duration unchanged.
     */
    private void showSnackbar(int message, int duration) {
        toastFactory.createToastFromResource(message, duration);
    }

    private void showSnackbarText(String message, int duration) {
        toastFactory.createToast(message, duration);
    }

    @Override
    public void showSeriesStopConfirmation(Function0<Unit> onDelete) {
        // The dialog and button passed to the listener are ignored, so every call of it runs
        // onDelete.
        alertDialogPresenter
                .showRemoveCurrentlyPlayingWarning((dialog, button) -> onDelete.invoke());
    }

    @Override
    public void showRecordingError(int errorResId) {
        alertDialogPresenter.showDialogWithButton(errorResId, R.string.ok);
    }

    @Override
    public void showRecordingDeleted() {
        showSnackbar(R.string.playlist_too_large, 1);
    }

    @Override
    public void setFavoriteVisibility(int visibility) {
        overflowIconTextView.setVisibility(visibility);
    }

    @Override
    public void showSeriesRecorded() {
        showSnackbar(R.string.local_recordings_stop_recording_failed, 0);
    }

    @Override
    public void hideProgress() {
        showSnackbar(R.string.unknown_error, 0);
    }

    @Override
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void setEpisodeTitle(String title) {
        subTitleTextView.setText(title);
    }

    @Override
    public void showRecordingConflict(String maxAmount, String title) {
        showSnackbar(R.string.series_recording_canceled, 0);
    }

    @Override
    public void setViewMode(int visibility) {
        recordingStatusIcon.setVisibility(visibility);
    }

    @Override
    public void setEpisodeTitleVisibility(int visibility) {
        subTitleTextView.setVisibility(visibility);
    }

    @Override
    public void setIconVisibility(int visibility) {
        selectiveRecallTextView.setVisibility(visibility);
    }

    @Override
    public void showSeriesStopped() {
        showSnackbar(R.string.local_recordings_error_no_available_recorders, 0);
    }

    @Override
    public void showRecordingUndeleted() {
        showSnackbar(R.string.local_recordings_schedule_recording, 0);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void showLoading() {
        showSnackbar(R.string.playlist_error, 0);
    }

    @Override
    public void showSeriesError(int errorResId) {
    }

    @Override
    public void onProgramInfoSelected(ProgramInfo info) {
        // After unbind the listener is null and selections are dropped here.
        if (listener != null) {
            listener.onProgramInfoSelected(info);
        }
    }

    @Override
    public void setBadgeVisibility(int visibility) {
        lockIcon.setVisibility(visibility);
    }

    @Override
    public void showConfirmation(String message, Function0<Unit> onUndo) {
        // The clicked view is ignored; the undo action simply runs onUndo.
        snackbarPresenter.showUndo(message, v -> onUndo.invoke());
    }

    @Override
    public void showSeriesConflict(String show, String howManyMore) {
        showSnackbar(R.string.added_to_playlist, 0);
    }

    @Override
    public void setChannelName(String channelName) {
        channelTextView.setText(channelName);
    }

    @Override
    public void showRecordingStopped() {
        showSnackbar(R.string.local_recordings_stop_recording, 0);
    }

    @Override
    public void setProgramTitle(String programTitle) {
        programTitleTextView.setText(programTitle);
    }

    @Override
    public void showRecordingDialog(int title, String warning, Function0<Unit> delete) {

        // Only the positive button runs delete; other buttons do nothing here.
        alertDialogPresenter.showSeriesRecordingDialog(title, warning, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                delete.invoke();
            }
        });
    }

    @Override
    public void showRecordingMessage(String message) {
        showSnackbarText(message, 0);
    }

    /**
     * This overload sets the text of the recording status view from a string resource; the boolean
     * overload below changes the row background instead.
     */
    @Override
    public void setSelectedState(int stringId) {
        recordingStatusIcon.setText(stringId);
    }

    @Override
    public void showRecordingCanceled() {
        showSnackbar(R.string.playlist_error, 0);
    }

    public void bindProgram(Pair<ChannelData, ProgramInfo> pair, int position) {
        // The presenter does the binding and reports back through this class's setters; position
        // is passed along unchanged.
        presenter.bind(pair, position);
    }

    @Override
    public void showRecordingInfo(RecordingInfo recordingInfo) {
        // With no recording info, a fixed message is shown instead of the undelete hint.
        if (recordingInfo != null) {
            snackbarPresenter.showUndeleteHint(recordingInfo);
        } else {
            showSnackbar(R.string.removed_from_playlist, 0);
        }
    }

    @Override
    public void setImageUrl(String url) {
        icon.setImageURI(url);
    }

    @Override
    public void setLogoVisibility(int visibility) {
        drag.setVisibility(visibility);
    }

    @Override
    public void showSeriesCanceled() {
        showSnackbar(R.string.playlist_too_large, 0);
    }

    boolean isFavorite() {
        // Answered entirely by the presenter's isLive.
        return presenter.isLive();
    }

    /**
     * The binding class calls this from a debounced click listener on the overflow menu view; the
     * presenter receives the channel list screen name.
     */
    @OnClick
    void onOverFlowMenuClicked() {
        presenter.setFilter(Tracking.Screen.CHANNEL_LIST.getName());
    }

    @Override
    public void showSeriesDialog(String warning, String message, String action) {
        showSnackbar(R.string.series_recording_activated, 0);
    }

    @Override
    public void hideRecordingDialog() {
        showSnackbar(R.string.playlist_error, 0);
    }

    @Override
    public void showSeriesMessage(String message, String warning, int errorResId) {
    }

    public void setSelectedState(boolean listItemIsSelected) {
        this.rootLayout.setBackgroundColor(listItemIsSelected ? colorSelected : colorNormal);
    }

    @Override
    public void setInfoPanelVisibility(int visibility) {
        programTitleTextView.setVisibility(visibility);
    }

    @Override
    public void setStartOverVisibility(int visibility) {
        favoriteIcon.setVisibility(visibility);
    }

    /**
     * The touch listener goes on the drag-and-logo frame; passing null removes it.
     */
    void setDragTouchListener(View.OnTouchListener listener) {
        dragAndLogoFrameLayout.setOnTouchListener(listener);
    }

    /**
     * Reverses the constructor's wiring, clearing the outer listener first so no selection is
     * forwarded while the presenter is being detached; the bound views stay assigned.
     */
    public void unbind() {
        this.listener = null;
        setDragTouchListener(null);
        this.presenter.setProgramInfoListener(null);
        this.presenter.detach();
    }
}
