// Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), not the
// library itself. A working okhttp3.CookieJar: all live cookies are held in the SetCookieCache,
// and those with an expiry date are also written through the SharedPrefsCookiePersistor so that
// they survive a restart.
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {

    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        long now = System.currentTimeMillis();
        List<Cookie> live = new ArrayList<>();
        List<Cookie> expired = new ArrayList<>();
        for (Cookie cookie : persistor.loadAll()) {
            (cookie.expiresAt() < now ? expired : live).add(cookie);
        }
        persistor.removeAll(expired);
        cache.addAll(live);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        long now = System.currentTimeMillis();
        List<Cookie> keep = new ArrayList<>();
        List<Cookie> persist = new ArrayList<>();
        List<Cookie> unpersist = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() < now) {
                // An already expired cookie deletes the one it names.
                unpersist.add(cookie);
            } else {
                keep.add(cookie);
                // A session cookie replaces a stored cookie of the same identity, so the stored
                // one goes too.
                (cookie.persistent() ? persist : unpersist).add(cookie);
            }
        }
        cache.removeAll(unpersist);
        cache.addAll(keep);
        persistor.removeAll(unpersist);
        persistor.saveAll(persist);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        persistor.removeAll(cache.removeExpired(System.currentTimeMillis()));
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cache.snapshot()) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
