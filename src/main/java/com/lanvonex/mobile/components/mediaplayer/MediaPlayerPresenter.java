/*
 * Builds a MobileVideoControllerPresenter with its own BaseViewControllerState and binds it to a
 * MediaPlayerView inside the constructor, so the presenter is wired to its view as soon as it
 * exists. All playback and control behaviour comes from the base presenter; this subclass adds
 * only the constructor and the references it keeps.
 */
package com.lanvonex.mobile.components.mediaplayer;

import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.player.PlayerControlsStateFactory;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.core.util.TimerFactory;
import com.lanvonex.core.views.BaseViewControllerState;
import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.components.bottomsheet.TrackSelectionListener;
import app.content.Clock;
import app.content.ColorFormatter;
import app.content.LocalBroadcaster;
import app.content.TimeRange;
import javax.inject.Provider;

/**
 * The video controller presenter as PlayerModule.providePlayerPresenter builds it: the controller presenter over a
 * fresh control state, attached to the given view; it also holds the broadcaster, track-selection listener, colour
 * formatter, cast controller and image url builder it is given.
 */
public class MediaPlayerPresenter extends MobileVideoControllerPresenter {
    private final LocalBroadcaster localBroadcaster;
    /**
     * The same provider is also passed to the base presenter, which calls get on it when the media
     * menu opens.
     */
    private final Provider<TrackSelectionListener> selectionListenerProvider;
    private final ColorFormatter colorFormatter;
    private final CastController castController;
    private final ImageUrlBuilder imageUrlBuilder;

    /**
     * The base presenter receives availabilityChecker as its recordingChecker and timeouts as its
     * seekConfig; localBroadcaster, colorFormatter, castController and imageUrlBuilder stay in
     * this subclass only.
     */
    public MediaPlayerPresenter(MediaPlayerView view, LocalBroadcaster localBroadcaster,
                                ProgramAvailabilityChecker availabilityChecker, Clock clock, TimerFactory timerFactory,
                                Provider<TrackSelectionListener> selectionListenerProvider,
                                PlayerControlsStateFactory playerControlsStateFactory,
                                StreamInfoViewStateFactory streamInfoViewStateFactory, ColorFormatter colorFormatter,
                                CastController castController, EpgRepository2 epgRepository,
                                ImageUrlBuilder imageUrlBuilder, ChannelLogoUrlProvider channelLogoUrlProvider,
                                TimeRange timeouts) {
        // The state object is created here, so its buffering, dragging and playback location
        // belong to this presenter alone.
        super(new BaseViewControllerState(), availabilityChecker, clock, timerFactory, playerControlsStateFactory,
                streamInfoViewStateFactory, epgRepository, channelLogoUrlProvider, timeouts, selectionListenerProvider);
        this.localBroadcaster = localBroadcaster;
        this.selectionListenerProvider = selectionListenerProvider;
        this.colorFormatter = colorFormatter;
        this.castController = castController;
        this.imageUrlBuilder = imageUrlBuilder;
        // Runs last, after every field is assigned, so the view is bound to a fully built
        // presenter.
        attachView(view);
    }
}
