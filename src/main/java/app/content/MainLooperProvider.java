/*
 * Instance wrapper returning the process's main-thread Looper from the static
 * Looper.getMainLooper().
 */
package app.content;

import android.os.Looper;

public class MainLooperProvider {
    public Looper getMainLooper() {
        return Looper.getMainLooper();
    }
}
