/*
 * Drives the action menu for one program. Each recording state from the base presenter is
 * republished as an Optional RecordingInfo and turned into an action list, with a favorites toggle
 * put first when favorites are enabled. Button presses either act at once or, for stacked states,
 * open a bottom sheet built from that list, and the sheet's selections come back through
 * onActionSelected. Favorite changes rewrite the whole ordered id list, which is taken from the
 * channels loaded by attachViewAndLoadChannels; until that load delivers, the list is empty.
 * detach stops the load.
 */
package com.lanvonex.mobile.confirm;

import androidx.fragment.app.FragmentManager;

import com.google.common.base.Optional;
import com.lanvonex.core.epg.LoadProgramInfoUseCase;
import com.lanvonex.core.model.BaseProgramBottomSheet;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

import d.e.coroutines.Logger;
import app.rx.schedulers.SchedulerProvider;
import app.base.DefaultBrandConfig;
import app.channel.data.ChannelData;
import app.channel.data.ChannelStore;
import app.channel.data.ChannelAvailability;
import app.content.LocalBroadcaster;
import app.common.base.content.StringProvider;
import app.localrecording.tracking.CollidingRecordingsRepository;
import app.localrecording.tracking.FetchRemoteRecordingUseCase;
import app.localrecording.tracking.RemoveLocalRecordingUseCase;
import app.recording.actions.RecordingActionResolver;
import app.recording.actions.RecordingDataSource;
import app.recording.actions.RecordingPresenter;
import app.recording.actions.RecordingState;
import app.recording.actions.SeriesRecordingRepository;
import recording.usecases.CancelRecording;
import recording.usecases.GetRecording;
import recording.usecases.RecordingUpdate;
import recording.usecases.StopSeriesRecording;
import app.storage2.SessionManager;
import net.tortalix.ZapiErrorMapper;

import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

import kotlin.Unit;

import net.appmodule.osnatelTV.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents recording action stack.
 */
public class ProgramActionsPresenter extends RecordingPresenter<ConfirmationView> implements ProgramBottomSheetDialogFragment.BottomSheetListener {
    /**
     * Formats the undo message shown after a favorite is removed.
     */
    private final StringProvider stringProvider;
    private final FragmentManager fragmentManager;
    /**
     * Source of the flagged channel list subscribed to in attachViewAndLoadChannels; it is also
     * handed to the base presenter.
     */
    private final ChannelStore channelRepository;
    /**
     * Builds the bottom sheet from the current action list the first time the sheet is shown.
     */
    private final ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory bottomSheetFactory;
    /**
     * Receives the complete ordered list of channel ids on every favorites change.
     */
    private final ZapiService.FavoritesUpdater favoritesWriter;
    /**
     * Resolves the channel logo URL shown in the sheet header.
     */
    private final ChannelLogoUrlProvider logoProvider;
    /**
     * Supplies the channel title, via getTitle2, that goes into the undo message.
     */
    private final ChannelAvailability titleFormatter;

    /**
     * Created lazily by showBottomSheet and set back to null by dismissBottomSheet, so a dismissed
     * sheet is never reused and the next one is built from fresh actions.
     */
    private ProgramBottomSheetDialogFragment bottomSheet;

    /**
     * Latest channel list from the repository. It is empty until the first emission, and its order
     * decides the positions used in updateFavorite.
     */
    private List<ChannelData> channels = new ArrayList<>();

    /**
     * Holds the latest recording info so late subscribers get it at once; the value is absent when
     * the base presenter has none.
     */
    private BehaviorSubject<Optional<RecordingInfo>> recordingInfoSubject = BehaviorSubject.create();
    private Disposable channelsSubscription;
    /**
     * Action list from the most recent applyState, after the favorites entry may have been
     * prepended.
     */
    private List<RecordingState.RecordingAction> actions = new ArrayList<>();

    /**
     * Off by default. Only updateActions reads it, so a change shows up at the next applyState.
     */
    private boolean favoritesEnabled;
    /**
     * Receiver for info clicks. It also decides the flag passed to the sheet, and detach clears
     * it.
     */
    private SheetDismissListener sheetDismissListener;

