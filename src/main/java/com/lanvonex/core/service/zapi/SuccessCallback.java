/*
 * Receives the typed result of an operation that succeeded.
 */
package com.lanvonex.core.service.zapi;

public interface SuccessCallback<T> {
    void onSuccess(T result);
}
