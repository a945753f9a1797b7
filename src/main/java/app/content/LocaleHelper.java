/*
 * Reads the current locale from the resource configuration, picking the API by the reported SDK
 * level. It also builds a short weekday-and-date format for that locale.
 */
package app.content;

import android.annotation.TargetApi;
import android.content.res.Resources;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LocaleHelper {
    private final Resources resources;
    private AndroidOsProvider versionHelper;

    public LocaleHelper(Resources resources, AndroidOsProvider versionHelper) {
        this.resources = resources;
        this.versionHelper = versionHelper;
    }

    @TargetApi(24)
    public static Locale resolveLocale(Resources resources, AndroidOsProvider dataSource) {
        // From API 24 the configuration holds a locale list, whose first entry is the top-priority
        // locale; older releases expose only the single locale field.
        if (dataSource.isSdkAtLeast(24)) {
            return resources.getConfiguration().getLocales().get(0);
        } else {
            return resources.getConfiguration().locale;
        }
    }

    @TargetApi(24)
    public Locale getLocale() {
        return resolveLocale(resources, versionHelper);
    }

    public SimpleDateFormat createDateFormat() {
        // A US country gives an unpadded month/day pattern, and any other country gives a
        // zero-padded day.month; both begin with the abbreviated weekday.
        String pattern = Locale.US.getCountry().equals(getLocale().getCountry()) ? "EE M/d" : "EE dd.MM";
        return new SimpleDateFormat(pattern, getLocale());
    }
}
