// Stand-in for Login with Amazon (com.amazon.identity.auth.device), not the SDK itself.
// There is no Amazon account here: every authorization ends as cancelled by the user, and
// signing out (of nothing) succeeds.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public final class AuthorizationManager {

    private AuthorizationManager() {
    }

    /** Reports a cancellation to the listeners registered on the request's context. */
    public static void authorize(AuthorizeRequest request) {
        request.getRequestContext().deliverCancellation(
                new AuthCancellation("No Amazon account is available; sign-in was cancelled."));
    }

    public static void signOut(Context context, Listener<Void, AuthError> listener) {
        listener.onSuccess(null);
    }
}
