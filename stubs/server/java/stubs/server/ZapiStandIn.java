// Stand-in for the app's backend ("ZAPI"), which is not available: a small HTTP server on the
// loopback address (127.0.0.1) that answers the session, channel, favourites, EPG, playlist, local recording (lpvr), VOD and
// hub page calls of the app from the state in a data file (data.json). Every answer is computed from that
// state and the request; logins, logouts, favourites and recordings are kept in memory only.
// Tests start it in-process (new ZapiStandIn(dataFile).start(0)); main(port, dataFile) runs it
// beside the app. Only the JDK's com.sun.net.httpserver and Gson are used.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in ZAPI server. Error answers carry the body the app parses as ZapiErrorResponse
 * ({http_status, internal_code, errors{login}}). Internal codes used: 3 (no or unknown session:
 * the app renews it with hello), 200 (wrong login or password), 203 (login form incomplete; the
 * text is in errors.login), 428 (recording limit reached); other errors repeat the HTTP status.
 */
public final class ZapiStandIn {

    public static final String SESSION_COOKIE = "beaker.session.id";

    private static final Pattern CHANNELS =
            Pattern.compile("zapi/v2/cached/channels/([^/]+)|zapi/v2/cached/([^/]+)/channels");
    private static final Pattern POWER_GUIDE = Pattern.compile("zapi/v2/cached/program/power_guide/([^/]+)");
    private static final Pattern POWER_DETAILS = Pattern.compile("zapi/v2/cached/program/power_details/([^/]+)");
    /** Wrong youth PINs in a row that lock the PIN, and for how long. */
    private static final int PIN_ATTEMPTS = 3;
    private static final long PIN_LOCK_SECONDS = 300;
    /** How often (s) a stream's latency is reported to the watch answer's event pixel (telemetry/pixel). */
    private static final int LATENCY_MEASUREMENT_SECONDS = 60;
    private static final Pattern WATCH_LIVE = Pattern.compile("zapi/watch/live/([^/]+)");
    private static final Pattern TIMESHIFT_REGISTER = Pattern.compile("zapi/timeshift/register/([^/]+)");
    private static final Pattern TIMESHIFT_WATCH = Pattern.compile("zapi/timeshift/watch/([^/]+)");
    private static final Pattern WATCH_REPLAY = Pattern.compile("zapi/v3/watch/replay/([^/]+)/(\\d+)");
    private static final Pattern LIVE_MANIFEST = Pattern.compile("stream/(?:live|timeshift)/([^/]+)/([^/]+)/(dash[^/]*)/manifest\\.mpd");
    private static final Pattern PAGE = Pattern.compile("zapi/v2/cached/([^/]+)/pages/([^/]+)");
    private static final Pattern TEASER_COLLECTION = Pattern.compile("zapi/v2/cached/([^/]+)/teaser_collections/([^/]+)");
    private static final Pattern SUB_NAVIGATION = Pattern.compile("zapi/sub_navigations/([^/]+)");
    private static final Pattern EXTERNAL_SEARCH = Pattern.compile("zapi/cached/([^/]+)/external/content/search");
    private static final Pattern VOD_SEARCH = Pattern.compile("zapi/cached/([^/]+)/vod/search");
    private static final Pattern VOD_SERIES = Pattern.compile("zapi/vod/series/([^/]+)");
    private static final Pattern VOD_MANIFEST = Pattern.compile("stream/vod/([^/]+)/(dash[^/]*)/manifest\\.mpd");
    private static final Pattern WATCH_RECORDING = Pattern.compile("zapi/watch/recording/(\\d+)");
    private static final Pattern REPLAY_MANIFEST = Pattern.compile("stream/replay/(\\d+)/([^/]+)/(dash[^/]*)/manifest\\.mpd");
    private static final Pattern RECORDING_MANIFEST = Pattern.compile("stream/recording/(\\d+)/([^/]+)/(dash[^/]*)/manifest\\.mpd");

    private final StandInData data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    // In-memory state; guarded by this.
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, List<String>> favorites = new HashMap<>();
    private final Map<String, List<Recording>> recordings = new HashMap<>();
    /** Per account (lower-case e-mail): its series recordings, "seriesId:cid". */
    private final Map<String, Set<String>> recordedSeries = new HashMap<>();
    /** Per account (lower-case e-mail): the recordings removed from its playlist, which undelete restores. */
    private final Map<String, List<Recording>> removedRecordings = new HashMap<>();
    /** Local recordings, by the id of the home recorder that holds them. */
    private final Map<Long, List<Recording>> localRecordings = new HashMap<>();
    /** Every request received, "METHOD path" (with "?query" when the URL has one), in order. */
    private final List<String> requests = new ArrayList<>();
    private final List<String> forgotPasswordRequests = new ArrayList<>();
    private final List<String> watchRequests = new ArrayList<>();
    private final List<String> programSearches = new ArrayList<>();
    private final List<Long> replayRequests = new ArrayList<>();
    private final List<String> adRequests = new ArrayList<>();
    /** The JSON bodies posted to the telemetry URL the watch answers name (telemetry/upload). */
    private final List<String> telemetryUploads = new ArrayList<>();
    /** Per account (lower-case email): wrong youth PINs in a row, and the end (s) of a PIN lock. */
    private final Map<String, Integer> pinFailures = new HashMap<>();
    private final Map<String, Long> pinLockedUntil = new HashMap<>();
    /** Per account (lower-case e-mail): the consent values sent to zapi/zuya_update_consent, by identifier. */
    private final Map<String, Map<String, String>> consentValues = new HashMap<>();
    /** Per account (lower-case e-mail): the watch list, teasable_type and teasable_id pairs in the order they were added. */
    private final Map<String, List<List<String>>> watchLists = new HashMap<>();
    private int channelsRequests;
    private long nextRecordingId = 1;

    private HttpServer server;
    private ExecutorService executor;

    public ZapiStandIn(File dataFile) throws IOException {
        this(dataFile.toPath());
    }

    public ZapiStandIn(String dataFile) throws IOException {
        this(Paths.get(dataFile));
    }

    public ZapiStandIn(Path dataFile) throws IOException {
        data = StandInData.load(dataFile);
        long now = nowSeconds();
        for (StandInData.Account account : data.accounts) {
            String key = account.email.toLowerCase();
            favorites.put(key, new ArrayList<>(account.favorites));
            List<Recording> list = new ArrayList<>();
            for (StandInData.InitialRecording initial : account.recordings) {
                StandInData.Program program = data.programAt(initial.cid,
                        StandInData.midnightUtc(now) + initial.startOffsetMinutes * 60L, now);
                if (program == null) {
                    throw new IllegalArgumentException("data file: no program for recording of " + account.email
                            + " on " + initial.cid + " at +" + initial.startOffsetMinutes + " min");
                }
                list.add(new Recording(nextRecordingId++, program));
            }
            recordings.put(key, list);
            for (StandInData.InitialSeriesRecording series : account.seriesRecordings) {
                recordSeries(account, data.channel(series.cid), series.seriesId, data.guideStart(now));
            }
        }
    }

