/*
 * Drives a web-based TV programme guide by turning channel lists, EPG blocks and recording markers
 * into javascript: URLs that GuideView.loadUrl runs inside the guide page. onCreate builds the day
 * labels and the allowed time range, then loads the page; onStart wires listeners for channels,
 * recordings and local recordings, which feed the channel JSON or pushPvrPrograms. EPG blocks are
 * requested through EpgUpdateScheduler and come back through onNewIntent, where the first block
 * after a page load runs the full setup script and later blocks are sent as incremental updates.
 * The day picker and page scrolling stay in step through dayIndexMap and the ignoreNextSelection
 * flag.
 */
package com.lanvonex.mobile.components.guide;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.model.EpgTimeblock;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.domain.SessionInfo;
import com.lanvonex.core.service.response.EpgDataContainer;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.util.PixelConverter;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo;

import io.reactivex.disposables.Disposable;

import d.e.coroutines.Logger;
import app.rx.schedulers.SchedulerProvider;
import app.base.DefaultBrandConfig;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataGroup;
import app.channel.ChannelsDataProvider;
import app.channel.PreferenceManager;
import lib.tv.core.data.RecordingsUpdates;
import lib.tv.core.deeplink.DeepLinkMatcher;
import app.content.ChannelCursorMapper;
import app.content.ColorFormatter;
import app.content.LocaleHelper;
import app.content.UrlBuilderProvider;
import lib.tv.core.presenter.BasePresenter;
import app.recording.actions.RecordingActionResolver;
import app.storage2.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.appmodule.osnatelTV.R;

import org.json.JSONArray;

