// Part of the stand-in for the app's backend ("ZAPI"); see ZapiStandIn. This class is the state
// loaded from the data file (data.json) and the program generator built on it.
package stubs.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The data file, read with Gson (snake_case keys map to the camelCase fields below), plus the
 * program generator. Programs are not stored: each channel runs through its template list over and
 * over, back to back, from (today's midnight UTC - guideDaysBefore days) to (today's midnight UTC +
 * guideDaysAfter days). A program id is (start in minutes since the epoch) * 100 + the channel's
 * 1-based position in the channel list, so an id alone gives back channel and start.
 */
final class StandInData {

    static final long DAY = 86400L;

    String powerGuideHash;
    String language;
    String country;
    String generalTermsUrl;
    String privacyPolicyUrl;
    int guideDaysBefore;
    int guideDaysAfter;
    int recordingRetentionDays;
    /** How far back a registered timeshift may seek. */
    int timeshiftWindowSeconds;
    List<Account> accounts;
    List<Group> channelGroups;
    Map<String, List<Template>> programTemplates;
    List<Page> pages = new ArrayList<>();
    List<SubNavigation> subNavigations = new ArrayList<>();
    List<TeaserCollection> teaserCollections = new ArrayList<>();
    /** VOD movies as the app reads them (VodMovie's keys). */
    List<Map<String, Object>> vodMovies = new ArrayList<>();
    /** VOD series as the app reads them (VodSeries' keys); each season holds its episodes (VodEpisode's keys). */
    List<Map<String, Object>> vodSeries = new ArrayList<>();
    /** Content of other apps that search finds, as the app reads it (ExternalContent's keys). */
    List<Map<String, Object>> externalContents = new ArrayList<>();
    /** AVOD videos as the app reads them (AvodVideo's keys), with ad_breaks: the ad breaks' offsets in seconds. */
    List<Map<String, Object>> avodVideos = new ArrayList<>();
    /** The consents an account may be asked for, as the app reads them (ConsentInfo's keys, without value). */
    List<Map<String, Object>> consents = new ArrayList<>();
    /** The ad placements, by ad_style: the ad unit and its sizes ([width, height] in dp) as the app reads them. */
    Map<String, Map<String, Object>> ads = Collections.emptyMap();

    static final class Account {
        String email;
        String password;
        String publicId;
        boolean recordingEligible;
        /** May record a whole series (all its episodes on a channel that the guide lists). */
        boolean seriesRecordingEligible;
        /** May watch past programs of channels with replay_days. */
        boolean replayEligible;
        int recordingNumberLimit;
        int recordingDurationLimit;
        /** Live streams may be paused and rewound (timeshift); such a stream starts playing at once. */
        boolean timeshiftEligible;
        /** The youth protection PIN that unlocks protected programs; none set: they cannot be unlocked. */
        String youthPin;
        List<String> favorites;
        /** Recordings present at start: the program on cid running startOffsetMinutes after today's midnight UTC. */
        List<InitialRecording> recordings;
        /** Series recordings present at start: every episode of the series on cid that the guide lists is recorded. */
        List<InitialSeriesRecording> seriesRecordings = new ArrayList<>();
        /** The session's content pages (start, vod, recordings ...): page public ids. */
        Map<String, String> contentPages;
        /** Identifiers of the consents the session asks this account for until it answers them. */
        List<String> consentRequired = new ArrayList<>();
        /** The session allows ads (and the ads of data.json's ads are served to it). */
        boolean adsAllowed;
        /** Term tokens of the VOD subscriptions the account holds (a title is held when a term of its catalogue is one). */
        List<String> vodSubscriptions = new ArrayList<>();
        /** The session may use VOD (with a vod content page: the VOD hub and VOD search). */
        boolean vodEligible;
        /** The account's home recorders (local recordings); any makes the session local recording eligible. */
        List<LocalRecorder> localRecorders = new ArrayList<>();
        /** The shop page the session names (shop_url). */
        String shopUrl;
        /** The store product (SKU) whose subscription makes the account recording eligible; the session offers it until then. */
        String recordingSubscription;
    }

    /** A home recorder as the app reads it (LocalRecorderInfo's keys); only the default one is the household's primary. */
    static final class LocalRecorder {
        long recorderId;
        String name;
        boolean isDefault;
    }

    /** A hub page: its rows (elements) as the app reads them (page_style, element_content_id, ...). */
    static final class Page {
        String publicId;
        String title;
        String subNavigationPublicId;
        List<Map<String, Object>> elements;
    }

