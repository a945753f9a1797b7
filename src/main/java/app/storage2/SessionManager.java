package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.lanvonex.core.model.SeriesSummaryInfo;
import com.lanvonex.core.model.domain.AccountInfo;
import com.lanvonex.core.model.domain.SessionInfo;
import com.lanvonex.core.model.zapi.v3.session.SessionMapper;
import com.lanvonex.core.service.CoreService;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the current session in memory and in session.prefs. New sessions are stored under
 * "domain_session"; older data may still sit under "session".
 */
public class SessionManager {
    private final io.reactivex.subjects.BehaviorSubject<Set<SeriesSummaryInfo>> seriesSummariesSubject
            = io.reactivex.subjects.BehaviorSubject.createDefault(Collections.<SeriesSummaryInfo>emptySet());
    private final io.reactivex.subjects.BehaviorSubject<Boolean> seriesRecordingEligibleSubject
            = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * A copy-on-write set, so a listener can add or remove itself during onSessionChanged without
     * breaking the loop. Adding the same listener twice has no effect.
     */
    private Set<SessionChangeListener> listeners = new CopyOnWriteArraySet<>();
    private final io.reactivex.subjects.BehaviorSubject<Optional<SessionInfo>> sessionSubject
            = io.reactivex.subjects.BehaviorSubject.create();
    private final SharedPreferences preferences;
    private Gson gson;
    private SessionInfo sessionInfo;
    private SessionMapper sessionMapper;
    private SessionClearListener clearListener;

    public interface SessionChangeListener {
        void onSessionChanged();
    }

    public interface SessionClearListener {
        void onSessionCleared();
    }

    public SessionManager(Context context, SessionMapper sessionMapper) {
        this.preferences = context.getApplicationContext()
                .getSharedPreferences("session.prefs", Context.MODE_PRIVATE);
        this.gson = CoreService.getGson();
        this.sessionMapper = sessionMapper;
    }

    /**
     * contains() reads the stored file, not the editor, so the old "session" key is still seen
     * here even after editor.clear(). Only storeSession with a non-null session calls this.
     * clearSession therefore never reaches clearListener.
     */
    private void clearStoredSession(SharedPreferences.Editor editor) {
        if (preferences.contains("session")) {
            if (clearListener != null) {
                clearListener.onSessionCleared();
            }
            editor.remove("session");
        }
    }

    private void dispatchSessionChanged() {
        for (SessionChangeListener listener : listeners) {
            listener.onSessionChanged();
        }
    }

    /**
     * Listeners always run on the main thread. On a background thread the call is posted, so
     * listeners run later and may read a newer session than the one stored here.
     */
    private void notifySessionChanged() {
        boolean invokeDirectly = Looper.myLooper() == Looper.getMainLooper();
        if (invokeDirectly) {
            dispatchSessionChanged();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(
                    () -> dispatchSessionChanged());
        }
    }

    /**
     * When "session" is missing, the JSON string is null, Gson returns null, and sessionInfo stays
     * null. A session converted here is not written back under "domain_session".
     */
    private void loadLegacySession() {
        String json = preferences.getString("session", null);
        com.lanvonex.core.model.SessionInfo legacySessionInfo
                = gson.fromJson(json, com.lanvonex.core.model.SessionInfo.class);
        if (legacySessionInfo != null) {
            sessionInfo = sessionMapper.sessionFromZapiV2(legacySessionInfo);
        }
    }

    /**
     * Store the session info in the SharedPreferences
     *
     * @param sessionInfo SessionInfo object
     */
    private void storeSession(SessionInfo sessionInfo) {
        // The in-memory field is set before the disk write, so getSession() returns the new value
        // even before apply() finishes.
        this.sessionInfo = sessionInfo;
        SharedPreferences.Editor editor = preferences.edit();
        // clear() drops every key, including the old "session" key. When sessionInfo is null
        // nothing is put back, so the file ends up empty.
        editor.clear();
        if (sessionInfo != null) {
            editor.putString("domain_session", gson.toJson(sessionInfo));
            clearStoredSession(editor);
            seriesRecordingEligibleSubject.onNext(sessionInfo.isSeriesRecordingEligible());
        } else {
            // A null session resets series data to an empty set and eligibility to FALSE, so
            // observers see a signed-out state.
            seriesSummariesSubject.onNext(Collections.<SeriesSummaryInfo>emptySet());
            seriesRecordingEligibleSubject.onNext(Boolean.FALSE);
        }
        editor.apply();
        // The session subject is updated only after the edit is applied, and listeners are told
        // last.
        sessionSubject.onNext(Optional.fromNullable(this.sessionInfo));
        notifySessionChanged();
    }

    public void setSession(SessionInfo sessionInfo) {
        storeSession(Preconditions.checkNotNull(sessionInfo));
    }

