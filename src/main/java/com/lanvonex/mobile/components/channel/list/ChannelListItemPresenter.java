/*
 * Fills one channel row from a channel and its current program, and forwards series-recording and
 * sheet-dismiss callbacks to the row view and the program-info listener. attach must run before
 * bind, since every bind step writes to the stored view. bind then runs one step per row element
 * and hands the program to the ProgramActionsPresenter, and detach unhooks the callbacks. View
 * mode 3 hides the info panel, badge, episode title, replay icon, progress, favorite and
 * start-over elements, and shows the live logo instead. Other modes show those elements according
 * to the data.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.View;

import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.util.ProgramAvailabilityChecker;

import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelData;
import app.content.LegalTextBuilder;
import app.content.NetworkStatus;
import app.recording.actions.SeriesRecordingView;

import com.lanvonex.mobile.confirm.ConfirmationView;
import com.lanvonex.mobile.confirm.ProgramActionsPresenter;
import com.lanvonex.mobile.confirm.SheetDismissListener;

import kotlin.Pair;

import net.appmodule.osnatelTV.R;

public class ChannelListItemPresenter
        implements SeriesRecordingView, SheetDismissListener {

    private final NetworkStatus userStore;
    private final LegalTextBuilder resources;
    private final ProgramAvailabilityChecker coreUtils;
    private final ChannelLogoUrlProvider channelComponent;
    private final ChannelAvailability programRepository;
    private final ProgramActionsPresenter component;

    private ChannelItemView view;

    private ChannelListAdapter.ProgramInfoListener programInfoListener;

    private ProgramInfo programInfo;
    /**
     * Last view mode passed to bind; isLive reads it.
     */
    private int position;

    ChannelListItemPresenter(
            NetworkStatus userStore,
            LegalTextBuilder resources,
            ProgramActionsPresenter component,
            ProgramAvailabilityChecker coreUtils,
            ChannelLogoUrlProvider channelComponent,
            ChannelAvailability programRepository) {
        this.userStore = userStore;
        this.resources = resources;
        this.coreUtils = coreUtils;
        this.channelComponent = channelComponent;
        this.programRepository = programRepository;
        this.component = component;
        // Every presenter turns on favorites in its component when it is built.
        component.setFavoritesEnabled(true);
    }

    private void bindTitle(int position, ProgramInfo programInfo) {
        // Mode 3 hides the whole info panel; otherwise an invalid program shows the localized
        // not-available text instead of a title.
        if (position == 3) {
            view.setInfoPanelVisibility(View.GONE);
        } else {
            view.setInfoPanelVisibility(View.VISIBLE);

            final String title =
                    PowerGuide.INVALID_PROGRAM_INFO.equals(programInfo)
                            ? resources.getString(R.string.program_info_not_available)
                            : programInfo.getTitle();

            view.setProgramTitle(title);
        }
    }

    private void hideBadge(int position) {
        // Runs after bindLockIcon, so mode 3 hides the badge whatever availability decided.
        if (position == 3) {
            view.setBadgeVisibility(View.GONE);
        }
    }

    private void hideIcon(int viewMode) {
        if (viewMode == 3) {
            view.setIconVisibility(View.GONE);
        }
    }

    private boolean canWatch() {
        return userStore.isConnectedOrTv();
    }

    private void bindChannelName(ChannelData channelData) {
        view.setChannelName(programRepository.getTitle2(channelData));
    }

    private void bindLogo(ChannelData channel) {
        String imageUrl = channelComponent.createLogoUrl(
                channel,
                ChannelData.DIMEN_84_48,
                LogoBackColor.BLACK,
                false);

        view.setImageUrl(imageUrl);
    }

    private void bindLiveIndicator(int viewMode) {
        view.setLogoVisibility(viewMode ==
                3 ? View.VISIBLE
                : View.GONE);
    }

    private void bindStartOver(int viewMode, ChannelData channelData) {
        // Start-over is shown only for favorite channels outside mode 3.
        view.setStartOverVisibility(viewMode !=
                3
                && channelData.isFavorite() ? View.VISIBLE : View.GONE);
    }

    private void bindLockIcon(ChannelData channelData) {
        // The badge shows when the channel is not available under the current connectivity.
        view.setBadgeVisibility(
                programRepository.isAvailable2(channelData, canWatch()) ? View.GONE : View.VISIBLE);
    }

    private void bindRecordingIndicator(int viewMode) {
        view.setFavoriteVisibility(viewMode == 3
                ? View.GONE
                : View.VISIBLE);
    }

    private void bindProgress(int viewMode, ProgramInfo programInfo) {
        if (viewMode == 3) {
            view.setProgressVisibility(View.GONE);
            return;
        } else {
            view.setProgressVisibility(View.VISIBLE);
        }

        Float progress = programInfo.getProgress();
        // Invalid or progress-less programs keep the bar's space but hide it (INVISIBLE, not
        // GONE); a fraction of 0.426 becomes 42 after truncation.
        if (PowerGuide.INVALID_PROGRAM_INFO.equals(programInfo) || progress == null) {
            view.setProgressVisibility(View.INVISIBLE);
        } else {
            view.setProgress((int) (progress * 100));
            view.setProgressVisibility(View.VISIBLE);
        }
    }

    private void bindIcon(ChannelData channelData, ProgramInfo programInfo) {
        // The replay icon follows replayability; hideIcon runs afterwards, so mode 3 always hides
        // it.
        final boolean showIcon = coreUtils.isReplayable(channelData, programInfo);
        final int iconVisibility = showIcon ? View.VISIBLE : View.GONE;
        view.setIconVisibility(iconVisibility);
    }

    private void bindEpisodeTitle(int viewMode, ProgramInfo programInfo) {
        final String episodeTitle = programInfo.getEpisodeTitle();

        // A blank episode title, as the resource helper's isBlank judges it, hides the line.
        if (viewMode == 3
                || resources.isBlank(episodeTitle)) {
            view.setEpisodeTitleVisibility(View.GONE);
        } else {
            view.setEpisodeTitleVisibility(View.VISIBLE);
            view.setEpisodeTitle(episodeTitle);
        }
    }

    @Override
    public void setSeriesButtonText(int stat) {
        // SeriesRecordingView callback; the state goes to the row's setViewMode.
        view.setViewMode(stat);
    }

    @Override
    public void onDismiss() {
        // Reports the bound program when the sheet closes; setProgramInfoListener must have been
        // called first.
        programInfoListener.onProgramInfoSelected(programInfo);
    }

    /**
     * Links the row view to this presenter and its component; needed before bind.
     */
    void attach(ChannelItemView view) {
        this.view = view;
        component.attachViewAndLoadChannels(view);
        component.setEpisodeRecordingView(this);
        component.setSheetDismissListener(this);
    }

    public void bind(Pair<ChannelData, ProgramInfo> pair, int viewMode) {
        ChannelData channelData = pair.getFirst();
        ProgramInfo programInfo = pair.getSecond();
        position = viewMode;
        this.programInfo = programInfo;

        // Order matters: hideBadge and hideIcon follow the steps that set those views, so mode 3
        // overrides them.
        bindLogo(channelData);
        bindChannelName(channelData);
        bindLockIcon(channelData);
        bindLiveIndicator(viewMode);
        bindStartOver(viewMode, channelData);
        bindRecordingIndicator(viewMode);
        hideBadge(viewMode);
        bindTitle(viewMode, programInfo);
        bindEpisodeTitle(viewMode, programInfo);
        bindIcon(channelData, programInfo);
        hideIcon(viewMode);
        bindProgress(viewMode, programInfo);
        component.setShow(programInfo);
    }

    void detach() {
        // Undoes the hook-ups made in attach; the view field itself is kept.
        component.detach();
        component.setEpisodeRecordingView(null);
        component.setSheetDismissListener(null);
    }

    @Override
    public void setSeriesButtonIcon(int stat) {
        // Routes the series icon state to the row's selected state.
        view.setSelectedState(stat);
    }

    @Override
    public void showSeriesButton() {
    }

    @Override
    public void hideSeriesButton() {
    }

    boolean isLive() {
        return position == 3;
    }

    void setFilter(String cid) {
        // Opens the component's bottom sheet for the given cid.
        component.showBottomSheet(cid);
    }

    void setProgramInfoListener(ChannelListAdapter.ProgramInfoListener programInfoListener) {
        this.programInfoListener = programInfoListener;
    }

    /**
     * Row view contract; as a ConfirmationView it can also be attached to the component.
     */
    interface ChannelItemView extends ConfirmationView {
        void setChannelName(String title);

        void setProgramTitle(String description);

        void setProgress(int progress);

        void setProgressVisibility(int visibility);

        void setImageUrl(String imageUrl);

        void setInfoPanelVisibility(int visibility);

        void setLogoVisibility(int visibility);

        void setFavoriteVisibility(int visibility);

        void setIconVisibility(int visibility);

        void setBadgeVisibility(int visibility);

        void setSelectedState(int state);

        void setStartOverVisibility(int visibility);

        void setEpisodeTitle(String episodeTitle);

        void setEpisodeTitleVisibility(int visibility);

        void setViewMode(int state);
    }

}
