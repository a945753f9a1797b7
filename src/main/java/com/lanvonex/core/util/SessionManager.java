/*
 * Handles device-side session housekeeping: it wipes local app storage, copies the session id
 * cookie from a fixed cookie host to the API host, and restores a saved install id into app
 * preferences. The three public methods are independent and share only the injected context,
 * cookie manager, preferences and URL provider. clearAppData deletes the file that
 * restoreInstallId reads.
 */
package com.lanvonex.core.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.base.AppPreferences;
import app.content.ApiUrlProvider;

import java.io.File;
import java.util.UUID;

public class SessionManager {
    private final CookieManager cookieManager;
    private final Context context;
    private final AppPreferences session;
    private final ApiUrlProvider settings;

    /**
     * The constructor is package-private, so instances come from code in this package such as
     * SessionManagerFactory.
     */
    SessionManager(AppPreferences session2, Context context2, ApiUrlProvider settings2, CookieManager cookieManager2) {
        this.session = session2;
        this.context = context2;
        this.settings = settings2;
        this.cookieManager = cookieManager2;
    }

    /**
     * Removes the database and two preference files by path, and skips any file that is missing.
     * Deleting LANVONEX_PREFS.xml also removes the install_id that restoreInstallId reads.
     */
    public void clearAppData() {
        this.context.deleteDatabase("lanvonex_db");
        // Builds the shared_prefs directory path from the parent of the files directory; the
        // isFile checks also skip a directory that has one of these names.
        String str = this.context.getFilesDir().getParent() + File.separator + "shared_prefs" + File.separator;
        File file = new File(str + "LANVONEX_PREFS.xml");
        if (file.isFile() && file.exists()) {
            file.delete();
        }
        File file2 = new File(str + "castPrefs.xml");
        if (file2.isFile() && file2.exists()) {
            file2.delete();
        }
    }

    // Copies the session id cookie over to the API host.
    public void syncSessionCookie() {
        if (!this.cookieManager.hasCookies()) {
            return;
        }
        String cookie = this.cookieManager.getCookie("test.example");
        if (!TextUtils.isEmpty(cookie)) {
            int start = cookie.indexOf("beaker.session.id=");
            if (start == -1) {
                return;
            }
            // 59 is the code of ';', so the value ends at the next cookie separator, or at the end
            // of the string if there is none. For "a=1; beaker.session.id=xyz; b=2" this gives
            // "beaker.session.id=xyz".
            int end = cookie.indexOf(59, start);
            String sessionCookie = cookie.substring(start, end == -1 ? cookie.length() : end);
            if (!TextUtils.isEmpty(sessionCookie)) {
                this.cookieManager.setAcceptCookie(true);
                this.cookieManager.setCookie(this.settings.getHostUri().getHost(), sessionCookie);
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    public boolean restoreInstallId() {
        // Mode 0 is private mode. A stored value that is not a UUID makes fromString throw, which
        // is caught, so the method returns false and leaves the preferences unchanged; true means
        // the UUID was set.
        String string = this.context.getSharedPreferences("LANVONEX_PREFS", 0).getString("install_id", null);
        if (!TextUtils.isEmpty(string)) {
            try {
                this.session.setUuid(UUID.fromString(string));
                return true;
            } catch (IllegalArgumentException unused) {
            }
        }
        return false;
    }
}