    /**
     * Passes the shared dependencies on to the base presenter and keeps only those this class uses
     * itself. The string provider, channel store and title formatter go to both.
     */
    public ProgramActionsPresenter(RecordingDataSource recordingDataSource,
                                   RecordingUpdate recordingUpdate,
                                   StopSeriesRecording stopSeriesRecording,
                                   GetRecording getRecording,
                                   CancelRecording cancelRecording,
                                   FragmentManager fragmentManager,
                                   StringProvider stringProvider,
                                   ProgramAvailabilityChecker programAvailabilityChecker,
                                   ChannelStore channelRepository,
                                   ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory bottomSheetFactory, ZapiService.FavoritesUpdater favoritesWriter,
                                   LocalRecordingRepository localRecordingRepository, RecordingActionResolver recordingActionResolver,
                                   WatchManager seriesService, ZapiErrorMapper zapiErrorMapper,
                                   ChannelAvailability titleFormatter, LocalBroadcaster localBroadcaster,
                                   SeriesRecordingRepository recordingRepository, ChannelLogoUrlProvider logoProvider, FetchRemoteRecordingUseCase fetchRemoteRecordingUseCase,
                                   RemoveLocalRecordingUseCase removeLocalRecordingUseCase, CollidingRecordingsRepository collidingRecordingsRepository,
                                   LoadProgramInfoUseCase loadProgramInfoUseCase, SessionManager sessionManager, DefaultBrandConfig brandConfig) {
        super(recordingDataSource, recordingUpdate, stopSeriesRecording, getRecording, cancelRecording, stringProvider, programAvailabilityChecker, channelRepository,
                recordingActionResolver, seriesService, zapiErrorMapper, titleFormatter, localBroadcaster, recordingRepository, localRecordingRepository,
                fetchRemoteRecordingUseCase, removeLocalRecordingUseCase, collidingRecordingsRepository, loadProgramInfoUseCase, sessionManager, brandConfig);

        this.fragmentManager = fragmentManager;
        this.stringProvider = stringProvider;
        this.channelRepository = channelRepository;
        this.bottomSheetFactory = bottomSheetFactory;
        this.favoritesWriter = favoritesWriter;
        this.logoProvider = logoProvider;
        this.titleFormatter = titleFormatter;
    }

    @Override
    protected void applyState(RecordingState recordingState) {
        super.applyState(recordingState);
        // fromNullable turns a missing recording into an absent value instead of a null, so
        // subscribers also see the info being cleared.
        recordingInfoSubject.onNext(Optional.fromNullable(getRecordingInfo()));
        updateActions(recordingState.getActions());
    }

    /**
     * Inserts at index 0 of the given list itself rather than of a copy. Example: actions
     * [RECORD_PROGRAM] for a channel already marked favorite become [REMOVE_FROM_FAVORITES,
     * RECORD_PROGRAM]. With no channel, or with favorites disabled, the list is stored unchanged.
     */
    private void updateActions(List<RecordingState.RecordingAction> actions) {
        ChannelData channelInfo = getChannels();
        if (channelInfo != null && favoritesEnabled) {
            actions.add(0, channelInfo.isFavorite() ? RecordingState.RecordingAction.REMOVE_FROM_FAVORITES : RecordingState.RecordingAction.ADD_TO_FAVORITES);
        }

        this.actions = actions;
    }

    @Override
    protected void recordCurrentProgram(String source) {
        super.recordCurrentProgram(source);
        // Closing after the base call also covers a direct button press where no sheet exists;
        // dismissBottomSheet then returns early.
        dismissBottomSheet();
    }

    /**
     * Used by both playing-cancel confirmations. It goes through this class's
     * recordCurrentEpisode, which also closes the sheet, and then sends the recording-removed
     * broadcast.
     */
    private void cancelRecordingAndReload(String source) {
        recordCurrentEpisode(source);
        sendRecordingRemovedBroadcast();
    }


    /**
     * Hands the info click to the registered listener; without one, the click is ignored.
     */
    @Override
    public void onInfoClicked() {
        if (sheetDismissListener != null) {
            sheetDismissListener.onDismiss();
        }
    }

