// Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), not the
// library itself. An in-memory set of cookies in which a new cookie replaces the one with the
// same name, domain, path, secure flag and host-only flag.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public SetCookieCache() {
    }

    /** Adds each cookie, replacing a held cookie of the same identity. */
    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(identity(cookie), cookie);
        }
    }

    /** Removes each held cookie of the same identity as one given. */
    public synchronized void removeAll(Collection<Cookie> oldCookies) {
        for (Cookie cookie : oldCookies) {
            cookies.remove(identity(cookie));
        }
    }

    /** Removes the cookies that expired before {@code nowMillis} and returns them. */
    public synchronized List<Cookie> removeExpired(long nowMillis) {
        List<Cookie> expired = new ArrayList<>();
        Iterator<Cookie> it = cookies.values().iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < nowMillis) {
                expired.add(cookie);
                it.remove();
            }
        }
        return expired;
    }

    /** A copy of the cookies held now, in the order they were first added. */
    public synchronized List<Cookie> snapshot() {
        return new ArrayList<>(cookies.values());
    }

    private static String identity(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path()
                + "|" + cookie.name() + (cookie.hostOnly() ? "|hostOnly" : "");
    }
}
