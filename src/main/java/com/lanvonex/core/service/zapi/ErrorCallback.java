/*
 * Receives the ZapiException of an operation that failed.
 */
package com.lanvonex.core.service.zapi;

import com.lanvonex.network_util.exceptions.ZapiException;

public interface ErrorCallback {
    void onError(ZapiException error);
}
