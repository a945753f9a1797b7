/*
 * Callback with one no-argument method, called when configuration changes.
 */
package app.base;

public interface ConfigListener {

    void onConfigChanged();

}