    /** Starts listening on 127.0.0.1:port (0 = any free port) and returns this. */
    public synchronized ZapiStandIn start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "zapi-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return server.getAddress().getPort();
    }

    /** Where the server listens, with a trailing slash, e.g. http://127.0.0.1:40123/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Every request received so far, "METHOD path" (with "?query" when the URL has one), in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The logins sent to zapi/forgot-password so far, in order. */
    public synchronized List<String> forgotPasswordRequests() {
        return new ArrayList<>(forgotPasswordRequests);
    }

    /** The cids sent to zapi/watch/live/{cid} so far, in order, with "register:cid" and "timeshift:cid" for timeshift requests. */
    public synchronized List<String> watchRequests() {
        return new ArrayList<>(watchRequests);
    }

    /** The watch list of the account: "teasable_type:teasable_id" entries in the order they were added. */
    public synchronized List<String> watchList(String email) {
        List<String> entries = new ArrayList<>();
        for (List<String> entry : watchLists.getOrDefault(email.toLowerCase(), Collections.<List<String>>emptyList())) {
            entries.add(entry.get(0) + ":" + entry.get(1));
        }
        return entries;
    }

    /** The queries sent to zapi/program/search so far, in order. */
    public synchronized List<String> programSearches() {
        return new ArrayList<>(programSearches);
    }

    /** The program ids sent to zapi/v3/watch/replay/{cid}/{programId} so far, in order. */
    public synchronized List<Long> replayRequests() {
        return new ArrayList<>(replayRequests);
    }

    /** The ad_style of each zapi/v2/ad/display request so far, in order. */
    public synchronized List<String> adRequests() {
        return new ArrayList<>(adRequests);
    }

    /** The telemetry the app uploaded so far (the JSON bodies posted to telemetry/upload), in order. */
    public synchronized List<String> telemetryUploads() {
        return new ArrayList<>(telemetryUploads);
    }

    /** The program ids of the account's recordings, in the order they were made. */
    public synchronized List<Long> recordedPrograms(String email) {
        List<Long> ids = new ArrayList<>();
        for (Recording recording : recordings.get(email.toLowerCase())) {
            ids.add(recording.program.id());
        }
        return ids;
    }

    /** The account's series recordings, "seriesId:cid". */
    public synchronized List<String> recordedSeries(String email) {
        return new ArrayList<>(recordedSeries.getOrDefault(email.toLowerCase(), Collections.<String>emptySet()));
    }

    /** The ids of the account's recordings, in the order they were made. */
    public synchronized List<Long> recordingIds(String email) {
        List<Long> ids = new ArrayList<>();
        for (Recording recording : recordings.get(email.toLowerCase())) {
            ids.add(recording.id);
        }
        return ids;
    }

    /** The positions (s from the program's start) the app saved for the account's recordings, by recording id. */
    public synchronized Map<Long, Long> recordingPositions(String email) {
        Map<Long, Long> positions = new LinkedHashMap<>();
        for (Recording recording : recordings.get(email.toLowerCase())) {
            if (recording.position != null) {
                positions.put(recording.id, recording.position);
            }
        }
        return positions;
    }

    /** The program ids of the local recordings on the account's home recorders, in the order they were made. */
    public synchronized List<Long> localRecordedPrograms(String email) {
        List<Long> ids = new ArrayList<>();
        for (StandInData.LocalRecorder recorder : data.account(email).localRecorders) {
            for (Recording recording : localRecordings.getOrDefault(recorder.recorderId, Collections.<Recording>emptyList())) {
                ids.add(recording.program.id());
            }
        }
        return ids;
    }

    /** The consent values the account sent (identifier to "1" or "0"). */
    public synchronized Map<String, String> consentValues(String email) {
        return new HashMap<>(consentValues.getOrDefault(email.toLowerCase(), Collections.<String, String>emptyMap()));
    }

    /** The account's favourite cids, in order. */
    public synchronized List<String> favorites(String email) {
        return new ArrayList<>(favorites.get(email.toLowerCase()));
    }

    /** How many channel lists (zapi/v2/cached/channels/{pgHash}) were asked for so far. */
    public synchronized int channelsRequests() {
        return channelsRequests;
    }

    /** The title of the program on cid now, as the guide lists it; null when none runs. */
    public String programOnNow(String cid) {
        long now = nowSeconds();
        StandInData.Program program = data.programAt(cid, now, now);
        return program == null ? null : program.template.title;
    }

    /** When the program on cid now began (epoch seconds); -1 when none runs. */
    public long programOnNowStart(String cid) {
        long now = nowSeconds();
        StandInData.Program program = data.programAt(cid, now, now);
        return program == null ? -1 : program.start;
    }

    /** Usage: ZapiStandIn [port [dataFile]]; port 0 (the default) picks a free port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String file = args.length > 1 ? args[1] : "stubs/server/data.json";
        final ZapiStandIn standIn = new ZapiStandIn(file).start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        System.out.println("ZAPI stand-in listening on " + standIn.baseUrl() + " (data " + file + ")");
    }

    // ---- request handling -------------------------------------------------------------------

    private static final class Session {
        final String id;
        String email;
        String language;
        String uuid;
        String appTid;
        String deviceType;

        Session(String id) {
            this.id = id;
        }
    }

    private static final class Recording {
        final long id;
        final StandInData.Program program;
        /** Where the app last stopped watching it, in seconds from the program's start; null until the app saves one. */
        Long position;

        Recording(long id, StandInData.Program program) {
            this.id = id;
            this.program = program;
        }
    }

    private static final class Request {
        String method;
        String path;
        Map<String, String> params;
        Session session;
        String body;
    }

    private static final class Reply {
        final int status;
        final Object body;
        String cookie;
        /** Set for a reply that is not JSON: the body is then the text sent as it is. */
        String contentType;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod().toUpperCase();
            // Collapse "//" (ZapiRestClient appends "/zapi/..." to a base URL that ends in "/"). The
            // raw string is used because URI reads a leading "//zapi" as an authority.
            String rawPath = exchange.getRequestURI().toString().split("\\?", 2)[0];
            request.path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8")
                    .replaceAll("/+", "/").replaceAll("^/|/$", "");
            request.params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            request.body = body;
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (!body.isEmpty() && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                parseForm(body, request.params);
            }
            String sessionId = cookie(exchange, SESSION_COOKIE);
            synchronized (this) {
                String query = exchange.getRequestURI().getRawQuery();
                requests.add(request.method + " " + request.path + (query == null ? "" : "?" + query));
                request.session = sessionId == null ? null : sessions.get(sessionId);
                reply = route(request);
            }
        } catch (IllegalArgumentException e) {
            reply = error(400, 400, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, 500, null);
        }
        byte[] bytes = (reply.contentType != null ? (String) reply.body : gson.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType != null ? reply.contentType : "application/json; charset=utf-8");
        if (reply.cookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + reply.cookie + "; Path=/; HttpOnly");
        }
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(Request r) {
        String p = r.path;
        Matcher m;
        switch (p) {
            case "zapi/v3/session/hello":
                return post(r) ? hello(r) : notAllowed();
            case "zapi/v3/session":
                return r.session == null ? noSession() : ok(sessionV3(r.session));
            case "zapi/v2/session":
                return r.session == null ? noSession() : ok(obj("success", true, "session", sessionV2(r.session)));
            case "zapi/v3/account/login":
                return post(r) ? login(r) : notAllowed();
            case "zapi/v3/account/logout":
                return post(r) ? logout(r) : notAllowed();
            case "zapi/forgot-password":
                return post(r) ? forgotPassword(r) : notAllowed();
            case "zapi/account/subscribe":
                return post(r) ? subscribeAccount(r) : notAllowed();
            case "zapi/account/pin":
                return post(r) ? accountPin(r) : notAllowed();
            case "zapi/channels/favorites":
                return get(r) ? readFavorites(r) : notAllowed();
            case "zapi/channels/favorites/update":
                return post(r) ? updateFavorites(r) : notAllowed();
            case "zapi/v2/playlist":
                return get(r) ? playlist(r) : notAllowed();
            case "zapi/playlist/program":
                return post(r) ? recordProgram(r) : notAllowed();
            case "zapi/playlist/remove":
                return post(r) ? removeRecording(r) : notAllowed();
            case "zapi/playlist/batch_remove":
                return post(r) ? batchRemoveRecordings(r) : notAllowed();
            case "zapi/playlist/recording/undelete":
                return post(r) ? undeleteRecording(r) : notAllowed();
            case "zapi/playlist/recording":
                return post(r) ? setRecordingPosition(r) : notAllowed();
            case "zapi/series":
                return get(r) ? series(r) : notAllowed();
            case "zapi/series_recording/start":
                return post(r) ? startSeriesRecording(r) : notAllowed();
            case "zapi/series_recording/remove":
                return post(r) ? stopSeriesRecording(r) : notAllowed();
            case "zapi/program/search":
                return get(r) ? searchPrograms(r) : notAllowed();
            case "zapi/zuya_list_consents":
                return get(r) ? listConsents(r) : notAllowed();
            case "zapi/zuya_update_consent":
                return post(r) ? updateConsent(r) : notAllowed();
            case "zapi/lpvr/recorders":
                return get(r) ? localRecorders(r) : notAllowed();
            case "zapi/lpvr/schedule_recording":
                return post(r) ? scheduleLocalRecording(r) : notAllowed();
            case "zapi/lpvr/cancel_recording":
                return post(r) ? cancelLocalRecording(r) : notAllowed();
            case "zapi/lpvr/pending_recordings":
                return get(r) ? localRecordingsOf(r, false) : notAllowed();
            case "zapi/lpvr/recent_completions":
                return get(r) ? localRecordingsOf(r, true) : notAllowed();
            case "zapi/vod/status":
                return get(r) ? vodStatus(r) : notAllowed();
            case "zapi/vod/subscriptions":
                return get(r) ? vodSubscriptions(r) : notAllowed();
            case "zapi/v2/vod/watch_list":
                return get(r) ? watchList(r, null) : notAllowed();
            case "zapi/v2/vod/watch_list/add":
                return post(r) ? watchList(r, true) : notAllowed();
            case "zapi/v2/vod/watch_list/remove":
                return post(r) ? watchList(r, false) : notAllowed();
            case "zapi/watch/vod/video":
                return post(r) ? watchVodVideo(r) : notAllowed();
            case "zapi/v2/ad/display":
                return get(r) ? adDisplay(r) : notAllowed();
            case "telemetry/upload":
                return post(r) ? telemetryUpload(r) : notAllowed();
            case "telemetry/pixel":
                return get(r) ? ok(obj("success", true)) : notAllowed();
            default:
                break;
        }
        if ((m = CHANNELS.matcher(p)).matches()) {
            return get(r) ? channels(m.group(1) != null ? m.group(1) : m.group(2)) : notAllowed();
        }
        if ((m = POWER_GUIDE.matcher(p)).matches()) {
            return get(r) ? powerGuide(m.group(1), r) : notAllowed();
        }
        if ((m = POWER_DETAILS.matcher(p)).matches()) {
            return get(r) ? powerDetails(m.group(1), r) : notAllowed();
        }
        if ((m = WATCH_LIVE.matcher(p)).matches()) {
            return post(r) ? watchLive(m.group(1), r) : notAllowed();
        }
        if ((m = TIMESHIFT_REGISTER.matcher(p)).matches()) {
            return post(r) ? registerTimeshift(m.group(1), r) : notAllowed();
        }
        if ((m = TIMESHIFT_WATCH.matcher(p)).matches()) {
            return post(r) ? watchTimeshift(m.group(1), r) : notAllowed();
        }
        if ((m = WATCH_REPLAY.matcher(p)).matches()) {
            return post(r) ? watchReplay(m.group(1), Long.parseLong(m.group(2)), r) : notAllowed();
        }
        if ((m = LIVE_MANIFEST.matcher(p)).matches()) {
            return get(r) ? liveManifest(m.group(1), m.group(2), m.group(3)) : notAllowed();
        }
        if ((m = REPLAY_MANIFEST.matcher(p)).matches()) {
            return get(r) ? replayManifest(Long.parseLong(m.group(1)), m.group(2), m.group(3)) : notAllowed();
        }
        if ((m = PAGE.matcher(p)).matches()) {
            return get(r) ? page(m.group(1), m.group(2)) : notAllowed();
        }
        if ((m = TEASER_COLLECTION.matcher(p)).matches()) {
            return get(r) ? teaserCollection(m.group(1), m.group(2), r) : notAllowed();
        }
        if ((m = SUB_NAVIGATION.matcher(p)).matches()) {
            return get(r) ? subNavigation(m.group(1)) : notAllowed();
        }
        if ((m = EXTERNAL_SEARCH.matcher(p)).matches()) {
            return get(r) ? searchExternalContent(r) : notAllowed();
        }
        if ((m = VOD_SEARCH.matcher(p)).matches()) {
            return get(r) ? searchVod(r) : notAllowed();
        }
        if ((m = VOD_SERIES.matcher(p)).matches()) {
            return get(r) ? vodSeries(m.group(1), r.params.get("season_id")) : notAllowed();
        }
        if ((m = VOD_MANIFEST.matcher(p)).matches()) {
            return get(r) ? vodManifest(m.group(1)) : notAllowed();
        }
        if ((m = WATCH_RECORDING.matcher(p)).matches()) {
            return post(r) ? watchRecording(Long.parseLong(m.group(1)), r) : notAllowed();
        }
        if ((m = RECORDING_MANIFEST.matcher(p)).matches()) {
            return get(r) ? recordingManifest(Long.parseLong(m.group(1))) : notAllowed();
        }
        Reply avod = avodRoute(r);
        if (avod != null) {
            return avod;
        }
        return error(404, 404, null);
    }

    // ---- session ----------------------------------------------------------------------------

    /** Resumes the session named by the cookie, or opens a new anonymous one; always sets the cookie. */
    private Reply hello(Request r) {
        Session session = r.session;
        if (session == null) {
            session = new Session(UUID.randomUUID().toString().replace("-", ""));
            sessions.put(session.id, session);
        }
        String lang = r.params.get("lang");
        session.language = lang != null && !lang.isEmpty() ? lang : data.language;
        session.uuid = r.params.get("uuid");
        session.appTid = r.params.get("app_tid");
        session.deviceType = r.params.get("device_type");
        Reply reply = ok(sessionV3(session));
        reply.cookie = session.id;
        return reply;
    }

    private Reply login(Request r) {
        if (r.session == null) {
            return noSession();
        }
        String login = r.params.get("login");
        String password = r.params.get("password");
        if (r.params.containsKey("external_token") && login == null) {
            return error(401, 200, null); // no login tokens are known here
        }
        if (login == null || login.trim().isEmpty() || password == null || password.isEmpty()) {
            return error(400, 203, "Please enter your email address and password.");
        }
        StandInData.Account account = data.account(login.trim());
        if (account == null || !account.password.equals(password)) {
            return error(401, 200, null);
        }
        r.session.email = account.email.toLowerCase();
        return ok(sessionV3(r.session));
    }

    private Reply logout(Request r) {
        if (r.session == null) {
            return noSession();
        }
        r.session.email = null;
        return ok(sessionV3(r.session));
    }

    private Reply forgotPassword(Request r) {
        String login = r.params.get("login");
        if (login == null || login.trim().isEmpty()) {
            return error(400, 203, "Please enter your email address.");
        }
        forgotPasswordRequests.add(login.trim());
        return ok(obj("success", true));
    }

    /** The store subscriptions the app reported (zapi/account/subscribe). */
    private final List<String> subscriptions = new ArrayList<>();

    /**
     * A store subscription the app reports (shop_id, receipt_data: the store's JSON with packageName,
     * subscriptionId and purchaseToken). The account's recording_subscription makes it recording eligible;
     * another product is refused (400). Kept as "email:shop_id:subscriptionId".
     */
    private Reply subscribeAccount(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        if (account == null) {
            return error(403, 403, null);
        }
        Map<?, ?> receipt = gson.fromJson(required(r, "receipt_data"), Map.class);
        Object product = receipt == null ? null : receipt.get("subscriptionId");
        if (product == null || !product.equals(account.recordingSubscription) || receipt.get("purchaseToken") == null
                || !"android".equals(r.params.get("shop_id"))) {
            return error(400, 400, null);
        }
        account.recordingEligible = true;
        subscriptions.add(account.email.toLowerCase() + ":" + r.params.get("shop_id") + ":" + product);
        return ok(obj("success", true));
    }

    /** The store subscriptions the app reported (zapi/account/subscribe), as "email:shop_id:subscriptionId". */
    public synchronized List<String> subscriptions() {
        return new ArrayList<>(subscriptions);
    }

    /** The v3 Session (model.zapi.v3.session.Session); "account" only when logged in. */
    private Map<String, Object> sessionV3(Session s) {
        StandInData.Account account = account(s);
        long now = nowSeconds();
        String base = baseUrl() + "static/";
        Map<String, Object> nonlive = obj(
                "local_recording_eligible", account != null && !account.localRecorders.isEmpty(),
                "recording_series_eligible", account != null && account.seriesRecordingEligible,
                "recording_subscribable", account != null && !account.recordingEligible && account.recordingSubscription != null,
                "replay_availability", account != null && account.replayEligible ? "available" : "unavailable",
                "vod_eligible", account != null && account.vodEligible);
        if (account != null && account.recordingEligible) {
            nonlive.put("recording_earliest_start_time", iso(data.guideStart(now)));
            nonlive.put("recording_number_limit", account.recordingNumberLimit);
            nonlive.put("recording_duration_limit", account.recordingDurationLimit);
        }
        if (account != null && account.replayEligible) {
            nonlive.put("replay_earliest_start_time", iso(data.guideStart(now)));
        }
        return obj(
                "active", true,
                "language", s.language,
                "current_country", data.country,
                "power_guide_hash", data.powerGuideHash,
                "current_time", iso(now),
                "account", account == null ? null : obj(
                        "public_id", account.publicId,
                        "name", account.email,
                        "service_country", data.country,
                        "privacy_settings", Collections.emptyList(),
                        "consent_required", consentRequired(account),
                        "new", false),
                "content_pages", account == null ? null : account.contentPages,
                "shop_url", account == null ? null : account.shopUrl,
                "ads", obj("allowed", String.valueOf(account != null && account.adsAllowed), "skip_time", 0),
                "assets", obj(
                        "image_base_url", base + "images",
                        "logo_base_url", base + "logos",
                        "live_thumb_base_url", base + "thumbs"),
                "nonlive", nonlive);
    }

    /** The v2 SessionInfo (core.model.SessionInfo); "user" only when logged in. */
    private Map<String, Object> sessionV2(Session s) {
        StandInData.Account account = account(s);
        boolean recording = account != null && account.recordingEligible;
        String base = baseUrl() + "static/";
        return obj(
                "active", true,
                "loggedin", account != null,
                "language", s.language,
                "aliased_country_code", data.country,
                "service_region_country", data.country,
                "general_terms", data.generalTermsUrl,
                "privacy_policy", data.privacyPolicyUrl,
                "power_guide_hash", data.powerGuideHash,
                "recording_eligible", recording,
                "local_recording_eligible", account != null && !account.localRecorders.isEmpty(),
                "series_recording_eligible", account != null && account.seriesRecordingEligible,
                "max_playlist_size", recording ? account.recordingNumberLimit : null,
                "max_playlist_duration", recording ? account.recordingDurationLimit : null,
                "recall_eligible", account != null && account.replayEligible,
                "vod_eligible", account != null && account.vodEligible,
                "ads_allowed", account != null && account.adsAllowed,
                "ad_skip_time", 0,
                "image_base_url", base + "images",
                "logo_base_url", base + "logos",
                "consent_required", account == null ? Collections.emptyList() : consentRequired(account),
                "public_id", account == null ? null : account.publicId,
                "user", account == null ? null : obj("public_id", account.publicId, "login", account.email));
    }

    /**
     * The ad of the placement ad_style (data.json's ads), for a session whose account allows ads (403 otherwise,
     * 404 for a placement data.json does not name); its targeting names the style and the cid asked for.
     */
    private Reply adDisplay(Request r) {
        if (r.session == null) {
            return noSession();
        }
        String style = r.params.get("ad_style");
        if (style == null || style.isEmpty()) {
            return error(400, 400, null);
        }
        adRequests.add(style);
        StandInData.Account account = account(r.session);
        if (account == null || !account.adsAllowed) {
            return error(403, 403, null);
        }
        Map<String, Object> placement = data.ads.get(style);
        if (placement == null) {
            return error(404, 404, null);
        }
        return ok(obj("success", true,
                "ad_unit_id", placement.get("ad_unit_id"),
                "sizes", placement.get("sizes"),
                "target_info", obj("custom_targeting_parameters", obj("ad_style", style, "cid", r.params.get("cid")))));
    }

    /** The consents the account is asked for (consent_required in data.json) that it has not answered yet. */
    private List<String> consentRequired(StandInData.Account account) {
        List<String> required = new ArrayList<>();
        Map<String, String> values = consentValues.getOrDefault(account.email.toLowerCase(), Collections.<String, String>emptyMap());
        for (String identifier : account.consentRequired) {
            if (!values.containsKey(identifier)) {
                required.add(identifier);
            }
        }
        return required;
    }

    /** The consents of data.json, each with the account's value (null while unanswered). */
    private Reply listConsents(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        if (account == null) {
            return error(403, 403, null);
        }
        Map<String, String> values = consentValues.getOrDefault(account.email.toLowerCase(), Collections.<String, String>emptyMap());
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> consent : data.consents) {
            Map<String, Object> entry = new LinkedHashMap<>(consent);
            String value = values.get(String.valueOf(consent.get("identifier")));
            entry.put("value", value == null ? null : "1".equals(value));
            list.add(entry);
        }
        return ok(obj("success", true, "consents", list));
    }

    /** Stores the account's answer (consent=identifier, value="1" or "0"). */
    private Reply updateConsent(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        if (account == null) {
            return error(403, 403, null);
        }
        String identifier = r.params.get("consent");
        String value = r.params.get("value");
        if (data.consent(identifier) == null || !("1".equals(value) || "0".equals(value))) {
            return error(400, 400, null);
        }
        consentValues.computeIfAbsent(account.email.toLowerCase(), key -> new HashMap<>()).put(identifier, value);
        return ok(obj("success", true));
    }

    private StandInData.Account account(Session s) {
        return s == null || s.email == null ? null : data.account(s.email);
    }

    // ---- channels and favourites ------------------------------------------------------------

    private Reply channels(String hash) {
        channelsRequests++;
        if (!data.powerGuideHash.equals(hash)) {
            return error(404, 404, null);
        }
        List<Object> groups = new ArrayList<>();
        for (StandInData.Group group : data.channelGroups) {
            List<Object> channels = new ArrayList<>();
            for (StandInData.Channel channel : group.channels) {
                channels.add(channelJson(channel));
            }
            groups.add(obj("name", group.name, "channels", channels));
        }
        return ok(obj("success", true, "channel_groups", groups));
    }

    /** A core.model.Channel: its unannotated fields keep their Kotlin names (_id, groupName, ...). */
    private static Map<String, Object> channelJson(StandInData.Channel channel) {
        List<Object> qualities = new ArrayList<>();
        for (StandInData.Quality q : channel.qualities) {
            qualities.add(obj(
                    "title", q.title,
                    "logo_token", q.logoToken,
                    "level", q.level,
                    "availability", q.availability,
                    "drm_required", q.drmRequired,
                    "stream_types", q.streamTypes));
        }
        return obj(
                "_id", channel.id,
                "title", channel.title,
                "cid", channel.cid,
                "recording", channel.recording,
                "groupName", channel.groupName,
                "favoriteOrder", 0,
                "number", channel.number,
                "qualities", qualities);
    }

    /** Anonymous sessions have no favourites. */
    private Reply readFavorites(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        List<String> list = account == null ? Collections.<String>emptyList() : favorites.get(account.email.toLowerCase());
        return ok(obj("success", true, "favorites", list));
    }

    /** Replaces the account's favourites with cids (comma-separated, in order; empty clears). */
    private Reply updateFavorites(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        if (account == null) {
            return error(403, 403, null);
        }
        String cids = r.params.get("cids");
        if (cids == null) {
            return error(400, 400, null);
        }
        LinkedHashSet<String> list = new LinkedHashSet<>();
        for (String cid : cids.split(",")) {
            cid = cid.trim();
            if (cid.isEmpty()) {
                continue;
            }
            if (data.channel(cid) == null) {
                return error(400, 400, null);
            }
            list.add(cid);
        }
        favorites.put(account.email.toLowerCase(), new ArrayList<>(list));
        return ok(obj("success", true, "favorites", new ArrayList<>(list)));
    }

    // ---- EPG --------------------------------------------------------------------------------

    /** All channels' programs overlapping [start, end) (seconds). */
    private Reply powerGuide(String hash, Request r) {
        if (!data.powerGuideHash.equals(hash)) {
            return error(404, 404, null);
        }
        long start = Long.parseLong(required(r, "start"));
        long end = Long.parseLong(required(r, "end"));
        if (end <= start) {
            return error(400, 400, null);
        }
        long now = nowSeconds();
        List<Object> channels = new ArrayList<>();
        for (StandInData.Channel channel : data.channels()) {
            List<Object> programs = new ArrayList<>();
            for (StandInData.Program program : data.programs(channel, start, end, now)) {
                programs.add(programJson(program));
            }
            channels.add(obj("cid", channel.cid, "programs", programs));
        }
        return ok(obj("success", true, "channels", channels));
    }

    /** The programs named in program_ids (comma-separated), in that order; unknown ids are left out. */
    private Reply powerDetails(String hash, Request r) {
        if (!data.powerGuideHash.equals(hash)) {
            return error(404, 404, null);
        }
        long now = nowSeconds();
        List<Object> programs = new ArrayList<>();
        for (String id : required(r, "program_ids").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            StandInData.Program program = data.program(Long.parseLong(id.trim()), now);
            if (program != null) {
                programs.add(programJson(program));
            }
        }
        return ok(obj("success", true, "programs", programs));
    }

    /**
     * The guide's programs whose title or episode title holds query (ignoring case), or, with
     * tv_series_id, those of that series; time picks e (on now), g (later, soonest first) or l (past,
     * latest first); start and rows page the list. Times in milliseconds, as the app reads them.
     */
    private Reply searchPrograms(Request r) {
        if (r.session == null) {
            return noSession();
        }
        programSearches.add(required(r, "query"));
        String query = required(r, "query").toLowerCase();
        String seriesId = r.params.get("tv_series_id");
        String time = required(r, "time");
        int start = Integer.parseInt(required(r, "start"));
        int rows = Integer.parseInt(required(r, "rows"));
        long now = nowSeconds();
        List<StandInData.Program> found = new ArrayList<>();
        for (StandInData.Channel channel : data.channels()) {
            for (StandInData.Program program : data.programs(channel, data.guideStart(now), Long.MAX_VALUE, now)) {
                StandInData.Template t = program.template;
                boolean matches = seriesId != null && !seriesId.isEmpty()
                        ? String.valueOf(t.seriesId).equals(seriesId)
                        : !query.isEmpty() && (t.title.toLowerCase().contains(query)
                                || t.episodeTitle != null && t.episodeTitle.toLowerCase().contains(query));
                boolean inTime = "e".equals(time) ? program.start <= now && now < program.end
                        : "g".equals(time) ? program.start > now
                        : "l".equals(time) && program.end <= now;
                if (matches && inTime) {
                    found.add(program);
                }
            }
        }
        found.sort((a, b) -> "l".equals(time) ? Long.compare(b.start, a.start) : Long.compare(a.start, b.start));
        List<Object> results = new ArrayList<>();
        for (StandInData.Program p : found.subList(Math.min(start, found.size()), Math.min(start + rows, found.size()))) {
            results.add(obj(
                    "id", p.id(),
                    "cid", p.channel.cid,
                    "title", p.template.title,
                    "episode_title", p.template.episodeTitle,
                    "start", p.start * 1000,
                    "end", p.end * 1000,
                    "image_token", p.template.imageToken));
        }
        return ok(obj("success", true, "results", results));
    }

    /** The external contents of data.json whose title, subtitle or description holds query (ignoring case). */
    private Reply searchExternalContent(Request r) {
        if (r.session == null) {
            return noSession();
        }
        String query = required(r, "query").toLowerCase();
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> content : data.externalContents) {
            if (matches(content, query)) {
                results.add(obj("result_type", "external_content", "result", content));
            }
        }
        return ok(obj("success", true, "results", results));
    }

    /** The VOD movies and series of data.json whose title, subtitle or description holds query (ignoring case). */
    private Reply searchVod(Request r) {
        if (r.session == null) {
            return noSession();
        }
        String query = required(r, "query").toLowerCase();
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> movie : data.vodMovies) {
            if (matches(movie, query)) {
                results.add(obj("teasable_type", "vod_movie", "id", movie.get("id"), "teasable", movie));
            }
        }
        for (Map<String, Object> series : data.vodSeries) {
            if (matches(series, query)) {
                results.add(obj("teasable_type", "vod_series", "id", series.get("id"), "teasable", seriesJson(series, null)));
            }
        }
        return ok(obj("success", true, "results", results));
    }

    /** Whether a non-empty query (lower case) stands in the title, subtitle or description of content. */
    private static boolean matches(Map<String, Object> content, String query) {
        for (String key : new String[] {"title", "subtitle", "description"}) {
            Object text = content.get(key);
            if (!query.isEmpty() && text instanceof String && ((String) text).toLowerCase().contains(query)) {
                return true;
            }
        }
        return false;
    }

    /** A ProgramInfoResponse (short keys); c, c_ids, g, cast and crew are always present. */
    private static Map<String, Object> programJson(StandInData.Program p) {
        StandInData.Template t = p.template;
        boolean series = t.seriesId > 0;
        List<Object> cast = new ArrayList<>();
        if (t.cast != null) {
            for (StandInData.Person person : t.cast) {
                cast.add(obj("c_n", person.character, "f_n", person.name, "r", person.role));
            }
        }
        List<Object> crew = new ArrayList<>();
        if (t.crew != null) {
            for (StandInData.Person person : t.crew) {
                crew.add(obj("f_n", person.name, "r", person.role));
            }
        }
        return obj(
                "id", p.id(),
                "cid", p.channel.cid,
                "t", t.title,
                "et", t.episodeTitle,
                "s", p.start,
                "e", p.end,
                "i_t", t.imageToken,
                "d", t.description,
                "bo", false,
                "c", t.categories != null ? t.categories : Collections.emptyList(),
                "c_ids", t.categoryIds != null ? t.categoryIds : Collections.emptyList(),
                "g", t.genres != null ? t.genres : Collections.emptyList(),
                "year", t.year,
                "country", t.country,
                "ts_id", t.seriesId,
                "ser_e", series && p.channel.recording,
                "r_e", p.channel.recording,
                "yp_r", t.ageRating,
                "yp_req", t.youthProtection,
                "ry_u", p.channel.replayDays > 0 ? p.end + p.channel.replayDays * StandInData.DAY : null,
                "rg_u", p.channel.recording ? p.end + p.channel.replayDays * StandInData.DAY : null,
                "s_no", series ? t.season : null,
                "e_no", series ? p.cycle + 1 : null,
                "cast", cast,
                "crew", crew);
    }

    // ---- hub pages --------------------------------------------------------------------------

    /** A PageResponse: the page's rows as stored. */
    private Reply page(String hash, String publicId) {
        StandInData.Page page = data.page(publicId);
        if (!data.powerGuideHash.equals(hash) || page == null) {
            return error(404, 404, null);
        }
        return ok(obj("public_id", page.publicId, "title", page.title,
                "sub_navigation_public_id", page.subNavigationPublicId, "elements", page.elements));
    }

    private Reply subNavigation(String publicId) {
        StandInData.SubNavigation subNavigation = data.subNavigation(publicId);
        return subNavigation == null ? error(404, 404, null) : ok(obj("sub_navigation_tabs", subNavigation.tabs));
    }

    /**
     * One page (page, per_page) of a TeaserCollectionResponse. Program collections offer sorting by
     * start or title and a category filter (category=A,B keeps programs of any of those categories).
     */
    private Reply teaserCollection(String hash, String publicId, Request r) {
        StandInData.TeaserCollection collection = data.teaserCollection(publicId);
        if (!data.powerGuideHash.equals(hash) || collection == null) {
            return error(404, 404, null);
        }
        int page = Integer.parseInt(required(r, "page"));
        int perPage = Integer.parseInt(required(r, "per_page"));
        List<Map<String, Object>> teasers = new ArrayList<>();
        List<Object> filterings = new ArrayList<>();
        List<Object> sortings = new ArrayList<>();
        Map<String, Object> currentFilterings = new LinkedHashMap<>();
        String sorting = null;
        if (collection.pages != null) {
            for (String pageId : collection.pages) {
                StandInData.Page target = data.page(pageId);
                teasers.add(obj("teasable_type", "editorial_page", "teasable_id", pageId, "title", target.title));
            }
        } else if (collection.vodMovies != null) {
            for (String id : collection.vodMovies) {
                Map<String, Object> movie = data.vodMovie(id);
                teasers.add(obj("teasable_type", "vod_movie", "teasable_id", id, "title", movie.get("title"),
                        "text", movie.get("subtitle"), "image_token", movie.get("image_token"), "teasable", movie));
            }
            for (String id : collection.vodSeries != null ? collection.vodSeries : Collections.<String>emptyList()) {
                Map<String, Object> series = seriesJson(data.vodSeries(id), null);
                teasers.add(obj("teasable_type", "vod_series", "teasable_id", id, "title", series.get("title"),
                        "image_token", series.get("image_token"), "teasable", series));
            }
        } else if (collection.avodVideos != null) {
            for (String token : collection.avodVideos) {
                Map<String, Object> video = data.avodVideo(token);
                teasers.add(obj("teasable_type", "avod_video", "teasable_id", token, "title", video.get("title"),
                        "text", video.get("description"), "image_token", video.get("image_token"), "teasable", video));
            }
        } else {
            long now = nowSeconds();
            long end = now + Math.max(1, collection.windowHours * 3600L);
            List<StandInData.Program> programs = new ArrayList<>();
            StandInData.Account account = r.session == null ? null : account(r.session);
            for (Recording recording : collection.recordings && account != null
                    ? recordings.get(account.email.toLowerCase()) : Collections.<Recording>emptyList()) {
                // The episodes of a recorded series stand in the series' own teaser.
                if (!seriesTeaser(account, recording.program, teasers)) {
                    programs.add(recording.program);
                }
            }
            for (StandInData.Channel channel : collection.recordings ? Collections.<StandInData.Channel>emptyList() : data.channels()) {
                if (collection.channelGroup == null || collection.channelGroup.equals(channel.groupName)) {
                    programs.addAll(data.programs(channel, now, end, now));
                }
            }
            LinkedHashSet<String> categories = new LinkedHashSet<>();
            for (StandInData.Program program : programs) {
                if (program.template.categories != null) {
                    categories.addAll(program.template.categories);
                }
            }
            List<Object> values = new ArrayList<>();
            for (String category : categories) {
                values.add(obj("value", category, "label", category));
            }
            filterings.add(obj("label", "Category", "param", "category", "values", values));
            String filter = r.params.get("category");
            if (filter != null && !filter.isEmpty()) {
                List<String> wanted = Arrays.asList(filter.split(","));
                currentFilterings.put("category", wanted);
                programs.removeIf(program -> program.template.categories == null
                        || Collections.disjoint(program.template.categories, wanted));
            }
            sortings.add(obj("label", "Time", "param", "start"));
            sortings.add(obj("label", "Title", "param", "title"));
            sorting = "title".equals(r.params.get("sorting")) ? "title" : "start";
            programs.sort("title".equals(sorting)
                    ? (a, b) -> a.template.title.compareTo(b.template.title)
                    : (a, b) -> a.start != b.start ? Long.compare(a.start, b.start) : a.channel.index - b.channel.index);
            for (StandInData.Program program : programs) {
                teasers.add(obj("teasable_type", "tv_broadcast", "teasable_id", String.valueOf(program.id()),
                        "cid", program.channel.cid, "title", program.template.title, "text", program.template.description,
                        "image_token", program.template.imageToken, "teasable", programJson(program)));
            }
        }
        int from = Math.min(page * perPage, teasers.size());
        return ok(obj("public_id", collection.publicId, "page_public_id", collection.pagePublicId,
                "title", collection.title, "teasers", teasers.subList(from, Math.min(from + perPage, teasers.size())),
                "teaser_total", teasers.size(), "filterings", filterings, "current_filterings", currentFilterings,
                "sortings", sortings, "current_sorting", sorting, "display_edit_button", collection.recordings));
    }

    // ---- playback ---------------------------------------------------------------------------

    /**
     * A WatchResponse for the channel's live stream: the quality of the requested level, else the
     * best one, among the available qualities that offer stream_type. The stream (and, for DRM, the
     * licence) is addressed on this host, which serves no media.
     */
    private Reply watchLive(String cid, Request r) {
        return watch("live", cid, r);
    }

    /** A timeshift stream of a registered channel; the request is listed as "timeshift:cid". */
    private Reply watchTimeshift(String cid, Request r) {
        return watch("timeshift", cid, r);
    }

    private Reply watch(String kind, String cid, Request r) {
        if (r.session == null) {
            return noSession();
        }
        watchRequests.add("live".equals(kind) ? cid : kind + ":" + cid);
        if (account(r.session) == null) {
            return error(403, 403, null);
        }
        StandInData.Channel channel = data.channel(cid);
        if (channel == null) {
            return error(404, 404, null);
        }
        StandInData.Program onNow = data.programAt(cid, nowSeconds(), nowSeconds());
        Reply pinRefused = onNow != null && onNow.template.youthProtection
                ? checkPin(account(r.session), r.params.get("youth_protection_pin")) : null;
        if (pinRefused != null) {
            return pinRefused;
        }
        String streamType = required(r, "stream_type");
        StandInData.Quality quality = null;
        for (StandInData.Quality q : channel.qualities) {
            if ("available".equals(q.availability) && q.streamTypes.contains(streamType)
                    && (quality == null || !quality.level.equals(r.params.get("quality")))) {
                quality = q;
            }
        }
        if (quality == null) {
            return error(403, 403, null);
        }
        // For an HLS stream type the URL ends in index.m3u8, but only DASH manifests have a route
        // here, so fetching it answers 404. The backend this stands in for gives a stream URL the
        // player can open.
        String stream = baseUrl() + "stream/" + kind + "/" + cid + "/" + quality.level + "/" + streamType
                + (streamType.startsWith("hls") ? "/index.m3u8" : "/manifest.mpd");
        // No route answers license/..., so the player's licence request gets 404 here. A real
        // licence URL answers the licence request.
        String license = quality.drmRequired ? baseUrl() + "license/" + streamType + "/" + cid : null;
        return ok(obj(
                "success", true,
                "stream", obj(
                        "url", stream,
                        "watch_urls", Collections.singletonList(obj("url", stream, "license_url", license)),
                        "padding", obj("pre", 0, "post", 0),
                        "forward_seeking", false),
                "youth_protection_pin_required_at", pinRequiredAt(channel),
                "register_timeshift_allowed", account(r.session).timeshiftEligible,
                "tracking", obj(
                        "event_pixel", baseUrl() + "telemetry/pixel",
                        "latency_measurement_interval", LATENCY_MEASUREMENT_SECONDS,
                        "temp_telemetry_url", baseUrl() + "telemetry/upload",
                        "temp_telemetry_enabled", true)));
    }

    /** Keeps the telemetry the app posts (JSON) to the URL its watch answer named. */
    private Reply telemetryUpload(Request r) {
        telemetryUploads.add(r.body);
        return ok(obj("success", true));
    }

    /** The start (s) of the channel's next protected program in the guide, -1 when none comes. */
    private long pinRequiredAt(StandInData.Channel channel) {
        long now = nowSeconds();
        for (StandInData.Program program : data.programs(channel, now, Long.MAX_VALUE, now)) {
            if (program.start > now && program.template.youthProtection) {
                return program.start;
            }
        }
        return -1;
    }

    /** Checks pin against the account's youth protection PIN: an empty answer, or checkPin's error. */
    private Reply accountPin(Request r) {
        if (r.session == null) {
            return noSession();
        }
        if (account(r.session) == null) {
            return error(403, 403, null);
        }
        Reply refused = checkPin(account(r.session), required(r, "pin"));
        return refused != null ? refused : ok(obj("success", true));
    }

    /**
     * Null when pin is the account's youth protection PIN (clearing its wrong attempts). Else the PIN
     * error: 263 when the account has no PIN; 264 (locked_until, total_locked_seconds) while a lock
     * runs, which the third wrong PIN in a row starts; 261 with attempts_left (no pin is no attempt).
     */
    private Reply checkPin(StandInData.Account account, String pin) {
        String key = account.email.toLowerCase();
        long now = nowSeconds();
        if (account.youthPin == null) {
            return error(403, 263, null);
        }
        if (pinLockedUntil.containsKey(key) && now < pinLockedUntil.get(key)) {
            return pinError(264, -1, pinLockedUntil.get(key));
        }
        if (account.youthPin.equals(pin)) {
            pinFailures.remove(key);
            return null;
        }
        int failures = pinFailures.getOrDefault(key, 0) + (pin == null || pin.isEmpty() ? 0 : 1);
        if (failures >= PIN_ATTEMPTS) {
            pinFailures.remove(key);
            pinLockedUntil.put(key, now + PIN_LOCK_SECONDS);
            return pinError(264, -1, now + PIN_LOCK_SECONDS);
        }
        pinFailures.put(key, failures);
        return pinError(261, PIN_ATTEMPTS - failures, -1);
    }

    private static Reply pinError(int internalCode, int attemptsLeft, long lockedUntil) {
        return new Reply(403, obj(
                "success", false,
                "http_status", 403,
                "internal_code", internalCode,
                "attempts_left", attemptsLeft < 0 ? null : attemptsLeft,
                "locked_until", lockedUntil < 0 ? null : lockedUntil,
                "total_locked_seconds", lockedUntil < 0 ? null : PIN_LOCK_SECONDS));
    }

    /**
     * Registers a timeshift (pause and rewind) of a live channel for an account that may use it: the
     * window reaches timeshift_window_seconds back from now, in the channel's best available quality.
     */
    private Reply registerTimeshift(String cid, Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        StandInData.Channel channel = data.channel(cid);
        if (account == null || !account.timeshiftEligible) {
            return error(403, 403, null);
        }
        if (channel == null) {
            return error(404, 404, null);
        }
        String quality = null;
        for (StandInData.Quality q : channel.qualities) {
            if ("available".equals(q.availability) && (quality == null || "hd".equals(q.level))) {
                quality = q.level;
            }
        }
        watchRequests.add("register:" + cid);
        return ok(obj(
                "registered_at", nowSeconds(),
                "allowed_offset", data.timeshiftWindowSeconds,
                "allowed_quality", quality,
                "forward_seeking", false));
    }

    /**
     * A WatchReplayResponse for a started program of the channel (the one on now too: the player's
     * restart), while its replay window (the channel's replay_days after its end) is open and the
     * account may replay: the stream of the first available
     * quality that offers stream_type.
     */
    private Reply watchReplay(String cid, long programId, Request r) {
        if (r.session == null) {
            return noSession();
        }
        replayRequests.add(programId);
        StandInData.Account account = account(r.session);
        long now = nowSeconds();
        StandInData.Program program = data.program(programId, now);
        if (program == null || !program.channel.cid.equals(cid)) {
            return error(404, 404, null);
        }
        if (account == null || !account.replayEligible || program.start > now
                || now >= program.end + program.channel.replayDays * StandInData.DAY) {
            return error(403, 403, null);
        }
        String streamType = required(r, "stream_type");
        for (StandInData.Quality q : program.channel.qualities) {
            if ("available".equals(q.availability) && q.streamTypes.contains(streamType)) {
                // As in watch, an HLS URL (index.m3u8) has no route here and answers 404. Only the
                // DASH replay manifest is served.
                String stream = baseUrl() + "stream/replay/" + programId + "/" + q.level + "/" + streamType
                        + (streamType.startsWith("hls") ? "/index.m3u8" : "/manifest.mpd");
                // The licence URL is not served here (404), unlike a real licence URL.
                String license = q.drmRequired ? baseUrl() + "license/" + streamType + "/" + cid : null;
                return ok(obj(
                        "success", true,
                        "stream", obj(
                                "url", stream,
                                "watch_urls", Collections.singletonList(obj("url", stream, "license_url", license)),
                                "padding", obj("pre", 0, "post", 0),
                                "forward_seeking", true)));
            }
        }
        return error(403, 403, null);
    }

    /**
     * The live DASH manifest that a watch answer points at: one video representation of the channel's
     * quality and its audio and subtitle languages, two-second segments counted from the epoch. The
     * segments themselves are not served.
     */
    private Reply liveManifest(String cid, String level, String streamType) {
        StandInData.Channel channel = data.channel(cid);
        StandInData.Quality quality = quality(channel, level, streamType);
        if (quality == null) {
            return error(404, 404, null);
        }
        return dashManifest("type=\"dynamic\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\""
                + " availabilityStartTime=\"1970-01-01T00:00:00Z\" minimumUpdatePeriod=\"PT30S\" minBufferTime=\"PT2S\" timeShiftBufferDepth=\"PT1M\"",
                level, quality);
    }

    /** The channel's last quality of that level offering streamType, or null. */
    private static StandInData.Quality quality(StandInData.Channel channel, String level, String streamType) {
        StandInData.Quality quality = null;
        for (StandInData.Quality q : channel == null ? Collections.<StandInData.Quality>emptyList() : channel.qualities) {
            if (q.level.equals(level) && q.streamTypes.contains(streamType)) {
                quality = q;
            }
        }
        return quality;
    }

    /** A DASH manifest with the given MPD attributes: the quality's video representation at level, its audio and subtitles. */
    private static Reply dashManifest(String attributes, String level, StandInData.Quality quality) {
        boolean hd = "hd".equals(level);
        Reply reply = new Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" " + attributes + ">\n"
                + " <Period id=\"0\" start=\"PT0S\">\n"
                + "  <AdaptationSet mimeType=\"video/mp4\" segmentAlignment=\"true\">\n"
                + "   <SegmentTemplate timescale=\"1\" duration=\"2\" startNumber=\"0\" initialization=\"init.mp4\" media=\"$Number$.m4s\"/>\n"
                + "   <Representation id=\"" + level + "\" codecs=\"avc1.4d401f\" bandwidth=\"" + (hd ? 3000000 : 1000000)
                + "\" width=\"" + (hd ? 1280 : 640) + "\" height=\"" + (hd ? 720 : 360) + "\"/>\n"
                + "  </AdaptationSet>\n"
                + audioAndText(quality)
                + " </Period>\n"
                + "</MPD>\n");
        reply.contentType = "application/dash+xml";
        return reply;
    }

    /**
     * The replay DASH manifest that a replay watch answer points at: the program's length on demand, one video
     * representation of the channel's quality and its audio and subtitle languages. The segments are not served.
     */
    private Reply replayManifest(long programId, String level, String streamType) {
        StandInData.Program program = data.program(programId, nowSeconds());
        StandInData.Quality quality = quality(program == null ? null : program.channel, level, streamType);
        if (quality == null) {
            return error(404, 404, null);
        }
        return dashManifest("type=\"static\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\""
                + " mediaPresentationDuration=\"PT" + (program.end - program.start) + "S\" minBufferTime=\"PT2S\"", level, quality);
    }

    /** An audio AdaptationSet per audio language of the quality, and a TTML text one per subtitle language. */
    private static String audioAndText(StandInData.Quality quality) {
        StringBuilder sets = new StringBuilder();
        for (String language : quality.audioLanguages) {
            sets.append("  <AdaptationSet mimeType=\"audio/mp4\" lang=\"").append(language).append("\">\n")
                    .append("   <SegmentTemplate timescale=\"1\" duration=\"2\" startNumber=\"0\" initialization=\"audio-")
                    .append(language).append("-init.mp4\" media=\"audio-").append(language).append("-$Number$.m4s\"/>\n")
                    .append("   <Representation id=\"audio-").append(language)
                    .append("\" codecs=\"mp4a.40.2\" bandwidth=\"128000\" audioSamplingRate=\"48000\"/>\n")
                    .append("  </AdaptationSet>\n");
        }
        for (String language : quality.subtitleLanguages) {
            sets.append("  <AdaptationSet mimeType=\"application/ttml+xml\" lang=\"").append(language).append("\">\n")
                    .append("   <Representation id=\"text-").append(language).append("\" bandwidth=\"1000\">\n")
                    .append("    <BaseURL>text-").append(language).append(".ttml</BaseURL>\n")
                    .append("   </Representation>\n")
                    .append("  </AdaptationSet>\n");
        }
        return sets.toString();
    }

    // ---- VOD --------------------------------------------------------------------------------

    /** The account's VOD statuses; titles are held here through subscriptions, so none is ordered. */
    private Reply vodStatus(Request r) {
        if (r.session == null) {
            return noSession();
        }
        return account(r.session) == null ? error(403, 403, null)
                : ok(obj("success", true, "vod_statuses", Collections.emptyList()));
    }

    /** The term tokens of the account's VOD subscriptions (vod_subscriptions in data.json). */
    private Reply vodSubscriptions(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        return account == null ? error(403, 403, null) : ok(obj("success", true, "subscriptions", account.vodSubscriptions));
    }

    /** The account's watch list; add (true) or remove (false) first changes it by teasable_type (a movie or series) and teasable_id. */
    private Reply watchList(Request r, Boolean add) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        if (account == null) {
            return error(403, 403, null);
        }
        List<List<String>> list = watchLists.computeIfAbsent(account.email.toLowerCase(), key -> new ArrayList<>());
        if (add != null) {
            List<String> entry = Arrays.asList(required(r, "teasable_type"), required(r, "teasable_id"));
            Object title = "vod_movie".equals(entry.get(0)) ? data.vodMovie(entry.get(1))
                    : "vod_series".equals(entry.get(0)) ? data.vodSeries(entry.get(1)) : null;
            if (title == null) {
                return error(404, 404, null);
            }
            list.remove(entry);
            if (add) {
                list.add(entry);
            }
        }
        List<Object> items = new ArrayList<>();
        for (List<String> entry : list) {
            items.add(obj("teasable_type", entry.get(0), "teasable_id", entry.get(1)));
        }
        return ok(obj("success", true, "watch_list", items));
    }

    /**
     * A WatchResponse for a VOD movie or episode the account holds: one of the terms of its catalogue is among the account's
     * subscriptions. The request is listed as "vod:id".
     */
    private Reply watchVodVideo(Request r) {
        if (r.session == null) {
            return noSession();
        }
        String id = required(r, "teasable_id");
        watchRequests.add("vod:" + id);
        StandInData.Account account = account(r.session);
        Map<String, Object> movie = "vod_episode".equals(r.params.get("teasable_type")) ? data.vodEpisode(id) : data.vodMovie(id);
        if (account == null) {
            return error(403, 403, null);
        }
        if (movie == null || !Arrays.asList("vod_movie", "vod_episode").contains(r.params.get("teasable_type"))) {
            return error(404, 404, null);
        }
        if (!holds(account, movie)) {
            return error(403, 403, null);
        }
        String streamType = required(r, "stream_type");
        String stream = baseUrl() + "stream/vod/" + id + "/" + streamType + "/manifest.mpd";
        return ok(obj(
                "success", true,
                "stream", obj(
                        "url", stream,
                        "watch_urls", Collections.singletonList(obj("url", stream)),
                        "padding", obj("pre", 0, "post", 0),
                        "forward_seeking", true)));
    }

    /** A VOD series: its seasons (id, year) and, as current_season, season_id's (or the first) with its episodes. */
    private Reply vodSeries(String id, String seasonId) {
        Map<String, Object> series = data.vodSeries(id);
        return series == null ? error(404, 404, null) : ok(seriesJson(series, seasonId));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> seriesJson(Map<String, Object> series, String seasonId) {
        Map<String, Object> json = new LinkedHashMap<>(series);
        List<Object> seasons = new ArrayList<>();
        Map<String, Object> current = null;
        for (Map<String, Object> season : (List<Map<String, Object>>) series.get("seasons")) {
            seasons.add(obj("id", season.get("id"), "year", season.get("year")));
            if (current == null && (seasonId == null || seasonId.equals(season.get("id")))) {
                List<Object> episodes = new ArrayList<>();
                for (Map<String, Object> episode : (List<Map<String, Object>>) season.get("episodes")) {
                    episodes.add(data.vodEpisode((String) episode.get("id")));
                }
                current = obj("id", season.get("id"), "year", season.get("year"), "episodes", episodes);
            }
        }
        json.put("seasons", seasons);
        json.put("current_season", current);
        return json;
    }

    @SuppressWarnings("unchecked")
    private static boolean holds(StandInData.Account account, Map<String, Object> movie) {
        for (Map<String, Object> catalog : (List<Map<String, Object>>) movie.get("terms_catalog")) {
            for (Map<String, Object> term : (List<Map<String, Object>>) catalog.get("terms")) {
                if (account.vodSubscriptions.contains(term.get("token"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The static DASH manifest of a VOD movie or episode: one video representation over its runtime; no segments are served. */
    private Reply vodManifest(String id) {
        Map<String, Object> movie = data.vodMovie(id) != null ? data.vodMovie(id) : data.vodEpisode(id);
        if (movie == null) {
            return error(404, 404, null);
        }
        long seconds = ((Number) movie.get("runtime")).longValue() * 60;
        return staticVideoManifest(seconds, "id=\"hd\" codecs=\"avc1.4d401f\" bandwidth=\"3000000\" width=\"1280\" height=\"720\"");
    }

    // ---- recordings -------------------------------------------------------------------------

    /** The account's recordings; empty for an anonymous session. */
    private Reply playlist(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        List<Recording> list = account == null ? Collections.<Recording>emptyList() : recordings.get(account.email.toLowerCase());
        List<Object> items = new ArrayList<>();
        Map<String, Object> channels = new LinkedHashMap<>();
        for (Recording recording : list) {
            items.add(recordingJson(recording));
            channels.put(recording.program.channel.cid, channelJson(recording.program.channel));
        }
        return ok(obj(
                "success", true,
                "recordings", items,
                "channels", new ArrayList<>(channels.values()),
                "recorded_tv_series", recordedSeriesJson(account),
                "playlist_duration", minutes(list)));
    }

    /** Records program_id for the account; recording the same program again returns the existing recording. */
    private Reply recordProgram(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        if (account == null || !account.recordingEligible) {
            return error(403, 403, null);
        }
        StandInData.Program program = data.program(Long.parseLong(required(r, "program_id")), nowSeconds());
        if (program == null) {
            return error(404, 404, null);
        }
        if (!program.channel.recording) {
            return error(403, 403, null);
        }
        if ("true".equalsIgnoreCase(r.params.get("series"))) {
            return recordSeries(account, program.channel, program.template.seriesId, program.start);
        }
        List<Recording> list = recordings.get(account.email.toLowerCase());
        Recording recording = null;
        for (Recording existing : list) {
            if (existing.program.id() == program.id()) {
                recording = existing;
            }
        }
        if (recording == null) {
            if (list.size() >= account.recordingNumberLimit) {
                return error(403, 428, null);
            }
            recording = new Recording(nextRecordingId++, program);
            list.add(recording);
        }
        return ok(obj("success", true, "recording", recordingJson(recording), "playlist_duration", minutes(list)));
    }

    private Reply removeRecording(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        if (account == null) {
            return error(403, 403, null);
        }
        long id = Long.parseLong(required(r, "recording_id"));
        List<Recording> list = recordings.get(account.email.toLowerCase());
        for (Recording recording : list) {
            if (recording.id == id) {
                list.remove(recording);
                removedRecordings.computeIfAbsent(account.email.toLowerCase(), key -> new ArrayList<>()).add(recording);
                return ok(obj("success", true, "playlist_duration", minutes(list)));
            }
        }
        return error(404, 404, null);
    }

    /**
     * Removes the recordings named in recording_ids (comma-separated), or, with teaser_collection_public_id, all
     * of the account's recordings (of the category filter, if any) less exclude_recording_ids; answers the ids it removed.
     */
    private Reply batchRemoveRecordings(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        if (account == null) {
            return error(403, 403, null);
        }
        boolean all = r.params.get("teaser_collection_public_id") != null;
        List<Long> named = new ArrayList<>();
        String ids = all ? r.params.get("exclude_recording_ids") : required(r, "recording_ids");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                named.add(Long.parseLong(id.trim()));
            }
        }
        List<Recording> list = recordings.get(account.email.toLowerCase());
        List<Long> removed = new ArrayList<>();
        String category = r.params.get("category");
        List<String> wanted = category == null || category.isEmpty() ? null : Arrays.asList(category.split(","));
        for (Recording recording : new ArrayList<>(list)) {
            List<String> categories = recording.program.template.categories;
            boolean inFilter = wanted == null || categories != null && !Collections.disjoint(categories, wanted);
            if (all ? inFilter && !named.contains(recording.id) : named.contains(recording.id)) {
                list.remove(recording);
                removedRecordings.computeIfAbsent(account.email.toLowerCase(), key -> new ArrayList<>()).add(recording);
                removed.add(recording.id);
            }
        }
        return ok(obj("success", true, "recording_ids", removed, "playlist_duration", minutes(list)));
    }

    /** Puts a removed recording (recording_id) back into the account's playlist. */
    private Reply undeleteRecording(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        if (account == null) {
            return error(403, 403, null);
        }
        long id = Long.parseLong(required(r, "recording_id"));
        List<Recording> list = recordings.get(account.email.toLowerCase());
        for (Recording recording : removedRecordings.getOrDefault(account.email.toLowerCase(), Collections.<Recording>emptyList())) {
            if (recording.id == id) {
                removedRecordings.get(account.email.toLowerCase()).remove(recording);
                list.add(recording);
                return ok(obj("success", true, "recording", recordingJson(recording),
                        "series", obj("series_recorded_asynchronously", false), "playlist_duration", minutes(list)));
            }
        }
        return error(404, 404, null);
    }

    /** The account's recording of the given id, or null. */
    private Recording recordingOf(StandInData.Account account, long id) {
        for (Recording recording : recordings.get(account.email.toLowerCase())) {
            if (recording.id == id) {
                return recording;
            }
        }
        return null;
    }

    /** A WatchResponse for one of the account's recordings that has started; the request is listed as "recording:id". */
    private Reply watchRecording(long id, Request r) {
        if (r.session == null) {
            return noSession();
        }
        watchRequests.add("recording:" + id);
        StandInData.Account account = account(r.session);
        Recording recording = account == null ? null : recordingOf(account, id);
        if (recording == null) {
            return error(404, 404, null);
        }
        if (recording.program.start > nowSeconds()) {
            return error(403, 403, null);
        }
        String streamType = required(r, "stream_type");
        for (StandInData.Quality q : recording.program.channel.qualities) {
            if ("available".equals(q.availability) && q.streamTypes.contains(streamType)) {
                // The URL ends in manifest.mpd even for an HLS stream type. RECORDING_MANIFEST
                // matches only stream types starting with "dash", so any other stream type answers
                // 404 here.
                String stream = baseUrl() + "stream/recording/" + id + "/" + q.level + "/" + streamType + "/manifest.mpd";
                String license = q.drmRequired ? baseUrl() + "license/" + streamType + "/" + recording.program.channel.cid : null;
                return ok(obj(
                        "success", true,
                        "stream", obj(
                                "url", stream,
                                "watch_urls", Collections.singletonList(obj("url", stream, "license_url", license)),
                                "padding", obj("pre", 0, "post", 0),
                                "forward_seeking", true),
                        "youth_protection_pin_required_at", -1));
            }
        }
        return error(403, 403, null);
    }

    /** A static DASH manifest of that many seconds: one video representation (its attributes given), two-second segments (not served). */
    private static Reply staticVideoManifest(long seconds, String representation) {
        Reply reply = new Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\""
                + " mediaPresentationDuration=\"PT" + seconds + "S\" minBufferTime=\"PT2S\">\n"
                + " <Period id=\"0\" start=\"PT0S\">\n"
                + "  <AdaptationSet mimeType=\"video/mp4\" segmentAlignment=\"true\">\n"
                + "   <SegmentTemplate timescale=\"1\" duration=\"2\" startNumber=\"0\" initialization=\"init.mp4\" media=\"$Number$.m4s\"/>\n"
                + "   <Representation " + representation + "/>\n"
                + "  </AdaptationSet>\n"
                + " </Period>\n"
                + "</MPD>\n");
        reply.contentType = "application/dash+xml";
        return reply;
    }

    /** The static DASH manifest of a recording: one video representation over its program's length; no segments are served. */
    private Reply recordingManifest(long id) {
        Recording found = null;
        for (List<Recording> list : recordings.values()) {
            for (Recording recording : list) {
                found = recording.id == id ? recording : found;
            }
        }
        if (found == null) {
            return error(404, 404, null);
        }
        return staticVideoManifest(found.program.end - found.program.start, "id=\"sd\" codecs=\"avc1.4d401f\" bandwidth=\"1000000\" width=\"720\" height=\"576\"");
    }

    /** Keeps where the app stopped watching a recording (position: an ISO-8601 time within the program). */
    private Reply setRecordingPosition(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        Recording recording = account == null ? null : recordingOf(account, Long.parseLong(required(r, "recording_id")));
        if (recording == null) {
            return error(404, 404, null);
        }
        long at = Instant.parse(required(r, "position")).getEpochSecond();
        recording.position = Math.max(0, Math.min(at, recording.program.end) - recording.program.start);
        return ok(obj("success", true, "recording", recordingJson(recording)));
    }

    /** series_recording/start: the series tv_series_id on cid, from the episode that has not ended yet. */
    private Reply startSeriesRecording(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        StandInData.Channel channel = data.channel(required(r, "cid"));
        if (account == null || !account.recordingEligible) {
            return error(403, 403, null);
        }
        if (channel == null || !channel.recording) {
            return error(404, 404, null);
        }
        return recordSeries(account, channel, Integer.parseInt(required(r, "tv_series_id")), nowSeconds());
    }

    /**
     * Records every episode of the series on the channel that the guide lists from the given second on, and keeps the
     * series as recorded; answers the first episode's recording. A series recording needs the account's eligibility;
     * episodes past the account's recording limit get the limit's error (428) and nothing is recorded.
     */
    private Reply recordSeries(StandInData.Account account, StandInData.Channel channel, int seriesId, long from) {
        if (!account.seriesRecordingEligible || seriesId <= 0) {
            return error(403, 403, null);
        }
        List<Recording> list = recordings.get(account.email.toLowerCase());
        List<StandInData.Program> episodes = new ArrayList<>();
        for (StandInData.Program program : data.programs(channel, from, Long.MAX_VALUE, nowSeconds())) {
            boolean recorded = false;
            for (Recording existing : list) {
                recorded |= existing.program.id() == program.id();
            }
            if (program.template.seriesId == seriesId && program.end > from && !recorded) {
                episodes.add(program);
            }
        }
        if (list.size() + episodes.size() > account.recordingNumberLimit) {
            return error(403, 428, null);
        }
        Recording first = null;
        for (StandInData.Program episode : episodes) {
            Recording recording = new Recording(nextRecordingId++, episode);
            list.add(recording);
            first = first == null ? recording : first;
        }
        recordedSeries.computeIfAbsent(account.email.toLowerCase(), key -> new LinkedHashSet<>()).add(seriesId + ":" + channel.cid);
        return ok(obj("success", true, "recording", first == null ? null : recordingJson(first),
                "series", obj("series_recorded_asynchronously", false), "playlist_duration", minutes(list)));
    }

    /** series_recording/remove: the series is no longer recorded on cid, and its episodes still to come are removed. */
    private Reply stopSeriesRecording(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        if (account == null) {
            return error(403, 403, null);
        }
        String series = Integer.parseInt(required(r, "tv_series_id")) + ":" + required(r, "cid");
        if (!recordedSeries.getOrDefault(account.email.toLowerCase(), Collections.<String>emptySet()).remove(series)) {
            return error(404, 404, null);
        }
        List<Recording> list = recordings.get(account.email.toLowerCase());
        for (Recording recording : new ArrayList<>(list)) {
            StandInData.Program p = recording.program;
            if ((p.template.seriesId + ":" + p.channel.cid).equals(series) && p.start > nowSeconds()) {
                list.remove(recording);
            }
        }
        return ok(obj("success", true, "is_async", false, "playlist_duration", minutes(list)));
    }

    /**
     * For an episode of one of the account's series recordings: adds the series' teaser (tv_series, recordings only)
     * once, and answers true.
     */
    private boolean seriesTeaser(StandInData.Account account, StandInData.Program p, List<Map<String, Object>> teasers) {
        String series = p.template.seriesId + ":" + p.channel.cid;
        if (!recordedSeries.getOrDefault(account.email.toLowerCase(), Collections.<String>emptySet()).contains(series)) {
            return false;
        }
        for (Map<String, Object> teaser : teasers) {
            if (series.equals(teaser.get("teasable_id") + ":" + teaser.get("cid"))) {
                return true;
            }
        }
        teasers.add(obj("teasable_type", "tv_series", "teasable_id", String.valueOf(p.template.seriesId), "cid", p.channel.cid,
                "title", p.template.title, "text", p.template.description, "image_token", p.template.imageToken,
                "teasable", obj("cid", p.channel.cid, "tv_series_id", p.template.seriesId, "recordings_only", true)));
        return true;
    }

    /**
     * A SeriesResponse: the series tv_series_id on cid with its seasons and the episodes of the season asked for (or the
     * first) that the guide lists; with recordings_only, the account's recorded ones.
     */
    private Reply series(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        StandInData.Channel channel = data.channel(required(r, "cid"));
        int seriesId = Integer.parseInt(required(r, "tv_series_id"));
        if (account == null || channel == null) {
            return error(404, 404, null);
        }
        boolean recordingsOnly = "true".equalsIgnoreCase(r.params.get("recordings_only"));
        Set<Long> recorded = new LinkedHashSet<>();
        for (Recording recording : recordings.get(account.email.toLowerCase())) {
            recorded.add(recording.program.id());
        }
        List<StandInData.Program> episodes = new ArrayList<>();
        LinkedHashSet<Integer> seasons = new LinkedHashSet<>();
        int total = 0;
        StandInData.Template template = null;
        for (StandInData.Program program : data.programs(channel, data.guideStart(nowSeconds()), Long.MAX_VALUE, nowSeconds())) {
            if (program.template.seriesId == seriesId) {
                total++;
                template = program.template;
                if (!recordingsOnly || recorded.contains(program.id())) {
                    episodes.add(program);
                    seasons.add(program.template.season);
                }
            }
        }
        if (total == 0) {
            return error(404, 404, null);
        }
        String seasonNumber = r.params.get("season_number");
        Integer season = seasonNumber != null ? Integer.valueOf(seasonNumber) : seasons.isEmpty() ? null : seasons.iterator().next();
        episodes.removeIf(program -> season != null && program.template.season != season);
        String sorting = "title".equals(r.params.get("sorting")) ? "title" : "start";
        if ("title".equals(sorting)) {
            episodes.sort((a, b) -> String.valueOf(a.template.episodeTitle).compareTo(String.valueOf(b.template.episodeTitle)));
        }
        List<Object> programs = new ArrayList<>();
        for (StandInData.Program program : episodes) {
            programs.add(programJson(program));
        }
        return ok(obj("success", true, "series", obj(
                "cid", channel.cid,
                "title", template.title,
                "image_token", template.imageToken,
                "season_numbers", new ArrayList<>(seasons),
                "current_season_number", season,
                "sortings", Arrays.asList(obj("label", "Time", "param", "start"), obj("label", "Title", "param", "title")),
                "current_sorting", sorting,
                "available_episodes", programs.size(),
                "total_episodes", total,
                "series_recording_active", recordedSeries.getOrDefault(account.email.toLowerCase(), Collections.<String>emptySet())
                        .contains(seriesId + ":" + channel.cid),
                "display_manage_recordings", recordingsOnly,
                "series_eligible_to_be_recorded", account.seriesRecordingEligible && channel.recording,
                "programs", programs)));
    }

    /** The account's series recordings as the playlist lists them (SeriesSummaryInfo: id, cid). */
    private List<Object> recordedSeriesJson(StandInData.Account account) {
        List<Object> list = new ArrayList<>();
        for (String series : account == null ? Collections.<String>emptySet()
                : recordedSeries.getOrDefault(account.email.toLowerCase(), Collections.<String>emptySet())) {
            list.add(obj("id", Integer.parseInt(series.split(":")[0]), "cid", series.split(":")[1]));
        }
        return list;
    }

    // ---- local recordings (home recorders) -----------------------------------------------------

    private Reply localRecorders(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        if (account == null) {
            return error(403, 403, null);
        }
        List<Object> list = new ArrayList<>();
        for (StandInData.LocalRecorder recorder : account.localRecorders) {
            list.add(obj("recorder_id", recorder.recorderId, "name", recorder.name, "is_default", recorder.isDefault));
        }
        return ok(obj("success", true, "local_recorders", list));
    }

    /** The signed-in account's recorder named by recorder_id, or null. */
    private StandInData.LocalRecorder localRecorder(Request r) {
        long id = Long.parseLong(required(r, "recorder_id"));
        StandInData.Account account = account(r.session);
        for (StandInData.LocalRecorder recorder : account == null ? Collections.<StandInData.LocalRecorder>emptyList() : account.localRecorders) {
            if (recorder.recorderId == id) {
                return recorder;
            }
        }
        return null;
    }

    private Reply scheduleLocalRecording(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.LocalRecorder recorder = localRecorder(r);
        if (recorder == null) {
            return error(404, 404, null);
        }
        StandInData.Program program = data.program(Long.parseLong(required(r, "program_id")), nowSeconds());
        if (program == null) {
            return error(404, 404, null);
        }
        if (!program.channel.recording) {
            return error(403, 403, null);
        }
        List<Recording> list = localRecordings.computeIfAbsent(recorder.recorderId, id -> new ArrayList<>());
        Recording recording = null;
        for (Recording existing : list) {
            if (existing.program.id() == program.id()) {
                recording = existing;
            }
        }
        if (recording == null) {
            recording = new Recording(nextRecordingId++, program);
            list.add(recording);
        }
        return ok(obj("success", true, "local_recording", localRecordingJson(recording)));
    }

    private Reply cancelLocalRecording(Request r) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.Account account = account(r.session);
        if (account == null) {
            return error(403, 403, null);
        }
        long id = Long.parseLong(required(r, "recording_id"));
        for (StandInData.LocalRecorder recorder : account.localRecorders) {
            List<Recording> list = localRecordings.getOrDefault(recorder.recorderId, Collections.<Recording>emptyList());
            for (Recording recording : list) {
                if (recording.id == id) {
                    list.remove(recording);
                    return ok(obj("success", true));
                }
            }
        }
        return error(404, 404, null);
    }

    /** The recorder's recordings still to end (pending) or ended (recent completions). */
    private Reply localRecordingsOf(Request r, boolean completed) {
        if (r.session == null) {
            return noSession();
        }
        StandInData.LocalRecorder recorder = localRecorder(r);
        if (recorder == null) {
            return error(404, 404, null);
        }
        long now = nowSeconds();
        List<Object> list = new ArrayList<>();
        for (Recording recording : localRecordings.getOrDefault(recorder.recorderId, Collections.<Recording>emptyList())) {
            if ((recording.program.end <= now) == completed) {
                list.add(localRecordingJson(recording));
            }
        }
        return ok(obj("success", true, "local_recordings", list));
    }

    /** A RemoteLocalRecording; times ISO-8601, completed_at once the program has ended. */
    private Map<String, Object> localRecordingJson(Recording recording) {
        StandInData.Program p = recording.program;
        return obj(
                "recording_id", recording.id,
                "program_id", p.id(),
                "cid", p.channel.cid,
                "title", p.template.title,
                "start", iso(p.start),
                "end", iso(p.end),
                "status_code", 0,
                "completed_at", p.end <= nowSeconds() ? iso(p.end) : null);
    }

    /** A RecordingInfoResponse; start and end in seconds, expiration ISO-8601. */
    private Map<String, Object> recordingJson(Recording recording) {
        StandInData.Program p = recording.program;
        List<StandInData.Quality> qualities = p.channel.qualities;
        return obj(
                "id", recording.id,
                "program_id", p.id(),
                "cid", p.channel.cid,
                "title", p.template.title,
                "episode_title", p.template.episodeTitle,
                "start", p.start,
                "end", p.end,
                "position", recording.position == null ? 0 : recording.position,
                "partial", false,
                "level", qualities.isEmpty() ? null : qualities.get(qualities.size() - 1).level,
                "image_token", p.template.imageToken,
                "tv_series_id", p.template.seriesId,
                "series_recording_eligible", false,
                "expiration", iso(p.end + data.recordingRetentionDays * StandInData.DAY));
    }

    private static long minutes(List<Recording> list) {
        long seconds = 0;
        for (Recording recording : list) {
            seconds += recording.program.end - recording.program.start;
        }
        return seconds / 60;
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static boolean post(Request r) {
        return "POST".equals(r.method);
    }

    private static boolean get(Request r) {
        return "GET".equals(r.method);
    }

    /** A missing parameter answers 400 (through IllegalArgumentException, as does a bad number). */
    private static String required(Request r, String name) {
        String value = r.params.get(name);
        if (value == null) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value;
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Reply noSession() {
        return error(403, 3, null);
    }

    private static Reply notAllowed() {
        return error(405, 405, null);
    }

    /** The ZapiErrorResponse body. */
    private static Reply error(int httpStatus, int internalCode, String loginMessage) {
        return new Reply(httpStatus, obj(
                "success", false,
                "http_status", httpStatus,
                "internal_code", internalCode,
                "errors", loginMessage == null ? null : obj("login", loginMessage)));
    }

    /** An ordered JSON object from key, value pairs; null values are left out. */
    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }

    private static String iso(long seconds) {
        return Instant.ofEpochSecond(seconds).toString();
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    private static String cookie(HttpExchange exchange, String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            List<String> kv = Arrays.asList(pair.split("=", 2));
            into.put(URLDecoder.decode(kv.get(0), "UTF-8"), kv.size() > 1 ? URLDecoder.decode(kv.get(1), "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- AVOD (videos with ads) -------------------------------------------------------------

    private static final Pattern AVOD_VIDEO = Pattern.compile("zapi/avod/videos/([^/]+)");
    private static final Pattern AVOD_WATCH = Pattern.compile("zapi/avod/videos/([^/]+)/watch");
    private static final Pattern AVOD_MANIFEST = Pattern.compile("stream/avod/([^/]+)/(dash[^/]*)/manifest\\.mpd");
    private static final Pattern AVOD_AD_TAG = Pattern.compile("ads/avod/([^/]+)\\.vmap");
    private int adCompletions;

    /** The AVOD search, video, watch, manifest and ad tag calls, and v2/ad/completed; null for any other path. */
    private Reply avodRoute(Request r) {
        String p = r.path;
        Matcher m;
        if ("zapi/avod/videos/search".equals(p)) {
            return get(r) ? searchAvodVideos(r) : notAllowed();
        }
        if ("zapi/v2/ad/completed".equals(p)) {
            return get(r) ? adCompleted(r) : notAllowed();
        }
        if ((m = AVOD_WATCH.matcher(p)).matches()) {
            return post(r) ? watchAvod(m.group(1), r) : notAllowed();
        }
        if ((m = AVOD_VIDEO.matcher(p)).matches()) {
            Map<String, Object> video = data.avodVideo(m.group(1));
            return !get(r) ? notAllowed() : r.session == null ? noSession()
                    : video == null ? error(404, 404, null) : ok(video);
        }
        if ((m = AVOD_MANIFEST.matcher(p)).matches()) {
            return get(r) ? avodManifest(m.group(1)) : notAllowed();
        }
        if ((m = AVOD_AD_TAG.matcher(p)).matches()) {
            return get(r) ? avodAdTag(m.group(1)) : notAllowed();
        }
        return null;
    }

    /** The AVOD videos of data.json whose title, subtitle or description holds query (ignoring case). */
    private Reply searchAvodVideos(Request r) {
        if (r.session == null) {
            return noSession();
        }
        String query = required(r, "query").toLowerCase();
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> video : data.avodVideos) {
            if (matches(video, query)) {
                found.add(video);
            }
        }
        return ok(obj("success", true, "avod_videos", found));
    }

    /**
     * A WatchResponse for the video: its DASH stream on this host, which serves the manifest but no
     * media, and its ad tag (a VMAP of the video's ad_breaks). The request is listed as "avod:token".
     */
    private Reply watchAvod(String token, Request r) {
        if (r.session == null) {
            return noSession();
        }
        watchRequests.add("avod:" + token);
        Map<String, Object> video = data.avodVideo(token);
        if (video == null) {
            return error(404, 404, null);
        }
        String streamType = required(r, "stream_type");
        String stream = baseUrl() + "stream/avod/" + token + "/" + streamType + "/manifest.mpd";
        return ok(obj(
                "success", true,
                "stream", obj(
                        "url", stream,
                        "watch_urls", Collections.singletonList(obj("url", stream, "license_url", null)),
                        "ad", obj("vast_url", baseUrl() + "ads/avod/" + token + ".vmap"),
                        "padding", obj("pre", 0, "post", 0),
                        "forward_seeking", true),
                "youth_protection_pin_required_at", -1));
    }

    /** A static DASH manifest of the video's duration: one video representation, two-second segments (not served). */
    private Reply avodManifest(String token) {
        Map<String, Object> video = data.avodVideo(token);
        if (video == null) {
            return error(404, 404, null);
        }
        long seconds = ((Number) video.get("duration")).longValue();
        return staticVideoManifest(seconds, "id=\"sd\" codecs=\"avc1.4d401f\" bandwidth=\"1000000\" width=\"640\" height=\"360\"");
    }

    /**
     * The video's ad tag: a VMAP with one ad break per ad_breaks offset (0 is "start"). The breaks
     * name no ads, as no ad server stands in here.
     */
    private Reply avodAdTag(String token) {
        Map<String, Object> video = data.avodVideo(token);
        if (video == null) {
            return error(404, 404, null);
        }
        StringBuilder vmap = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">\n");
        int index = 0;
        for (Object offset : (List<?>) video.get("ad_breaks")) {
            long s = ((Number) offset).longValue();
            vmap.append(" <vmap:AdBreak timeOffset=\"")
                    .append(s == 0 ? "start" : String.format("%02d:%02d:%02d.000", s / 3600, s / 60 % 60, s % 60))
                    .append("\" breakType=\"linear\" breakId=\"break-").append(++index).append("\"/>\n");
        }
        Reply reply = new Reply(200, vmap.append("</vmap:VMAP>\n").toString());
        reply.contentType = "application/xml";
        return reply;
    }

    /** Counts the app's reports of a watched ad. */
    private Reply adCompleted(Request r) {
        if (r.session == null) {
            return noSession();
        }
        adCompletions++;
        return ok(obj("success", true));
    }

    /** How many times the app reported a watched ad (zapi/v2/ad/completed). */
    public synchronized int adCompletions() {
        return adCompletions;
    }

}
