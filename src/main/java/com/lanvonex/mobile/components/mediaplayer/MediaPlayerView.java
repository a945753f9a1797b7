package com.lanvonex.mobile.components.mediaplayer;

import android.content.Context;

/**
 * The player controls view that PlayerModule.providePlayerPresenter is handed: the mobile video controller view,
 * built in code from a Context.
 */
public class MediaPlayerView extends MobileVideoControllerView {

    public MediaPlayerView(Context context) {
        super(context, null);
    }
}
