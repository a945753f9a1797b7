// Stand-in for Login with Amazon (com.amazon.identity.auth.device), not the SDK itself.
package com.amazon.identity.auth.device.api;

public interface Listener<T, U> {

    void onSuccess(T result);

    void onError(U error);
}
