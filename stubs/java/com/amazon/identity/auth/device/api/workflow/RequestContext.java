// Stand-in for Login with Amazon (com.amazon.identity.auth.device), not the SDK itself.
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;

import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

import java.util.ArrayList;
import java.util.List;

public class RequestContext {

    private final List<AuthorizeListener> listeners = new ArrayList<>();

    private RequestContext() {
    }

    public static RequestContext create(Context context) {
        return new RequestContext();
    }

    /** Nothing is ever pending in the stand-in, so there is nothing to deliver on resume. */
    public void onResume() {
    }

    public synchronized void registerListener(AuthorizeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(AuthorizeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Used by the stand-in's AuthorizationManager. Listeners may unregister themselves while
     * being called, so a copy is walked.
     */
    public void deliverCancellation(AuthCancellation cancellation) {
        List<AuthorizeListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (AuthorizeListener listener : current) {
            listener.onCancel(cancellation);
        }
    }
}
