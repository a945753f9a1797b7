package app.di.module;

import app.base.AppPreferences;

/**
 * Base provision interface of the app component: the bindings dependent components (e.g. UuidComponent) read from it.
 */
public interface NetworkChangeReceiver {
    AppPreferences appPreferences();
}
