package app.shared.core.cast;

import app.cast.CastWrapper;
import com.lanvonex.mobile.cast.CastController;

/** CastWrapper backed by CastController: connected while a remote (non-default) route is selected. */
public class CastWrapperImpl implements CastWrapper {
    private final CastController castController;

    public CastWrapperImpl(CastController castController) {
        this.castController = castController;
    }

    @Override
    public boolean isConnected() {
        return castController.isRemoteRoute();
    }
}