public class PowerGuidePresenter extends BasePresenter<PowerGuidePresenter.GuideView>
        implements ChannelsDataProvider.Listener, RecordingsUpdates.Listener {
    private static final String TAG = "c";

    private final SessionManager session;
    private final Resources resources;
    private final SessionRepository recordingService;
    private final ChannelsDataProvider channelLoader;
    private final PixelConverter dimensions;
    private final ProgramAvailabilityChecker configProvider;
    private final ChannelCursorMapper jsonBuilder;
    private final UrlBuilderProvider deepLinkResolver;
    private final PreferenceManager recordingsLoader;
    private final DeepLinkMatcher deepLinkMatcher;
    private final ColorFormatter colorFormatter;
    /**
     * Gates page reloads: its needsRefresh is true once more than 7,200,000 ms have passed since
     * the last markRefreshed.
     */
    private final EpgRefreshTimer loaderThrottle;
    private final RecordingActionResolver seriesRecordingChecker;
    private final LocaleHelper localeProvider;
    private final LocalRecordingRepository localRecordingRepository;
    private final EpgUpdateScheduler epgRequestManager;
    private final DefaultBrandConfig regionProvider;

    private final SimpleDateFormat timeFormat;
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd.MM HH:mm", Locale.getDefault());
    /**
     * One label per day from seven days back; index 7 is today, matching the values in
     * dayIndexMap.
     */
    private ArrayList<String> dayLabels;

    /**
     * Maps each day's midnight, in epoch seconds, to its label index; null until initDayLabels
     * runs with a view attached.
     */
    private TreeMap<Long, Integer> dayIndexMap = null;
    private Map<String, ChannelData> channelMap = null;

    /**
     * Bounds of the allowed EPG range in epoch seconds; requests wholly outside them become edge
     * notifications instead of fetches.
     */
    private long firstAvailableSecond;
    private long lastAvailableSecond;
    /**
     * Program ids from local recordings; merged with recordingProgramIds when markers are pushed
     * to the page.
     */
    private Set<Long> pvrProgramIds = new HashSet<>();
    private Set<Long> recordingProgramIds = new HashSet<>();
    private Set<Long> seriesRecordingProgramIds = new HashSet<>();

    /**
     * JSON for the current channel groups; while null, requestEpgBlock drops every request and
     * updatePowerGuide sends no EPG data.
     */
    private String channelsJson = null;
    /**
     * Null means the page has not been set up yet, so the next arriving block runs initJavascript
     * instead of an incremental update.
     */
    private EpgDataContainer powerGuideData = null;
    private Integer currentDayIndex = null;
    /**
     * Set by scrollToDay so the next onItemSelected call, raised by that programmatic change, is
     * ignored.
     */
    private boolean ignoreNextSelection = false;
    /**
     * True only after the setup script has run; pushPvrPrograms sends nothing before that.
     */
    private boolean jsInitialized = false;
    private boolean favoritesOnly;
    private boolean channelsLoaded;
    /**
     * Last total channel count; onChannelsChanged compares only this number to decide whether to
     * rebuild the channel JSON.
     */
    private int channelCount = 0;
    private Disposable localRecordingsSubscription;

    PowerGuidePresenter(SessionManager session, Resources resources, SessionRepository recordingService,
                        ChannelsDataProvider channelLoader, PixelConverter dimensions,
                        ProgramAvailabilityChecker configProvider, ChannelCursorMapper jsonBuilder,
                        UrlBuilderProvider deepLinkResolver, PreferenceManager recordingsLoader,
                        DeepLinkMatcher deepLinkMatcher, ColorFormatter colorFormatter,
                        EpgRefreshTimer loaderThrottle, RecordingActionResolver seriesRecordingChecker,
                        LocaleHelper localeProvider, LocalRecordingRepository localRecordingRepository,
                        EpgUpdateScheduler epgRequestManager, DefaultBrandConfig regionProvider) {
        this.session = session;
        this.resources = resources;
        this.recordingService = recordingService;
        this.channelLoader = channelLoader;
        this.dimensions = dimensions;
        this.configProvider = configProvider;
        this.jsonBuilder = jsonBuilder;
        this.deepLinkResolver = deepLinkResolver;
        this.recordingsLoader = recordingsLoader;
        this.deepLinkMatcher = deepLinkMatcher;
        this.colorFormatter = colorFormatter;
        this.loaderThrottle = loaderThrottle;
        this.seriesRecordingChecker = seriesRecordingChecker;
        this.localeProvider = localeProvider;
        // The day-label format comes from the locale helper; initDayLabels formats with it and
        // onItemSelected parses its output back.
        this.timeFormat = localeProvider.createDateFormat();
        this.localRecordingRepository = localRecordingRepository;
        this.epgRequestManager = epgRequestManager;
        this.regionProvider = regionProvider;

        // The matcher is configured here so that handleDeepLink can recognise program and channel
        // links in this app's scheme.
        deepLinkMatcher.setDomain("tvguide.example");
        deepLinkMatcher.setScheme("lanvonex");
    }

    @Override
    public void onStart() {
        super.onStart();

        Logger.debug(TAG, "GUIDE onStart: initializing channel loader");
        // The page is reloaded only after more than two hours; the timer is then restamped so the
        // next reload is again two hours away.
        if (loaderThrottle.needsRefresh()) {
            loadGuidePage();
            loaderThrottle.reset();
            loaderThrottle.markRefreshed();
        }

        // Cached recordings are applied at once, then the cache is cleared; later changes arrive
        // through onRecordingsUpdated.
        recordingsLoader.addListener(this);
        if (recordingsLoader.getRecordingCount() > 0) {
            updateRecordings(new ArrayList<>(recordingsLoader.getRecordings()));
        }
        recordingsLoader.clear();

        // Channels already held by the loader are shown immediately instead of waiting for load()
        // to report them.
        channelLoader.addListener(this);
        if (!channelLoader.getAllChannelList().isEmpty()) {
            onChannelsChanged(channelLoader);
        }
        channelLoader.load();

        loadLocalRecordings();
    }

    public void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // Order matters: initDayLabels fills dayIndexMap, which selectDayForTime needs, and
        // setEpgRange must set the bounds before any requestPowerGuide call.
        jsInitialized = false;
        channelsLoaded = false;
        initDayLabels();
        selectDayForTime(Calendar.getInstance().getTimeInMillis());
        setEpgRange();

        loaderThrottle.reset();
        loadGuidePage();
        loaderThrottle.markRefreshed();
    }

    public void onItemSelected(int dayIndex) {
        Logger.debug(TAG, "onItemSelected: " + dayIndex + ", " + Boolean.toString(ignoreNextSelection));
        // Swallows the selection callback produced by scrollToDay, so a programmatic day change
        // does not trigger a second EPG request.
        if (ignoreNextSelection) {
            ignoreNextSelection = false;
            return;
        }

        // Indices past the last label are ignored; with 22 labels, 22 and above return here.
        if (dayIndex >= dayLabels.size()) {
            return;
        }

        Calendar selectedDateTime = Calendar.getInstance();

        try {
            selectedDateTime = Calendar.getInstance();
            // The label is parsed back to a date and given the current hour, so the request
            // targets the same time of day on the chosen date.
            selectedDateTime.setTime(timeFormat.parse(dayLabels.get(dayIndex)));
            selectedDateTime.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));


            // The parsed date takes the current year, shifted by one across a year end: in
            // December, a January label moves to the next year; in January, a December label moves
            // to the previous one.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
            int selectedMonth = selectedDateTime.get(Calendar.MONTH);
            if (currentMonth == Calendar.DECEMBER && selectedMonth == Calendar.JANUARY) {
                year += 1;
            } else if (currentMonth == Calendar.JANUARY && selectedMonth == Calendar.DECEMBER) {
                year -= 1;
            }
            selectedDateTime.set(Calendar.YEAR, year);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Long blockStart = EpgTimeblock.getBlockStart(selectedDateTime.getTimeInMillis());
        Long blockEnd = EpgTimeblock.getBlockEnd(selectedDateTime.getTimeInMillis());

        // The true flag marks this request as coming from a date pick.
        requestEpgBlock(blockStart, blockEnd, true);
    }

    @Override
    public void onChannelsChanged(ChannelsDataProvider channelListModel) {
        GuideView view = getView();
        Logger.debug(TAG, "dataChanged: " + (favoritesOnly ? "FAVORITES" : "ALL"));
        if (view == null) {
            return;
        }

        // Favorites mode counts only favorite groups, so an empty favorites list shows the empty
        // state even when other channels exist.
        final List<ChannelDataGroup> groups = favoritesOnly ? channelListModel.favoriteChannelGroups() : channelListModel.channelGroups();

        int size = 0;
        for (ChannelDataGroup group : groups) {
            size += group.getChannelDataList().size();
        }
        if (favoritesOnly && size == 0) {
            view.showNoFavorites();
        }
        // An unchanged total count is treated as no change, so nothing below runs.
        if (channelCount == size) {
            return;
        }

        channelCount = size;
        channelMap = channelListModel.getChannelMap();
        // Clearing the EPG data makes the next arriving block reinitialise the page with the new
        // channel JSON.
        powerGuideData = null;
        channelsJson = jsonBuilder.toJson(groups);

        refreshChannels();

        // A fresh block is requested only once the page has signalled that channels are loaded;
        // earlier, onChannelsLoaded() makes that request itself.
        if (channelsLoaded) {
            requestCurrentBlock();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final String action = intent.getAction();
        final Bundle extras = intent.getExtras();


        if (getView() == null || action == null || extras == null) {
            return;
        }

        // EPG blocks requested through EpgUpdateScheduler come back as a parcelable in an intent
        // carrying this action.
        if ("com.lanvonex.player.service.event.POWER_GUIDE_JSON".equals(action)) {
            EpgDataContainer powerGuide = extras.getParcelable("com.lanvonex.player.service.extra.POWER_GUIDE_JSON");
            handlePowerGuideData(powerGuide);
        }
    }

    public void onScrolled(long scrollLeft, long scrollRight) {
        if (dayIndexMap == null || currentDayIndex == null) {
            return;
        }

        // The right scroll edge decides the day, so a day becomes current as soon as its start
        // comes into view on the right side.
        int newDayIndex = findDayIndex(dayIndexMap, scrollRight);

        // The picker is moved only when the day changes, and currentDayIndex records it so later
        // scrolls within the same day do nothing.
        if (newDayIndex != currentDayIndex) {
            scrollToDay(newDayIndex);
            currentDayIndex = newDayIndex;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        channelLoader.removeListener(this);
        recordingsLoader.removeListener(this);
        // Stamping on stop makes the two-hour window count from leaving the guide, so returning
        // sooner keeps the loaded page.
        loaderThrottle.markRefreshed();

        if (localRecordingsSubscription != null) {
            localRecordingsSubscription.dispose();
        }
    }

    /**
     * Returns the day that contains currentSecond, which is the index just before the first day
     * start at or after it. With day starts s0..s21, a second between s3 and s4 gives 3, and a
     * second exactly at s4 also gives 3. Before s0 the raw -1 is clamped to 0. After s21 the loop
     * finds nothing and the last index, 21, is returned.
     */
    int findDayIndex(TreeMap<Long, Integer> dateSecondsMap, long currentSecond) {
        // TreeMap keys iterate in ascending order, so the first key not below currentSecond is the
        // next day start.
        for (Long epgSeconds : dateSecondsMap.keySet()) {
            if (currentSecond <= epgSeconds) {
                final int rawIndex = dateSecondsMap.get(epgSeconds) - 1;

                if (rawIndex >= 0) {
                    return dateSecondsMap.get(epgSeconds) - 1;
                } else {
                    return 0;
                }
            }
        }

        /*
         * If there is no day start at or after the
         * given second, return last item
         */
        final int lastIndex = dateSecondsMap.isEmpty() ? 0 : dateSecondsMap.lastEntry().getValue();
        Logger.debug(TAG, "index of " + currentSecond + " is " + lastIndex);
        return lastIndex;
    }

    @Override
    public void onChannelsLoaded(ChannelsDataProvider channelsDataProvider) {
        // The listener callback forwards to onChannelsChanged; the no-argument overload below is a
        // separate signal that enables block requests.
        onChannelsChanged(channelsDataProvider);
    }

    void onChannelsLoaded() {
        // This flag gates requestCurrentBlock and pushPvrPrograms; until it is set, neither does
        // anything.
        channelsLoaded = true;
        requestCurrentBlock();
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionInfo sessionInfo = session.getSession();
        // EPG defaults are refreshed only for a logged-in session that is eligible for recording.
        if (sessionInfo != null && sessionInfo.isLoggedIn() && sessionInfo.isRecordingEligible()) {
            recordingService.refreshEpgDefault();
        }
        refreshChannels();
    }

    public void selectCurrentBlock() {
        // Requests the block around the current time as if it had been picked in the day selector.
        Long blockStart = EpgTimeblock.getBlockStart(Calendar.getInstance().getTimeInMillis());
        Long blockEnd = EpgTimeblock.getBlockEnd(Calendar.getInstance().getTimeInMillis());

        requestEpgBlock(blockStart, blockEnd, true);
    }

    // -------------------------------------
    // RecordingsUpdates.Listener
    // -------------------------------------

    @Override
    public void onRecordingsUpdated(
            List<RecordingInfo> recordings,
            Map<Long, RecordingInfo> programIdToRecording,
            Map<Long, RecordingInfo> seriesProgramIdToRecording) {
        updateRecordings(recordings);
    }

    void handleDeepLink(String url) {
        GuideView guideView = getView();
        if (guideView == null) {
            return;
        }

        // Program links carry the channel in the cid query parameter and the numeric program id as
        // the last path segment; Long.parseLong throws NumberFormatException if that segment is
        // not a number.
        if (deepLinkMatcher.isProgramLink(url)) {
            Uri uri = deepLinkResolver.createBuilderFrom(url).build();
            String channelId = uri.getQueryParameter("cid");
            long programId = Long.parseLong(uri.getLastPathSegment());

            Uri targetUri = deepLinkMatcher.buildProgramUri(channelId, programId);
            getView().openDetails(targetUri, Tracking.Screen.GUIDE);
        } else if (deepLinkMatcher.isChannelLink(url)) {
            // Channel links use the last path segment as the channel id; a URL matching neither
            // kind is ignored.
            guideView.showLoadingIndicator();

            Uri uri = deepLinkResolver.createBuilderFrom(url).build();
            String channelId = uri.getLastPathSegment();
            guideView.openChannelDetails(channelId, Tracking.Screen.GUIDE);
        }
    }

    private void refreshChannels() {
        GuideView guideView = getView();

        if (guideView == null) {
            return;
        }

        // Channels are shown only once a non-empty channel map has arrived.
        if (channelMap != null && !channelMap.isEmpty()) {
            guideView.showChannels();
        }
    }

    private void initDayLabels() {
        // Without a view nothing is built, leaving dayLabels and dayIndexMap null.
        if (getView() == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // Labels are formatted in the calendar's default time zone so they match the midnights
        // stored as keys.
        timeFormat.setTimeZone(calendar.getTimeZone());
        dayLabels = new ArrayList<>(21);
        TreeMap<Long, Integer> dayIndex = new TreeMap<>();

        // Starts at midnight seven days back; with the seconds field cleared, the division by 1000
        // drops the leftover milliseconds.
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // The loop runs for i = 0 through 21, so 22 days are built: seven past days, today at
        // index 7, and fourteen days ahead.
        for (int i = 0; i <= 7 * 3; ++i) {
            dayLabels.add(timeFormat.format(calendar.getTime()));
            dayIndex.put(calendar.getTimeInMillis() / 1000, i);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        String[] temp = dayLabels.toArray(new String[dayLabels.size()]);
        this.dayIndexMap = dayIndex;

        getView().setDayLabels(temp);
    }

    private int toDp(int dim) {
        // Converts a dimension resource to a dp value for the page's typography settings.
        return dimensions.pxToDp(resources.getDimensionPixelSize(dim));
    }

    /**
     * Requires powerGuideData to be set, because the script embeds its start, end and JSON.
     */
    private void initJavascript() {
        final String options = buildOptionsScript();

        getView().loadUrl(options);
        // Set before pushPvrPrograms, which sends nothing until this is true.
        jsInitialized = true;

        Logger.debug(TAG, "jsi: INIT initJavascript with block " +
                " from " + formatTimestamp(powerGuideData.getStart()) +
                " to " + formatTimestamp(powerGuideData.getEnd()));

        pushPvrPrograms();
    }

    private String buildOptionsScript() {
        final Locale locale = localeProvider.getLocale();

        // Runs in one load, in order: style, locale and logo options, replay and PVR flags,
        // channels, the first EPG block, then init and a size update.
        return "javascript:lanvonexGuide.setOptions({ " +
                "colors: {" +
                "C0:" + colorToJs(R.color.nuance0) + "," +
                "C10:" + colorToJs(R.color.nuance10) + "," +
                "C20:" + colorToJs(R.color.nuance20) + "," +
                "C30:" + colorToJs(R.color.nuance30) + "," +
                "C40:" + colorToJs(R.color.nuance40) + "," +
                "C70:" + colorToJs(R.color.nuance70) + "," +
                "C80:" + colorToJs(R.color.nuance80) + "," +
                "C90:" + colorToJs(R.color.nuance90) + "," +
                "C100:" + colorToJs(R.color.nuance100) + "," +
                "B100:" + colorToJs(R.color.b100) + "," +
                "B100G: {start:" + colorToJs(R.color.b100g_start) + ",end:" + colorToJs(R.color.b100g_end) + "}," +
                "B200:" + colorToJs(R.color.b200) + "," +
                "S100:" + colorToJs(R.color.s100) + "," +
                "S200:" + colorToJs(R.color.s200) + "," +
                "S300:" + colorToJs(R.color.s300) + "," +
                "S400:" + colorToJs(R.color.s400) +
                "}," +
                "typography: {" +
                "fontFamily: 'Appfont, \"Helvetica Neue\", Helvetica, sans-serif'," +
                "xs:" + toDp(R.dimen.text_size_xs) + "," +
                "s:" + toDp(R.dimen.text_size_s) + "," +
                "m:" + toDp(R.dimen.text_size_m) + "," +
                "l:" + toDp(R.dimen.text_size_l) + "," +
                "xl:" + toDp(R.dimen.text_size_xl) +
                "}," +
                "i18n: {" +
                "favorites: '" + resources.getString(R.string.favorites) + "'," +
                "no_info: '" + resources.getString(R.string.program_info_not_available) + "'" +
                "}," +
                "pixelsPerMinute: " + Integer.toString(resources.getInteger(R.integer.guide_pixel_per_minute)) + ", " +
                "disableGroups: " + false + "," +
                "enableShadow: " + true + "," +
                "locale: '" + locale.getLanguage() + "-" + locale.getCountry() + "'," +
                "logoBaseUrl: '" + session.getLogoBaseUrl() + "'" +
                "});" +
                "lanvonexGuide.setReplay(" + getReplayEligibleFlag() + ", " + getPvrCountryFlag() + ");" +
                "lanvonexGuide.setChannels(" + channelsJson + ");" +
                "lanvonexGuide.setPowerGuide(" + powerGuideData.getStart() + ", " + powerGuideData.getEnd() + ", " + powerGuideData.getPowerGuideJsonString() + ");" +
                "lanvonexGuide.init();" +
                "lanvonexGuide.updateSize();";
    }

    // Timestamps are left out of the log output.
    private String formatTimestamp(long timestampInSeconds) {
        return "";
    }

    private void handlePowerGuideData(EpgDataContainer powerGuide) {
        if (getView() == null || powerGuide == null) {
            return;
        }

        // The first block after a page load or a channel change sets up the page; later blocks are
        // sent as incremental updates.
        if (powerGuideData == null) {
            powerGuideData = powerGuide;
            initJavascript();
        } else {
            updatePowerGuide(
                    Long.toString(powerGuide.getStart()),
                    Long.toString(powerGuide.getEnd()),
                    powerGuide.getPowerGuideJsonString(),
                    powerGuide.isReset()
            );
        }

        // Progress shown by requestPowerGuide is hidden here, once the data has arrived.
        getView().hideProgress();
    }

    public void requestCurrentBlock() {
        // Nothing is requested until onChannelsLoaded() has marked the page ready for channels.
        if (!channelsLoaded) {
            return;
        }

        final long now = Calendar.getInstance().getTimeInMillis();
        final long start = (long) EpgTimeblock.getBlockStart(now);
        final long end = (long) EpgTimeblock.getBlockEnd(now);

        Logger.debug(TAG, "channel loader will request powerguide for " + start + " to " + end);
        requestPowerGuide(start, end);
    }

    public void requestPowerGuide(long start, long end) {
        if (getView() == null) {
            return;
        }

        getView().showProgress();
        Logger.debug(TAG, "jsi:  REQUEST requestPowerGuide for block " + formatTimestamp(start) + " to " + formatTimestamp(end));

        // A block that ends before the range, or starts after it, is not fetched; the page is told
        // it reached that edge instead.
        if (end < firstAvailableSecond) {
            Logger.debug(TAG, "GUIDE setLeftEdge");
            notifyReachedLeftEdge(start, end);
        } else if (start > lastAvailableSecond) {
            Logger.debug(TAG, "GUIDE setRightEdge");
            notifyReachedRightEdge(start, end);
        } else {
            requestEpgBlock(start, end, false);
        }
    }

    private void setEpgRange() {
        // EPG range: 7 days in the past to 14 days in the future, at the current hour
        Calendar first = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        // Both bounds use the current hour: at 14:35 the range runs from 14:00:00 seven days
        // earlier to 14:00:00 fourteen days later, stored as epoch seconds.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        first.add(Calendar.DAY_OF_YEAR, -7);
        first.set(Calendar.HOUR_OF_DAY, hour);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        firstAvailableSecond = first.getTimeInMillis() / 1000;

        last.add(Calendar.DAY_OF_YEAR, 14);
        last.set(Calendar.HOUR_OF_DAY, hour);
        last.set(Calendar.MINUTE, 0);
        last.set(Calendar.SECOND, 0);
        lastAvailableSecond = last.getTimeInMillis() / 1000;

        Logger.debug(TAG, "GUIDE setEpgRange firstAvailableSecond=" + firstAvailableSecond + ", lastAvailableSecond=" + lastAvailableSecond);
    }

    private void loadGuidePage() {
        // Clearing the data makes the next EPG block run the full setup against the freshly loaded
        // page; a view must be attached, because getView() is used unchecked.
        powerGuideData = null;

        getView().loadUrl("file:///android_asset/index.html");
    }

    private void selectDayForTime(long time) {
        // Milliseconds are converted to seconds to match the keys of dayIndexMap; before
        // initDayLabels has run, nothing happens.
        final long second = time / 1000l;

        if (dayIndexMap != null) {
            currentDayIndex = findDayIndex(dayIndexMap, second);
            scrollToDay(currentDayIndex);
        }
    }

    private void scrollToDay(int dayIndex) {
        if (getView() == null) {
            return;
        }

        // The flag is set only when the index really changes, so only one onItemSelected call is
        // skipped.
        if (getView().getCurrentIndex() != dayIndex) {
            ignoreNextSelection = true;
            getView().setCurrentIndex(dayIndex);
        }
    }

    private void updatePowerGuide(String start, String end, String powerGuideJson, boolean reset) {
        if (getView() == null) {
            return;
        }

        if (channelsJson != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("javascript:");

            // A blank JSON string sends a bare javascript: URL; when reset is true, a fourth
            // argument of true is passed to setPowerGuide.
            if (powerGuideJson != null && !powerGuideJson.trim().equals("")) {
                builder.append("lanvonexGuide.setPowerGuide(");
                builder.append(start + ", " + end + ", ");
                builder.append(powerGuideJson);
                if (reset) {
                    builder.append(", " + Boolean.toString(true));
                }
                builder.append(");");
            }
            getView().loadUrl(builder.toString());
            Logger.debug(TAG, "jsi: " + (reset ? "RE" : "") + "SET setJsPowerGuide from " + formatTimestamp(Long.parseLong(start)) + " to " + formatTimestamp(Long.parseLong(end)) + " with json " + powerGuideJson);
        }

        // Markers are sent again after each block, but only when some recording ids are known.
        if (!recordingProgramIds.isEmpty() || !pvrProgramIds.isEmpty()) {
            pushPvrPrograms();
        }
    }

    private void pushPvrPrograms() {
        if (getView() == null) {
            return;
        }

        if (!channelsLoaded || !jsInitialized) {
            return;
        }

        // Server recordings and local recordings are merged into one set, so an id in both is sent
        // once: {5, 9} and {9, 12} give three ids, in no fixed order.
        Set<Long> programIds = new HashSet<>();
        programIds.addAll(recordingProgramIds);
        programIds.addAll(pvrProgramIds);

        JSONArray jsonArray = new JSONArray(programIds);
        String array = jsonArray.toString();
        JSONArray seriesRecordingsJson = new JSONArray(seriesRecordingProgramIds);
        String seriesRecordingsArray = seriesRecordingsJson.toString();

        Logger.debug(TAG, "jsi:  setJsPvrPrograms: " + array);
        getView().loadUrl("javascript:lanvonexGuide.setPvrPrograms(" + array + "," + seriesRecordingsArray + ");");
    }

    private void requestEpgBlock(long blockStart, long blockEnd, boolean dateClicked) {
        // Requests are dropped until channel JSON exists, since the page cannot place programs
        // without channels.
        if (channelsJson == null) {
            return;
        }

        // The third argument is always true; the last one marks requests from a date pick.
        epgRequestManager.enqueueUpdate(blockStart, blockEnd, true, dateClicked);
    }

    private void notifyReachedLeftEdge(long start, long end) {
        if (getView() == null) {
            return;
        }
        getView().loadUrl("javascript:lanvonexGuide.reachedLeftEdge(" + start + ", " + end + ");");
    }

    private void notifyReachedRightEdge(long start, long end) {
        final GuideView guideView = getView();
        if (guideView == null) {
            return;
        }
        guideView.loadUrl("javascript:lanvonexGuide.reachedRightEdge(" + start + ", " + end + ");");
    }

    private String colorToJs(int colorRes) {
        // Wraps the formatted hex color in single quotes so it can be used as a JavaScript string
        // literal.
        return "'" + colorFormatter.formatHexColor(resources.getColor(colorRes)) + "'";
    }

    private void updateRecordings(List<RecordingInfo> recordingsInfo) {
        // Both sets are cleared first, so null input leaves them empty and returns without pushing
        // anything to the page.
        recordingProgramIds.clear();
        seriesRecordingProgramIds.clear();

        if (recordingsInfo == null) {
            return;
        }

        for (RecordingInfo recordingInfo : recordingsInfo) {
            // Entries with a program id of zero or less are skipped.
            if (recordingInfo.getProgramId() <= 0) {
                continue;
            }

            recordingProgramIds.add(recordingInfo.getProgramId());

            // An id is marked as a series recording only when the recording is series-eligible and
            // the resolver reports the series as recorded.
            if (recordingInfo.isSeriesRecordingEligible() && seriesRecordingChecker.isSeriesRecorded(recordingInfo)) {
                seriesRecordingProgramIds.add(recordingInfo.getProgramId());
            }
        }

        pushPvrPrograms();
    }

    private String getPvrCountryFlag() {
        String region = session.getSession().getServiceRegionCountry();

        // The region is upper-cased before it is looked up in the configured country list; a null
        // region gives false.
        if (region == null || !regionProvider.getCountries().contains(region.toUpperCase())) {
            return Boolean.toString(false);
        } else {
            return Boolean.toString(true);
        }
    }

    private String getReplayEligibleFlag() {
        // Without a session the replay flag is false.
        if (session == null || session.getSession() == null) {
            return Boolean.toString(false);
        }

        return Boolean.toString(session.getSession().isReplayEligible());
    }

    private void loadLocalRecordings() {
        if (!session.isLocalRecordingEligible()) {
            return;
        }

        // Any earlier subscription is disposed first, so repeated onStart calls do not stack
        // subscriptions.
        if (localRecordingsSubscription != null) {
            localRecordingsSubscription.dispose();
        }

        localRecordingsSubscription = localRecordingRepository.localRecordings(true)
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(
                        this::onLocalRecordings,
                        e -> Logger.error(TAG, "Problem loading local recordings", e)
                );
    }

    private void onLocalRecordings(List<ProgramRecorderInfo> recordings) throws Exception {
        // Each emission replaces the whole set of local program ids rather than adding to it.
        pvrProgramIds.clear();
        for (ProgramRecorderInfo recording : recordings) {
            pvrProgramIds.add(recording.getProgramId());
        }

        pushPvrPrograms();
    }

    /**
     * loadUrl is used both to load the guide page and to run javascript: URLs inside it.
     */
    interface GuideView {
        void showLoadingIndicator();

        void showNoFavorites();

        void hideProgress();

        void showProgress();

        void loadUrl(String url);

        void setDayLabels(String[] dayLabels);

        void showChannels();

        void setCurrentIndex(int currentIndex);

        int getCurrentIndex();

        void openChannelDetails(String channelId, Tracking.TrackingObject trackingObject);

        void openDetails(Uri detailsUri, Tracking.TrackingObject screen);
    }
}
