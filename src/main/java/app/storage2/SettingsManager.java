/*
 * Stores one SettingsInfo as JSON under the settings key of the private settings.prefs file and
 * reads it back with default bitrates filled in. Registered SettingsChangeListeners hear about any
 * change to that file through a single SharedPreferences listener. That listener is registered
 * when a listener is added and unregistered once the last one is removed.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.SettingsInfo;
import com.lanvonex.core.service.CoreService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SettingsManager {
    private final List<SettingsChangeListener> settingsChangeListeners
            = new CopyOnWriteArrayList<>();
    private final SharedPreferences preferences;

    private final CoreService jsonProvider;
    /**
     * Null while nothing is registered. The field also keeps the listener reachable, since
     * SharedPreferences holds registered listeners only weakly.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener settingsListener;

    public interface SettingsChangeListener {
        void onSettingsChanged();
    }

    public SettingsManager(Context context, CoreService jsonProvider) {
        preferences = context.getApplicationContext()
                .getSharedPreferences("settings.prefs", Context.MODE_PRIVATE);
        this.jsonProvider = jsonProvider;
    }

    /**
     * Easy observing of changes to the preferences
     */
    private void registerPreferenceListener() {
        // Repeated addListener calls register just one preference listener.
        if (settingsListener != null) {
            return;
        }
        settingsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // The changed key is ignored, so every listener is called for a change to any key
                // in the file.
                for (SettingsChangeListener changeListener : settingsChangeListeners) {
                    changeListener.onSettingsChanged();
                }
            }
        };
        preferences.registerOnSharedPreferenceChangeListener(settingsListener);
    }

    private void unregisterPreferenceListener() {
        if (settingsListener == null) return;
        preferences.unregisterOnSharedPreferenceChangeListener(settingsListener);
        settingsListener = null;
    }

    public void addListener(SettingsChangeListener listener) {
        // Duplicates are not rejected, so a listener added twice is called twice per change and
        // needs two removals.
        settingsChangeListeners.add(listener);
        registerPreferenceListener();
    }

    /**
     * Get the settings information from SettingsInfo
     * from the SharedPreferences and fill in the default values
     *
     * @return SettingsInfo object
     */
    public SettingsInfo getSettings() {
        // With no stored value getString returns null and Gson returns null for it, so a fresh
        // SettingsInfo is used instead.
        SettingsInfo settingsInfo = jsonProvider.getJsonConverter().fromJson(preferences.getString("settings", null), SettingsInfo.class);

        if (settingsInfo == null) {
            settingsInfo = new SettingsInfo();
        }
        // Missing bitrates default to HIGH on wifi and LOW on mobile; these defaults are not
        // written back to the file.
        if (settingsInfo.getWifiBitrate() == null) {
            settingsInfo.setWifiBitrate(Bitrate.find(Bitrate.HIGH.serialized));
        }
        if (settingsInfo.getMobileBitrate() == null) {
            settingsInfo.setMobileBitrate(Bitrate.find(Bitrate.LOW.serialized));
        }

        return settingsInfo;
    }

    public void removeListener(SettingsChangeListener listener) {
        settingsChangeListeners.remove(listener);
        // Unregistering only once the list is empty keeps the preference listener working for the
        // listeners that remain.
        if (settingsChangeListeners.isEmpty()) {
            unregisterPreferenceListener();
        }
    }

    /**
     * Clear the settings from SharedPreferences
     */
    public void clearSettings() {
        setSettings(null);
    }

    /**
     * Store the settings information to the SharedPreferences
     *
     * @param settingsInfo SettingsInfo object
     */
    public void setSettings(SettingsInfo settingsInfo) {
        if (settingsInfo == null) {
            // Null clears the whole file rather than removing only the settings key.
            preferences.edit().clear().apply();
        } else {
            String settingsJson = jsonProvider.getJsonConverter().toJson(settingsInfo, SettingsInfo.class);
            preferences.edit().putString("settings", settingsJson).apply();
        }
    }
}
