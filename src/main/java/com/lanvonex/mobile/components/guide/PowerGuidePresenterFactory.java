/*
 * Builds a PowerGuidePresenter by passing its seventeen collaborators straight to the
 * package-private constructor, so callers outside the package can obtain one through this public
 * method. It holds no state and each call creates a new presenter; that constructor sets the
 * deep-link scheme and domain on the given matcher and takes the day-label format from the locale
 * helper.
 */
package com.lanvonex.mobile.components.guide;

import android.content.res.Resources;

import app.base.DefaultBrandConfig;
import app.channel.ChannelsDataProvider;
import app.channel.PreferenceManager;
import lib.tv.core.deeplink.DeepLinkMatcher;
import app.content.ChannelCursorMapper;
import app.content.ColorFormatter;
import app.content.LocaleHelper;
import app.content.UrlBuilderProvider;
import app.recording.actions.RecordingActionResolver;
import app.storage2.SessionManager;

import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.util.PixelConverter;
import com.lanvonex.core.util.ProgramAvailabilityChecker;

import inject.internal.Factory;

public final class PowerGuidePresenterFactory {
    /**
     * Each parameter has a distinct type, so passing the arguments in the wrong order fails to
     * compile rather than wiring a collaborator into the wrong slot.
     */
    public static PowerGuidePresenter create(SessionManager sessionManager, Resources resources, SessionRepository recordingService, ChannelsDataProvider baseChannelListModel, PixelConverter pixelConverter, ProgramAvailabilityChecker programAvailabilityChecker, ChannelCursorMapper channelCursorMapper, UrlBuilderProvider urlBuilderProvider, PreferenceManager preferenceManager, DeepLinkMatcher deepLinkMatcher, ColorFormatter colorFormatter, EpgRefreshTimer epgRefreshTimer, RecordingActionResolver recordingActionResolver, LocaleHelper localeHelper, LocalRecordingRepository localRecordingRepository, EpgUpdateScheduler epgUpdateScheduler, DefaultBrandConfig defaultBrandConfig) {
        return new PowerGuidePresenter(sessionManager, resources, recordingService, baseChannelListModel, pixelConverter, programAvailabilityChecker, channelCursorMapper, urlBuilderProvider, preferenceManager, deepLinkMatcher, colorFormatter, epgRefreshTimer, recordingActionResolver, localeHelper, localRecordingRepository, epgUpdateScheduler, defaultBrandConfig);
    }
}
