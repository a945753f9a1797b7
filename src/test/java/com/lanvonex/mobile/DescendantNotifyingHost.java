package com.lanvonex.mobile;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

// On Android a change to a URI reaches the observers of that URI, of its ancestors that asked for descendants, and of
// its descendants (ContentResolver.registerContentObserver); Robolectric's resolver leaves out the descendants, so the
// query of one program's recordings (RecordingDataSource) missed the recording stored in the whole table.
@Implements(ContentResolver.class)
public class DescendantNotifyingHost extends ShadowContentResolver {
    private static final Set<Uri> observed = ConcurrentHashMap.newKeySet();

    @Implementation
    @Override
    protected void registerContentObserver(Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        super.registerContentObserver(uri, notifyForDescendants, observer);
        observed.add(uri);
    }

    @Implementation
    @Override
    protected void notifyChange(Uri uri, ContentObserver observer, int flags) {
        super.notifyChange(uri, observer, flags);
        for (Uri descendant : observed) {
            if (uri.getAuthority().equals(descendant.getAuthority()) && descendant.getPath().startsWith(uri.getPath() + "/")) {
                for (ContentObserver each : getContentObservers(descendant)) {
                    if (each != observer) {
                        each.dispatchChange(false, uri);
                    }
                }
            }
        }
    }
}
