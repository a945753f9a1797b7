package app.content;

import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;

import i.l_2;
import i.t;
import i.y;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes cookies through okHttpClient, and clears or flushes the WebView CookieManager.
 */
public class SessionCookieManager {
    private final y okHttpClient;
    private final ApiUrlProvider config;
    private final DefaultBrandConfig sessionStore;
    private final CookieManager cookieManager;
    private final AndroidOsProvider versionCheck;
    private final AppPreferences logger;

    public SessionCookieManager(y okHttpClient, ApiUrlProvider config, CookieManager cookieManager, DefaultBrandConfig sessionStore, AndroidOsProvider versionCheck, AppPreferences logger) {
        this.okHttpClient = okHttpClient;
        this.config = config;
        this.cookieManager = cookieManager;
        this.sessionStore = sessionStore;
        this.versionCheck = versionCheck;
        this.logger = logger;
    }

    private List<l_2> getCookies(Uri uri) {
        t url = toCookieUrl(uri);
        return okHttpClient.l().b(url);
    }

    /**
     * Keeps only scheme and host, so path, port and query are dropped and lookups are per host.
     */
    private t toCookieUrl(Uri uri) {
        return new t.a()
                .s(uri.getScheme())
                .g(uri.getHost())
                .c();
    }

    /**
     * Removes all cookies.
     */
    @SuppressWarnings("deprecation")
    public void clearCookies() {
        // On API 21+ removal is asynchronous with no callback; the sync afterwards does not wait
        // for it. Cookies stored through okHttpClient are not touched here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Returns the first cookie with exactly this name, or null when none matches.
     */
    String getCookieValue(Uri uri, final String name) {
        List<l_2> cookies = getCookies(uri);
        l_2 cookie = Iterables.find(cookies, new Predicate<l_2>() {
            @Override
            public boolean apply(l_2 input) {
                return input.h().equals(name);
            }
        }, null);
        return cookie != null ? cookie.t() : null;
    }

    public String getPzuid() {
        String cookieValue = getCookieValue(config.getHostUri(), "pzuid");
        // A missing or empty pzuid cookie falls back to the value from logger.getGuideCache().
        if (cookieValue != null && !cookieValue.isEmpty()) {
            return cookieValue;
        }
        return logger.getGuideCache();
    }

    /**
     * Hands a single cookie to okHttpClient for the host of uri.
     */
    void setCookie(Uri uri, String cookieName, String cookieValue) {
        t url = toCookieUrl(uri);
        l_2 cookie = new l_2.a()
                .b(url.m())
                .g(cookieName)
                .j(cookieValue).a();

        List<l_2> cookies = new ArrayList<>();
        cookies.add(cookie);
        okHttpClient.l().a(url, cookies);
    }

    public void setPzuid(String pzuid) {
        setCookie(config.getHostUri(), "pzuid", pzuid);

        // Flushes CookieManager.getInstance(), not the injected cookieManager field.
        if (versionCheck.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }
}
