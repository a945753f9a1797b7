/*
 * Wraps the private catalog.prefs SharedPreferences file. clear() removes every entry; apply()
 * updates memory at once and writes to disk asynchronously.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanvonex.core.service.CoreService;

public class CatalogCache {

    private final SharedPreferences preferences;
    private final Gson gson;

    CatalogCache(Context context) {
        preferences = context.getSharedPreferences("catalog.prefs", Context.MODE_PRIVATE);
        gson = CoreService.getGson();
    }

    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

}
