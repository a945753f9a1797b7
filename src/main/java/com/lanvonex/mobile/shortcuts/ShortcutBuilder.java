/*
 * Builds the app shortcuts that open MobileActivity through deep links produced by LinkResolver.
 * createShortcuts returns an empty list when configRepository.isBlank reports
 * linkResolver.resolve(null) blank. Otherwise it adds a last-watched shortcut when a last live
 * channel cid is stored, always adds the channels shortcut, and adds a recordings shortcut when
 * the session is recording-eligible. Each shortcut has a fixed id, rank, label, icon and an
 * ACTION_VIEW intent on the resolved link.
 */
package com.lanvonex.mobile.shortcuts;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;

import com.lanvonex.core.model.domain.SessionInfo;
import com.lanvonex.mobile.MobileActivity;

import app.base.AppPreferences;
import app.content.LegalTextBuilder;
import app.deeplink2.LinkResolver;
import app.storage2.SessionManager;

import java.util.ArrayList;
import java.util.List;

import net.appmodule.osnatelTV.R;

public class ShortcutBuilder {
    private final Context context;
    /**
     * Supplies the last live channel cid.
     */
    private final AppPreferences sessionStore;
    /**
     * Supplies the SessionInfo that decides whether the recordings shortcut is added.
     */
    private final SessionManager channelRepository;
    /**
     * Used only for its isBlank checks on strings.
     */
    private final LegalTextBuilder configRepository;
    private final LinkResolver linkResolver;

    /**
     * Package-private, so instances come from ShortcutBuilderFactory or code in this package.
     */
    ShortcutBuilder(Context context, AppPreferences sessionStore, SessionManager channelRepository, LegalTextBuilder configRepository, LinkResolver linkResolver) {
        this.context = context;
        this.sessionStore = sessionStore;
        this.channelRepository = channelRepository;
        this.configRepository = configRepository;
        this.linkResolver = linkResolver;
    }

    /**
     * ShortcutInfo exists only from API 25; the annotation only silences lint, so callers must
     * check the level themselves.
     */
    @TargetApi(25)
    ShortcutInfo createChannelsShortcut() {
        return new ShortcutInfo.Builder(context, "channels")
                .setShortLabel(context.getString(R.string.nav_channels))
                .setLongLabel(context.getString(R.string.nav_channels))
                .setRank(1)
                .setActivity(new ComponentName("net.appmodule.osnatelTV", MobileActivity.class.getName()))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_channels))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(linkResolver.resolve("channels"))))
                .build();
    }

    @TargetApi(25)
    ShortcutInfo createLastWatchedShortcut(String channelCid) {
        // Rank 0 sorts ahead of channels (1) and recordings (2). The link is resolve("live/" +
        // cid), so a cid of "abc" resolves "live/abc".
        return new ShortcutInfo.Builder(context, "last_watched")
                .setShortLabel(context.getString(R.string.last_watched))
                .setLongLabel(context.getString(R.string.last_watched))
                .setRank(0)
                .setActivity(new ComponentName("net.appmodule.osnatelTV", MobileActivity.class.getName()))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_last_watched))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(linkResolver.resolve("live/" + channelCid))))
                .build();
    }

    @TargetApi(25)
    ShortcutInfo createRecordingsShortcut() {
        return new ShortcutInfo.Builder(context, "recordings")
                .setShortLabel(context.getString(R.string.playlist))
                .setLongLabel(context.getString(R.string.playlist))
                .setRank(2)
                .setActivity(new ComponentName("net.appmodule.osnatelTV", MobileActivity.class.getName()))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_recordings))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(linkResolver.resolve("recordings"))))
                .build();
    }

    public List<ShortcutInfo> createShortcuts() {
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        // When the link resolved from null is blank, no shortcut is built; the empty list is still
        // mutable.
        if (configRepository.isBlank(linkResolver.resolve(null))) return shortcuts;

        String channelCid = sessionStore.getLastLiveChannel();
        // A blank stored cid adds no last-watched shortcut, leaving channels first in the list.
        if (!configRepository.isBlank(channelCid)) {
            shortcuts.add(createLastWatchedShortcut(channelCid));
        }

        shortcuts.add(createChannelsShortcut());

        SessionInfo session = channelRepository.getSession();
        // A null session or a non-eligible one omits recordings, so the result holds one to three
        // shortcuts, with channels always present.
        if (session != null && session.isRecordingEligible()) {
            shortcuts.add(createRecordingsShortcut());
        }

        return shortcuts;
    }
}
