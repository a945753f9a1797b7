/*
 * Wraps the given AppPreferences in a new DefaultBrandConfig on every call.
 */
package app.di.module;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;

public class SessionModule {
  public DefaultBrandConfig provideSession(AppPreferences appPreferences) {
    return new DefaultBrandConfig(appPreferences);
  }
}