    /**
     * Routes a sheet selection. The cancel actions share recordCurrentEpisode with the episode
     * path, and the two disabled-reason actions only show a message. The playing variants wait for
     * the user to confirm, and any action not listed does nothing. Each view-dependent branch is
     * skipped while no view is attached.
     */
    @Override
    public void onActionSelected(RecordingState.RecordingAction action, String source) {
        switch (action) {
            case RECORD_PROGRAM:
            case RECORD_EPISODE:
                recordCurrentProgram(source);
                break;
            case CANCEL_RECORDING:
            case CANCEL_EPISODE: {
                recordCurrentEpisode(source);
                break;
            }
            case RECORD_SERIES: {
                recordSeries(source);
                break;
            }
            case CANCEL_SERIES: {
                cancelSeries(source);
                break;
            }
            case ADD_TO_FAVORITES: {
                setFavorite(true);
                break;
            }
            case REMOVE_FROM_FAVORITES: {
                setFavorite(false);
                break;
            }
            case RECORD_PROGRAM_DISABLED_REASON_LEGAL: {
                if (view != null) {
                    view.showRecordingError(R.string.recording_button_disabled_info_message);
                }
                break;
            }
            case RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT: {
                if (view != null) {
                    view.showRecordingError(R.string.recording_button_disabled_reason_timeshift);
                }
                break;
            }
            case CANCEL_RECORDING_PLAYING:
            case CANCEL_EPISODE_PLAYING: {
                if (view != null) {
                    // The lambda runs only if the user confirms the stop, so the cancel itself
                    // waits until then.
                    view.showSeriesStopConfirmation(() -> cancelRecordingPlaying(source));
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Needs an attached view plus a series id and a channel id. If any of these is missing,
     * nothing is deleted and the sheet stays open.
     */
    private void cancelSeries(String source) {
        Integer seriesId = getSeriesId();
        String channelId = getChannelId();
        if (hasView() && seriesId != null && channelId != null) {
            deleteSeriesRecording(seriesId, channelId, source);
            dismissBottomSheet();
        }
    }

    private void recordSeries(String source) {
        // The program id is only checked here, not passed on. Without it, or without a view, no
        // series recording is set and the sheet stays open.
        Long programId = getProgramId();
        if (hasView() && programId != null) {
            setSeriesRecording(false, source);
            dismissBottomSheet();
        }
    }

    /**
     * Clears the listener before dismissing so the closing sheet no longer holds this presenter.
     * It then drops the reference so showBottomSheet builds a new sheet with the current actions.
     */
    private void dismissBottomSheet() {
        if (bottomSheet == null) {
            return;
        }

        bottomSheet.setListener(null);
        bottomSheet.dismissSheet();
        bottomSheet = null;
    }

    /**
     * Appends the cid of every loaded channel, in list order, to channelNames and returns the
     * index of removeId, or -1 when removeId is null or absent. Example: cids [a, b, c] with
     * removeId b fill the list with [a, b, c] and return 1. If an id repeats, the last match wins.
     */
    private int collectChannelNames(List<String> channelNames, String removeId) {
        int budge = channels.size();
        int removeIndex = -1;
        for (int i = 0; i < budge; i++) {
            String channelName = channels.get(i).getCid();
            if (removeId != null && removeId.equals(channelName)) {
                removeIndex = i;
            }
            channelNames.add(channelName);
        }
        return removeIndex;
    }

    @Override
    protected void recordCurrentEpisode(String source) {
        super.recordCurrentEpisode(source);
        dismissBottomSheet();
    }

    private void setChannels(List<ChannelData> channels) {
        this.channels = channels;
    }

    /**
     * Attaches the view, then restarts the channel load. The old subscription is disposed first,
     * so a second attach never leaves two loads writing the channel list. Loading runs on the io
     * scheduler and results arrive on the main scheduler. An error is only logged, and the
     * previous list is kept.
     */
    public void attachViewAndLoadChannels(ConfirmationView view) {
        super.attach(view);

        if (channelsSubscription != null) {
            channelsSubscription.dispose();
        }

        channelsSubscription = channelRepository.getFlaggedChannels()
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(this::setChannels, e -> Logger.error(LOG_TAG, "channelsDataSource error", e));
    }

    @Override
    public void detach() {
        super.detach();
        sheetDismissListener = null;
        if (channelsSubscription != null) {
            channelsSubscription.dispose();
            channelsSubscription = null;
        }
    }

    /**
     * Typed as Observable so callers see only the stream; a new subscriber receives the latest
     * value at once.
     */
    public Observable<Optional<RecordingInfo>> getRecordingInfoSubject() {
        return recordingInfoSubject;
    }

    /**
     * Maps the playlist button. A plain checkmark acts through the episode path and a plus records
     * the program directly. A playing checkmark asks for confirmation first, and every stacked
     * state opens the sheet so the user picks from the full action list. The program id is not
     * used here.
     */
    @Override
    protected void recordProgramWithState(RecordingState.PlaylistButton playlistButtonState, Long programId, String programSource) {
        switch (playlistButtonState) {
            case CHECKMARK_PLAYING:
                if (view != null) {
                    view.showSeriesStopConfirmation(() -> cancelCheckedPlaying(programSource));
                }
                break;
            case CHECKMARK:
                recordCurrentEpisode(programSource);
                break;
            case PLUS:
                recordCurrentProgram(programSource);
                break;
            case CHECKMARK_STACKED:
            case CHECKMARK_STACKED_PLAYING:
            case PLUS_STACKED:
                showBottomSheet(programSource);
                break;
        }
    }

    /**
     * Returns Unit because the confirmation callback expects a Kotlin function result; this method
     * and cancelRecordingPlaying do the same work.
     */
    private Unit cancelCheckedPlaying(String programSource) {
        cancelRecordingAndReload(programSource);
        return Unit.INSTANCE;
    }

    private Unit cancelRecordingPlaying(String programSource) {
        cancelRecordingAndReload(programSource);
        return Unit.INSTANCE;
    }

    /**
     * Setting a listener before showBottomSheet changes the sheet's flag, since that flag is
     * computed from whether a listener is present.
     */
    public void setSheetDismissListener(SheetDismissListener sheetDismissListener) {
        this.sheetDismissListener = sheetDismissListener;
    }

    /**
     * Builds the sheet once, from the action list as it stands at that moment. A sheet already
     * added to the fragment manager is not shown again, while an existing sheet that is not added
     * is reshown with its original actions. The header uses the channel logo at DIMEN_84_48 on a
     * white background, and the fourth argument is true only when a dismiss listener is set.
     */
    public void showBottomSheet(String source) {
        if (bottomSheet == null) {
            bottomSheet = bottomSheetFactory.create(actions);
            bottomSheet.setListener(this);
        } else if (bottomSheet.isAdded()) {
            return;
        }
        ChannelData channel = getChannels();
        String logoUrl = logoProvider.getLogoUrl(channel, ChannelData.DIMEN_84_48, LogoBackColor.WHITE);

        BaseProgramBottomSheet bottomSheetInfo = new BaseProgramBottomSheet(getShowTitle(), getEpisodeTitle(), logoUrl, sheetDismissListener != null, source);
        bottomSheet.showSheet(fragmentManager, bottomSheetInfo);
    }

    public void setFavoritesEnabled(boolean favoritesEnabled) {
        this.favoritesEnabled = favoritesEnabled;
    }

    /**
     * Passes -1 to mean no remembered position, so updateFavorite falls back to the channel's
     * current index.
     */
    private void setFavorite(final boolean favorite) {
        updateFavorite(favorite, -1);
    }

    /**
     * Undo callback: marks the channel favorite again at the position it held before removal. It
     * returns Unit for the Kotlin callback.
     */
    private Unit restoreFavoriteAt(int index) {
        updateFavorite(true, index);
        return Unit.INSTANCE;
    }

    /**
     * Rebuilds the full id list instead of sending one change. Example: with loaded cids [a, b, c]
     * and channel b being removed, currentIndex is 1, the list becomes [a, c] and is written. Undo
     * then calls restoreFavoriteAt(1), which rebuilds the list without b and inserts b at 1 to
     * give [a, b, c] again, whether or not the loaded list has refreshed. Adding a channel that is
     * not loaded finds -1 both times and appends it.
     */
    private void updateFavorite(final boolean favorite, int oldBackupIndex) {
        if (view == null) {
            return;
        }
        List<String> cids = new ArrayList<>();
        String channelId = getChannelId();
        int currentIndex = collectChannelNames(cids, channelId);
        ChannelData channelInfo = getChannels();
        // Taking the channel out first means both add and remove start from a list without it, so
        // a re-add inserts a single copy.
        if (currentIndex != -1) {
            cids.remove(currentIndex);
        }
        // A remembered index wins over the current one; when neither exists, both stay -1.
        if (oldBackupIndex == -1) {
            oldBackupIndex = currentIndex;
        }

        // Put the channel back at its former position when that position is known, otherwise append it
        if (favorite && oldBackupIndex != -1 && oldBackupIndex >= 0 && oldBackupIndex <= cids.size()) {
            // Example: backup index 1 with [a, c] remaining gives [a, b, c]. An index of 4 with
            // only two ids left is past the end and falls to the append branch.
            cids.add(oldBackupIndex, channelId);
        } else if (favorite) {
            cids.add(channelId);
        }

        // Sent as one complete ordered list, so the positions in cids become the stored order.
        favoritesWriter.updateFavorites(cids);
        dismissBottomSheet();

        if (view == null) {
            return;
        }

        // Undo is offered only for removals with known channel info. It captures currentIndex, the
        // position before this removal, rather than oldBackupIndex.
        if (!favorite && channelInfo != null) {
            ConfirmationView confirmationView = (ConfirmationView) view;
            confirmationView.showConfirmation(
                    stringProvider.getFormattedString(R.string.undo_favorites_removed, titleFormatter.getTitle2(channelInfo)), () -> restoreFavoriteAt(currentIndex));
        }
    }
}
