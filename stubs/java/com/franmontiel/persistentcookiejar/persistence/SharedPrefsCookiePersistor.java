// Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), not the
// library itself. Keeps persistent cookies in a SharedPreferences file, one JSON entry a cookie.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPrefsCookiePersistor {

    private static final String PREFS_NAME = "CookiePersistence";

    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Every stored cookie that can be read back; an unreadable entry is dropped from the file. */
    public synchronized List<Cookie> loadAll() {
        List<Cookie> result = new ArrayList<>();
        List<String> unreadable = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Cookie cookie = decode(entry.getValue());
            if (cookie != null) {
                result.add(cookie);
            } else {
                unreadable.add(entry.getKey());
            }
        }
        // The library only skips an entry it cannot decode and leaves it stored; this stub deletes
        // such entries from the file.
        if (!unreadable.isEmpty()) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : unreadable) {
                editor.remove(key);
            }
            editor.commit();
        }
        return result;
    }

    /** Stores each cookie, replacing a stored cookie of the same identity. */
    public synchronized void saveAll(Collection<Cookie> cookies) {
        if (cookies.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.putString(identity(cookie), encode(cookie));
        }
        editor.commit();
    }

    /** Deletes each stored cookie of the same identity as one given. */
    public synchronized void removeAll(Collection<Cookie> cookies) {
        if (cookies.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(identity(cookie));
        }
        editor.commit();
    }

    /**
     * The library's key has no host-only part, so there a host-only and a domain cookie with the
     * same name, domain and path share one entry.
     */
    private static String identity(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path()
                + "|" + cookie.name() + (cookie.hostOnly() ? "|hostOnly" : "");
    }

    /**
     * The library stores each cookie Java-serialized as a hex string, not as JSON, so neither can
     * read the other's stored entries.
     */
    private static String encode(Cookie cookie) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", cookie.name());
            json.put("value", cookie.value());
            json.put("expiresAt", cookie.expiresAt());
            json.put("domain", cookie.domain());
            json.put("path", cookie.path());
            json.put("secure", cookie.secure());
            json.put("httpOnly", cookie.httpOnly());
            json.put("hostOnly", cookie.hostOnly());
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException("cannot encode cookie " + cookie.name(), e);
        }
    }

    private static Cookie decode(Object stored) {
        if (!(stored instanceof String)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject((String) stored);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(json.getString("name"))
                    .value(json.getString("value"))
                    .expiresAt(json.getLong("expiresAt"))
                    .path(json.getString("path"));
            String domain = json.getString("domain");
            if (json.getBoolean("hostOnly")) {
                builder.hostOnlyDomain(domain);
            } else {
                builder.domain(domain);
            }
            if (json.getBoolean("secure")) {
                builder.secure();
            }
            if (json.getBoolean("httpOnly")) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }
}
