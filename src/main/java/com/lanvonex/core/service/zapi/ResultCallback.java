/*
 * Reports either a typed result or a ZapiException on failure.
 */
package com.lanvonex.core.service.zapi;

import com.lanvonex.network_util.exceptions.ZapiException;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(ZapiException error);
}