    static final class SubNavigation {
        String publicId;
        List<Map<String, Object>> tabs;
    }

    /**
     * A teaser collection: the editorial pages named in pages, the VOD movies named in vodMovies, or programs: those running at
     * the moment (windowHours 0) or overlapping the next windowHours, on the channels of channelGroup
     * (all when unset).
     */
    static final class TeaserCollection {
        String publicId;
        String title;
        String pagePublicId;
        List<String> pages;
        List<String> vodMovies;
        /** The VOD series named here follow the VOD movies. */
        List<String> vodSeries;
        /** The AVOD videos (tokens) of an AVOD collection. */
        List<String> avodVideos;
        int windowHours;
        String channelGroup;
        /** The signed-in account's recordings (as programs) instead of the programs on air. */
        boolean recordings;
    }

    static final class InitialRecording {
        String cid;
        int startOffsetMinutes;
    }

    static final class InitialSeriesRecording {
        String cid;
        int seriesId;
    }

    static final class Group {
        String name;
        List<Channel> channels;
    }

    static final class Channel {
        long id;
        String cid;
        String title;
        int number;
        boolean recording;
        /** How many days after its end a program can be replayed; 0: no replay. */
        int replayDays;
        String programs;
        List<Quality> qualities;
        transient String groupName;
        transient int index;
    }

    static final class Quality {
        String title;
        String logoToken;
        String level;
        String availability;
        boolean drmRequired;
        List<String> streamTypes;
        /** The languages of its live manifest's audio and subtitle (TTML) tracks. */
        List<String> audioLanguages = new ArrayList<>();
        List<String> subtitleLanguages = new ArrayList<>();
    }

    static final class Template {
        String title;
        String episodeTitle;
        int minutes;
        String description;
        String imageToken;
        List<String> categories;
        List<Integer> categoryIds;
        List<String> genres;
        int year;
        String country;
        int seriesId;
        int season;
        String ageRating;
        /** Watching it live needs the account's youth protection PIN. */
        boolean youthProtection;
        List<Person> cast;
        List<Person> crew;
    }

    static final class Person {
        String name;
        String character;
        String role;
    }

    /** One generated program; cycle counts the earlier passes through the channel's template list. */
    static final class Program {
        final Channel channel;
        final Template template;
        final long start;
        final long end;
        final int cycle;

        Program(Channel channel, Template template, long start, long end, int cycle) {
            this.channel = channel;
            this.template = template;
            this.start = start;
            this.end = end;
            this.cycle = cycle;
        }

        long id() {
            return (start / 60) * 100 + channel.index;
        }
    }

    private final transient List<Channel> allChannels = new ArrayList<>();

