/*
 * Reads and writes session cookies held in the OkHttp client's cookie jar. The pzuid value lives
 * as a cookie for the configured API host. getPzuid reads it through the jar and falls back to a
 * uuid from AppPreferences when it is missing. setPzuid writes it to the jar and then flushes
 * WebView cookie storage. clearCookies acts only on the injected WebView CookieManager, not on the
 * OkHttp jar.
 */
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

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

public class SessionCookieManager {
    private final OkHttpClient okHttpClient;
    private final ApiUrlProvider config;
    private final DefaultBrandConfig sessionStore;
    private final CookieManager cookieManager;
    private final AndroidOsProvider versionCheck;
    private final AppPreferences logger;

    public SessionCookieManager(OkHttpClient okHttpClient, ApiUrlProvider config, CookieManager cookieManager, DefaultBrandConfig sessionStore, AndroidOsProvider versionCheck, AppPreferences logger) {
        this.okHttpClient = okHttpClient;
        this.config = config;
        this.cookieManager = cookieManager;
        this.sessionStore = sessionStore;
        this.versionCheck = versionCheck;
        this.logger = logger;
    }

    private List<Cookie> getCookies(Uri uri) {
        HttpUrl url = toCookieUrl(uri);
        return okHttpClient.cookieJar().loadForRequest(url);
    }

    /**
     * Only the scheme and host are kept, so loads and saves act as if for the host's root path.
     * The Uri needs an http or https scheme and a host, because HttpUrl.Builder requires both.
     */
    private HttpUrl toCookieUrl(Uri uri) {
        return new HttpUrl.Builder()
                .scheme(uri.getScheme())
                .host(uri.getHost())
                .build();
    }

    /**
     * Removes all cookies.
     */
    @SuppressWarnings("deprecation")
    public void clearCookies() {
        // On Lollipop and later, removeAllCookies runs asynchronously with no callback; the older
        // synchronous call covers earlier releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        CookieSyncManager.getInstance().sync();
    }

    String getCookieValue(Uri uri, final String name) {
        List<Cookie> cookies = getCookies(uri);
        // Takes the first cookie with a matching name. The null default makes find return null
        // instead of throwing when none matches.
        Cookie cookie = Iterables.find(cookies, new Predicate<Cookie>() {
            @Override
            public boolean apply(Cookie input) {
                return input.name().equals(name);
            }
        }, null);
        return cookie != null ? cookie.value() : null;
    }

    public String getPzuid() {
        String cookieValue = getCookieValue(config.getHostUri(), "pzuid");
        // A missing or empty pzuid cookie falls back to the stored device uuid.
        if (cookieValue != null && !cookieValue.isEmpty()) {
            return cookieValue;
        }
        return logger.getOrCreateUuid();
    }

    void setCookie(Uri uri, String cookieName, String cookieValue) {
        HttpUrl url = toCookieUrl(uri);
        // The domain is set to the host, and no path or expiry is given, so the Builder defaults
        // apply to both.
        Cookie cookie = new Cookie.Builder()
                .domain(url.host())
                .name(cookieName)
                .value(cookieValue).build();

        List<Cookie> cookies = new ArrayList<>();
        cookies.add(cookie);
        okHttpClient.cookieJar().saveFromResponse(url, cookies);
    }

    public void setPzuid(String pzuid) {
        setCookie(config.getHostUri(), "pzuid", pzuid);

        if (versionCheck.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }
}