    /**
     * A null listener is ignored.
     */
    public void addListener(SessionChangeListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public void clearSession() {
        storeSession(null);
    }

    /**
     * Get the account information from the SessionInfo
     *
     * @return AccountInfo or null if SessionInfo doesn't exist
     */
    public AccountInfo getAccountInfo() {
        SessionInfo session = getSession();
        return session != null ? session.getAccountInfo() : null;
    }

    public String getImageBaseUrl() {
        SessionInfo session = getSession();
        return session != null ? session.getImageBaseUrl() : null;
    }

    public String getLogoBaseUrl() {
        SessionInfo session = getSession();
        return session != null ? session.getLogoBaseUrl() : null;
    }

    /**
     * Get the privacy policy from the SessionInfo
     *
     * @return the privacy policy or empty string
     */
    public String getPrivacyPolicy() {
        SessionInfo session = getSession();
        String privacyPolicy = "";
        if (session != null) {
            String retrievedPrivacyPolicy = session.getPrivacyPolicy();
            if (retrievedPrivacyPolicy != null) {
                privacyPolicy = retrievedPrivacyPolicy;
            }
        }
        return privacyPolicy;
    }

    /**
     * Get the series summaries stored in the memory
     *
     * @return a Observable
     */
    public io.reactivex.subjects.BehaviorSubject<Set<SeriesSummaryInfo>> observeSeriesSummaries() {
        return seriesSummariesSubject;
    }

    /**
     * Get the SessionInfo from the SharedPreferences, falling back to the legacy stored session.
     *
     * @return SessionInfo object or null if one does not exist
     */
    public SessionInfo getSession() {
        // Only a null field triggers loading. When nothing is stored, every call reads and parses
        // preferences again, because a null result is not cached.
        if (sessionInfo == null) {
            sessionInfo = gson.fromJson(preferences.getString("domain_session", null), SessionInfo.class);

            if (sessionInfo == null) {
                loadLegacySession();
            }
        }
        return sessionInfo;
    }

    public Observable<Optional<SessionInfo>> observeSession() {
        return sessionSubject;
    }

    /**
     * Get the general terms from the SessionInfo
     *
     * @return the general terms or empty string
     */
    public String getGeneralTerms() {
        SessionInfo session = getSession();
        String generalTerms = "";
        if (session != null) {
            String retrievedGeneralTerms = session.getGeneralTerms();
            if (retrievedGeneralTerms != null) {
                generalTerms = retrievedGeneralTerms;
            }
        }
        return generalTerms;
    }

    /**
     * Check whether the SessionInfo has a vod page but is not vod eligible
     *
     * @return true if the service has VOD page only
     */
    public boolean hasVodPageOnly() {
        SessionInfo session = getSession();
        // This shares the page-id check with isVodAvailable and differs only in isVodEligible, so
        // for one session at most one of the two returns true.
        return session != null
                && !session.isVodEligible() && org.apache.commons.lang3.StringUtils.isNotBlank(session.getVodPagePublicId());
    }

    /**
     * Check whether the SessionInfo has start page
     *
     * @return true if the service has start page
     */
    public boolean hasStartPage() {
        boolean hasStartPage = false;
        SessionInfo session = getSession();
        // An id made only of whitespace still counts as a start page; only a null or empty id does
        // not.
        if (session != null && session.getStartPagePublicId() != null && !session.getStartPagePublicId().isEmpty()) {
            hasStartPage = true;
        }
        return hasStartPage;
    }

    /**
     * Check whether the SessionInfo has vod available
     *
     * @return true if vod available
     */
    public boolean isVodAvailable() {
        SessionInfo session = getSession();
        return session != null
                && session.isVodEligible() && org.apache.commons.lang3.StringUtils.isNotBlank(session.getVodPagePublicId());
    }

    /**
     * @return true if local recording is possible
     */
    public boolean isLocalRecordingEligible() {
        SessionInfo session = getSession();
        return session != null && session.isLocalRecordingEligible();
    }

    /**
     * Get the replay availability information
     *
     * @return boolean if replay is available
     */
    public boolean isReplayAvailable() {
        boolean isReplayAvailable = false;
        SessionInfo session = getSession();
        if (session != null) {
            // Any value other than AVAILABLE, and a missing session, both give false.
            isReplayAvailable
                    = session.getReplayAvailability() == SessionInfo.ReplayAvailability.AVAILABLE;
        }

        return isReplayAvailable;
    }

    /**
     * @return an Observable that will publish changes to the eligibility to record series
     */
    public Observable<Boolean> observeSeriesRecordingEligible() {
        return seriesRecordingEligibleSubject;
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeListener(SessionChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Set the series summaries to be stored in the memory
     *
     * @param recordingList set of SeriesSummaryInfo objects
     */
    public void setSeriesSummaries(Set<SeriesSummaryInfo> recordingList) {
        // This is never written to preferences. Storing a null session replaces it with an empty
        // set.
        seriesSummariesSubject.onNext(recordingList);
    }

    public void setClearListener(SessionClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public boolean isAdsAllowed() {
        SessionInfo session = getSession();
        // Unlike the other checks, a missing session gives true here.
        return session == null || session.isAdsAllowed();
    }
}