    static StandInData load(Path file) throws IOException {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        StandInData data;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, StandInData.class);
        }
        if (data == null) {
            throw new IllegalArgumentException("empty data file " + file);
        }
        data.check();
        return data;
    }

    private void check() {
        require(powerGuideHash != null && !powerGuideHash.isEmpty(), "power_guide_hash is missing");
        require(accounts != null && channelGroups != null && programTemplates != null,
                "accounts, channel_groups and program_templates are required");
        Set<String> cids = new HashSet<>();
        for (Group group : channelGroups) {
            for (Channel channel : group.channels) {
                require(cids.add(channel.cid), "duplicate cid " + channel.cid);
                List<Template> templates = programTemplates.get(channel.programs);
                require(templates != null && !templates.isEmpty(),
                        "channel " + channel.cid + " names unknown program templates " + channel.programs);
                for (Template template : templates) {
                    require(template.minutes > 0, "template " + template.title + " needs minutes > 0");
                }
                channel.groupName = group.name;
                allChannels.add(channel);
                channel.index = allChannels.size();
            }
        }
        require(allChannels.size() < 100, "at most 99 channels (program ids keep the channel in two digits)");
        Set<String> emails = new HashSet<>();
        for (Account account : accounts) {
            require(emails.add(account.email.toLowerCase()), "duplicate account " + account.email);
            if (account.favorites == null) {
                account.favorites = new ArrayList<>();
            }
            if (account.recordings == null) {
                account.recordings = new ArrayList<>();
            }
            for (String cid : account.favorites) {
                require(cids.contains(cid), "favourite " + cid + " of " + account.email + " is no channel");
            }
        }
    }

    private static void require(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException("data file: " + message);
        }
    }

    List<Channel> channels() {
        return Collections.unmodifiableList(allChannels);
    }

    Channel channel(String cid) {
        for (Channel channel : allChannels) {
            if (channel.cid.equals(cid)) {
                return channel;
            }
        }
        return null;
    }

    Account account(String email) {
        for (Account account : accounts) {
            if (account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    Page page(String publicId) {
        for (Page page : pages) {
            if (page.publicId.equals(publicId)) {
                return page;
            }
        }
        return null;
    }

    SubNavigation subNavigation(String publicId) {
        for (SubNavigation subNavigation : subNavigations) {
            if (subNavigation.publicId.equals(publicId)) {
                return subNavigation;
            }
        }
        return null;
    }

    TeaserCollection teaserCollection(String publicId) {
        for (TeaserCollection collection : teaserCollections) {
            if (collection.publicId.equals(publicId)) {
                return collection;
            }
        }
        return null;
    }

    Map<String, Object> vodMovie(String id) {
        for (Map<String, Object> movie : vodMovies) {
            if (id.equals(movie.get("id"))) {
                return movie;
            }
        }
        return null;
    }

    Map<String, Object> avodVideo(String token) {
        for (Map<String, Object> video : avodVideos) {
            if (token.equals(video.get("token"))) {
                return video;
            }
        }
        return null;
    }

    Map<String, Object> vodSeries(String id) {
        for (Map<String, Object> series : vodSeries) {
            if (id.equals(series.get("id"))) {
                return series;
            }
        }
        return null;
    }

    /** The episode of that id, as the app reads it: with its series_id, season_id and season_number; or null. */
    @SuppressWarnings("unchecked")
    Map<String, Object> vodEpisode(String id) {
        for (Map<String, Object> series : vodSeries) {
            List<Map<String, Object>> seasons = (List<Map<String, Object>>) series.get("seasons");
            for (int i = 0; i < seasons.size(); i++) {
                for (Map<String, Object> episode : (List<Map<String, Object>>) seasons.get(i).get("episodes")) {
                    if (id.equals(episode.get("id"))) {
                        Map<String, Object> full = new LinkedHashMap<>(episode);
                        full.put("series_id", series.get("id"));
                        full.put("season_id", seasons.get(i).get("id"));
                        full.put("season_number", i + 1);
                        full.put("credits", Collections.emptyMap());
                        return full;
                    }
                }
            }
        }
        return null;
    }

    Map<String, Object> consent(String identifier) {
        for (Map<String, Object> consent : consents) {
            if (consent.get("identifier").equals(identifier)) {
                return consent;
            }
        }
        return null;
    }

    static long midnightUtc(long nowSeconds) {
        return nowSeconds - Math.floorMod(nowSeconds, DAY);
    }

    /** First second covered by the generated guide. */
    long guideStart(long nowSeconds) {
        return midnightUtc(nowSeconds) - guideDaysBefore * DAY;
    }

    /** The channel's programs that overlap [from, to), in time order. */
    List<Program> programs(Channel channel, long from, long to, long nowSeconds) {
        List<Template> templates = programTemplates.get(channel.programs);
        long horizon = midnightUtc(nowSeconds) + guideDaysAfter * DAY;
        List<Program> result = new ArrayList<>();
        long start = guideStart(nowSeconds);
        for (int i = 0; start < horizon && start < to; i++) {
            Template template = templates.get(i % templates.size());
            long end = start + template.minutes * 60L;
            if (end > from) {
                result.add(new Program(channel, template, start, end, i / templates.size()));
            }
            start = end;
        }
        return result;
    }

    /** The program with this id, or null when the id names no generated program. */
    Program program(long id, long nowSeconds) {
        int index = (int) (id % 100);
        if (id <= 0 || index < 1 || index > allChannels.size()) {
            return null;
        }
        long start = (id / 100) * 60;
        for (Program program : programs(allChannels.get(index - 1), start, start + 1, nowSeconds)) {
            if (program.start == start) {
                return program;
            }
        }
        return null;
    }

    /** The program running on cid at the given second, or null. */
    Program programAt(String cid, long second, long nowSeconds) {
        Channel channel = channel(cid);
        if (channel == null) {
            return null;
        }
        List<Program> found = programs(channel, second, second + 1, nowSeconds);
        return found.isEmpty() ? null : found.get(0);
    }
}
