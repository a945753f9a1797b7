/*
 * Holds the session settings and entitlement flags read from JSON by Gson through the serialized
 * names, and carries them between Android components as a Parcelable. Gson fills the fields
 * directly, so the initial values on the int fields remain only when the matching key is absent
 * from the JSON. Most getters return fields as read, but a few convert them: second and minute
 * counts become Joda Durations, with a sentinel mapped to null; the recall start text is parsed to
 * millis and cached; and login status also requires an active session. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.util.ProgramDateFormatter;

import java.util.List;

import org.joda.time.Duration;

@Deprecated
public class SessionInfo implements Parcelable {
    /**
     * Sentinel for adSkipTimeInSeconds meaning no skip time was given; getAdSkipTimeDuration turns
     * it into null instead of a Duration.
     */
    public static final int NO_AD_SKIPPING = -1;

    @SerializedName("active")
    private boolean active;

    @SerializedName("loggedin")
    private boolean loggedin;

    @SerializedName("language")
    private String language;

    @SerializedName("aliased_country_code")
    private String aliasedCountryCode;

    @SerializedName("general_terms")
    private String generalTerms;

    @SerializedName("privacy_policy")
    private String privacyPolicy;

    @SerializedName("recording_eligible")
    private boolean recordingEligible;

    @SerializedName("local_recording_eligible")
    private boolean localRecordingEligible;

    @SerializedName("power_guide_hash")
    private String powerGuideHash;

    @SerializedName("ads_allowed")
    private boolean adsAllowed;

    @SerializedName("ad_skip_time")
    private int adSkipTimeInSeconds = NO_AD_SKIPPING;

    @SerializedName("ppid")
    private String ppid;

    @SerializedName("logo_base_url")
    private String logoBaseUrl;

    @SerializedName("start_page_public_id")
    private String startPagePublicId;

    @SerializedName("image_base_url")
    private String imageBaseUrl;

    @SerializedName("vod_page_public_id")
    private String vodPagePublicId;

    @SerializedName("broadcast_page_public_id")
    private String broadcastPagePublicId;

    @SerializedName("public_id")
    private String publicId;

    @SerializedName("recall_eligible")
    private boolean recallEligible;

    /**
     * Stays -1 when the JSON has no recall_seconds, and getRecallSeconds hands the raw value out,
     * so callers see -1 for that case.
     */
    @SerializedName("recall_seconds")
    private int recallSeconds = -1;

    @SerializedName("recall_start_time")
    private String recallStartTime;

    /**
     * Parsed form of recallStartTime, marked transient so Gson neither reads nor writes it; -1
     * means not parsed yet, which makes getRecallStartTimeInMillis parse on its first call.
     */
    private transient long recallStartTimeInMillis = -1;

    /**
     * Stays -1 when the key is absent; getMaxPlaylistSize returns it unchanged, so callers must
     * treat -1 themselves.
     */
    @SerializedName("max_playlist_size")
    private int maxPlaylistSize = -1;

    @SerializedName("selective_recall_eligible")
    private boolean selectiveRecallEligible;

    @SerializedName("series_recording_eligible")
    private boolean seriesRecordingEligible;

    @SerializedName("user")
    private AccountInfo accountInfo;

    /**
     * Counted in minutes; any negative value, including the initial -1, makes
     * getMaxPlaylistDuration return null.
     */
    @SerializedName("max_playlist_duration")
    private int maxPlaylistDurationInMinutes = -1;

    @SerializedName("shop_url")
    private String shopUrl;

    @SerializedName("image_token")
    private String imageToken;

    /**
     * Null when consent_required is absent, and the Parcel round trip through writeStringList and
     * createStringArrayList keeps that null.
     */
    @SerializedName("consent_required")
    private List<String> consentList;

    @SerializedName("ab_test_groups")
    private String abTestGroups;

    @SerializedName("sse_url")
    private String sseUrl;

    @SerializedName("recordings_page_public_id")
    private String recordingsPagePublicId;

    @SerializedName("service_region_country")
    private String serviceRegionCountry;

    @SerializedName("recording_subscribable")
    private boolean recordingSubscribable;

    @SerializedName("vod_eligible")
    private boolean vodEligible;

    @SerializedName("sky_authentication_eligible")
    private boolean skyAuthenticationEligible;

    @SerializedName("sky_customer_id")
    private String skyCustomerId;

    @SerializedName("sky_base_url")
    private String skyBaseUrl;

    //# Session Decorators
    private boolean sessionRenewedCauseOfZapiException = false;

    /**
     * No-arg constructor lets Gson create instances first, so the field initializers above take
     * effect before any JSON values are set.
     */
    public SessionInfo() {
    }

    /**
     * Changed only through the setter below and never written to the Parcel, so a copy rebuilt
     * from a Parcel always starts with false.
     */
    public boolean isSessionRenewedCauseOfZapiException() {
        return sessionRenewedCauseOfZapiException;
    }

    public void setSessionRenewedCauseOfZapiException(boolean sessionRenewedCauseOfZapiException) {
        this.sessionRenewedCauseOfZapiException = sessionRenewedCauseOfZapiException;
    }

    //# Getter
    public String getAbTestGroups() {
        return abTestGroups;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public Duration getAdSkipTimeDuration() {
        // Only the exact value -1 counts as missing; for example, 30 from the JSON gives a
        // Duration of 30 * 1000 = 30000 ms.
        if (adSkipTimeInSeconds == NO_AD_SKIPPING) {
            return null;
        }

        return new Duration(adSkipTimeInSeconds * 1000);
    }

    public String getAliasedCountryCode() {
        return aliasedCountryCode;
    }

    public String getBroadcastPagePublicId() {
        return broadcastPagePublicId;
    }

    public List<String> getConsentList() {
        return consentList;
    }

    public String getGeneralTerms() {
        return generalTerms;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getImageToken() {
        return imageToken;
    }

    public String getLanguage() {
        return language;
    }

    public String getLogoBaseUrl() {
        return logoBaseUrl;
    }

    public Duration getMaxPlaylistDuration() {
        // Any negative count means no value was given; otherwise, for example, 90 minutes becomes
        // 90 * 60000 = 5,400,000 ms.
        if (maxPlaylistDurationInMinutes < 0) {
            return null;
        }

        return new Duration(maxPlaylistDurationInMinutes * 60000);
    }

    public int getMaxPlaylistSize() {
        return maxPlaylistSize;
    }

    public String getPowerGuideHash() {
        return powerGuideHash;
    }

    public String getPpid() {
        return ppid;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getPublicId() {
        return publicId;
    }

    public int getRecallSeconds() {
        return recallSeconds;
    }

    public Long getRecallStartTimeInMillis() {
        // Parses lazily on the first call and keeps the result in the cache field; if the parse
        // itself yields -1, the next call parses again.
        if (recallStartTimeInMillis == -1) {
            recallStartTimeInMillis = ProgramDateFormatter.Companion.parseToMillis(recallStartTime);
        }
        return recallStartTimeInMillis;
    }

    public String getRecordingsPagePublicId() {
        return recordingsPagePublicId;
    }

    public String getServiceRegionCountry() {
        return serviceRegionCountry;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getSkyBaseUrl() {
        return skyBaseUrl;
    }

    public String getSkyCustomerId() {
        return skyCustomerId;
    }

    public String getSseUrl() {
        return sseUrl;
    }

    public String getStartPagePublicId() {
        return startPagePublicId;
    }

    public String getVODPagePublicId() {
        return vodPagePublicId;
    }

    public boolean hasShopUrl() {
        // Returns false for both null and an empty string, so callers need no separate null check.
        return shopUrl != null && !shopUrl.isEmpty();
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAdsAllowed() {
        return adsAllowed;
    }

    public boolean isLocalRecordingEligible() {
        return localRecordingEligible;
    }

    public boolean isLoggedin() {
        // The logged-in flag counts only while the session is also active, so an inactive session
        // reports false even when loggedin is true.
        return active && loggedin;
    }

    public boolean isRecallEligible() {
        return recallEligible;
    }

    public boolean isRecordingEligible() {
        return recordingEligible;
    }

    public boolean isRecordingSubscribable() {
        return recordingSubscribable;
    }

    public boolean isSelectiveRecallEligible() {
        return selectiveRecallEligible;
    }

    public boolean isSeriesRecordingEligible() {
        return seriesRecordingEligible;
    }

    public boolean isSkyAuthenticationEligible() {
        return skyAuthenticationEligible;
    }

    public boolean isVodEligible() {
        return vodEligible;
    }

    public void setLanguage(String language) {
        this.language = language;
    }


    //# Parcelable
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean travels as one byte, 1 for true and 0 for false, and the Parcel constructor
        // reads any nonzero byte as true.
        dest.writeByte(active ? (byte) 1 : (byte) 0);
        dest.writeByte(loggedin ? (byte) 1 : (byte) 0);
        dest.writeString(language);
        dest.writeString(aliasedCountryCode);
        dest.writeString(generalTerms);
        dest.writeString(privacyPolicy);
        dest.writeByte(recordingEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(localRecordingEligible ? (byte) 1 : (byte) 0);
        dest.writeString(powerGuideHash);
        dest.writeByte(adsAllowed ? (byte) 1 : (byte) 0);
        dest.writeInt(adSkipTimeInSeconds);
        dest.writeString(ppid);
        dest.writeString(logoBaseUrl);
        dest.writeString(startPagePublicId);
        dest.writeString(imageBaseUrl);
        dest.writeString(vodPagePublicId);
        dest.writeString(broadcastPagePublicId);
        dest.writeString(publicId);
        dest.writeByte(recallEligible ? (byte) 1 : (byte) 0);
        dest.writeInt(recallSeconds);
        dest.writeString(recallStartTime);
        dest.writeInt(maxPlaylistSize);
        dest.writeByte(selectiveRecallEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(seriesRecordingEligible ? (byte) 1 : (byte) 0);
        // The nested AccountInfo is written through its own Parcelable form with the same flags;
        // writeParcelable also accepts null here.
        dest.writeParcelable(accountInfo, flags);
        dest.writeInt(maxPlaylistDurationInMinutes);
        dest.writeString(shopUrl);
        dest.writeString(imageToken);
        dest.writeStringList(consentList);
        dest.writeString(abTestGroups);
        dest.writeString(sseUrl);
        dest.writeString(recordingsPagePublicId);
        dest.writeString(serviceRegionCountry);
        dest.writeByte(recordingSubscribable ? (byte) 1 : (byte) 0);
        dest.writeByte(vodEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(skyAuthenticationEligible ? (byte) 1 : (byte) 0);
        dest.writeString(skyCustomerId);
        dest.writeString(skyBaseUrl);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding or moving a field on
     * only one side shifts every later read.
     */
    protected SessionInfo(Parcel in) {
        active = in.readByte() != 0;
        loggedin = in.readByte() != 0;
        language = in.readString();
        aliasedCountryCode = in.readString();
        generalTerms = in.readString();
        privacyPolicy = in.readString();
        recordingEligible = in.readByte() != 0;
        localRecordingEligible = in.readByte() != 0;
        powerGuideHash = in.readString();
        adsAllowed = in.readByte() != 0;
        adSkipTimeInSeconds = in.readInt();
        ppid = in.readString();
        logoBaseUrl = in.readString();
        startPagePublicId = in.readString();
        imageBaseUrl = in.readString();
        vodPagePublicId = in.readString();
        broadcastPagePublicId = in.readString();
        publicId = in.readString();
        recallEligible = in.readByte() != 0;
        recallSeconds = in.readInt();
        recallStartTime = in.readString();
        // Parses the recall start eagerly here, unlike the lazy path in
        // getRecallStartTimeInMillis, so the cache is filled right after unparceling.
        recallStartTimeInMillis = ProgramDateFormatter.Companion.parseToMillis(recallStartTime);
        maxPlaylistSize = in.readInt();
        selectiveRecallEligible = in.readByte() != 0;
        seriesRecordingEligible = in.readByte() != 0;
        // AccountInfo's class loader is passed so the nested Parcelable's class can be resolved
        // while reading.
        accountInfo = in.readParcelable(AccountInfo.class.getClassLoader());
        maxPlaylistDurationInMinutes = in.readInt();
        shopUrl = in.readString();
        imageToken = in.readString();
        consentList = in.createStringArrayList();
        abTestGroups = in.readString();
        sseUrl = in.readString();
        recordingsPagePublicId = in.readString();
        serviceRegionCountry = in.readString();
        recordingSubscribable = in.readByte() != 0;
        vodEligible = in.readByte() != 0;
        skyAuthenticationEligible = in.readByte() != 0;
        skyCustomerId = in.readString();
        skyBaseUrl = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SessionInfo> CREATOR = new Creator<SessionInfo>() {
        @Override
        public SessionInfo createFromParcel(Parcel source) {
            return new SessionInfo(source);
        }

        @Override
        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };
}
