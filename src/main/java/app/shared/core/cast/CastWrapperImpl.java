package app.shared.core.cast;

import android.os.Looper;

import app.cast.CastWrapper;
import com.lanvonex.mobile.cast.CastController;

/**
 * CastWrapper backed by CastController: connected while a remote (non-default) route is selected.
 * MediaRouter answers only on the main thread; the watch-intent factory asks again from its worker
 * thread, where the answer last read on the main thread stands.
 */
public class CastWrapperImpl implements CastWrapper {
    private final CastController castController;
    private volatile boolean connected;

    public CastWrapperImpl(CastController castController) {
        this.castController = castController;
    }

    @Override
    public boolean isConnected() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            connected = castController.isRemoteRoute();
        }
        return connected;
    }
}
