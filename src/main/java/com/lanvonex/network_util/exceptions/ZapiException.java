package com.lanvonex.network_util.exceptions;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Map;

/**
 * A failed ZAPI call: either a server error (ZAPI error code, HTTP status and the optional
 * parameters of the error body, such as num_to_record or pin_attempts_left) or a wrapped
 * throwable, which has error code and HTTP status -1 and no parameters.
 */
public class ZapiException extends IOException {
    private final int errorCode;
    private final int httpStatus;
    private final Map<String, String> parameters;
    // Typed Object, as this module does not know the watch intent class; callers cast it back.
    private Object watchIntent;
    private boolean handled;

    public ZapiException(int errorCode, int httpStatus, Map<String, String> parameters) {
        super("ZAPI error " + errorCode + " (HTTP status " + httpStatus + ")");
        this.errorCode = errorCode;
        this.httpStatus = httpStatus;
        this.parameters = parameters;
    }

    public ZapiException(Throwable cause) {
        super(cause);
        this.errorCode = -1;
        this.httpStatus = -1;
        this.parameters = Collections.emptyMap();
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Same as getErrorCode.
     */
    public int getCode() {
        return errorCode;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    /**
     * The parameter of the error body under the given key, or null when it was not sent.
     */
    public String getParameter(String key) {
        return parameters.get(key);
    }

    /**
     * Same as getParameter.
     */
    public String getErrorParameter(String key) {
        return getParameter(key);
    }

    /**
     * The error message for a form field, e.g. "login"; same as getParameter.
     */
    public String getFieldError(String field) {
        return getParameter(field);
    }

    /**
     * The parameter as int, or defaultValue when it was not sent.
     */
    public int getIntParam(String key, int defaultValue) {
        String value = parameters.get(key);
        return value != null ? Integer.parseInt(value) : defaultValue;
    }

    /**
     * Same as getIntParam.
     */
    public int getIntValue(String key, int defaultValue) {
        return getIntParam(key, defaultValue);
    }

    /**
     * The parameter as long, or defaultValue when it was not sent.
     */
    public long getLongParam(String key, long defaultValue) {
        String value = parameters.get(key);
        return value != null ? Long.parseLong(value) : defaultValue;
    }

    /**
     * Same as getLongParam.
     */
    public long getLongValue(String key, long defaultValue) {
        return getLongParam(key, defaultValue);
    }

    public Object getWatchIntent() {
        return watchIntent;
    }

    public void setWatchIntent(Object watchIntent) {
        this.watchIntent = watchIntent;
    }

    /**
     * The watch intent this error belongs to; same as getWatchIntent.
     */
    public Object getPayload() {
        return watchIntent;
    }

    public boolean isHandled() {
        return handled;
    }

    /**
     * True for the youth protection PIN codes 261 to 264.
     */
    public boolean isPinError() {
        return errorCode >= 261 && errorCode <= 264;
    }

    /**
     * True when the wrapped throwable is an IOException, i.e. the server was not reached.
     */
    public boolean isNetworkError() {
        return getCause() instanceof IOException;
    }

    public boolean isNetworkTimeout() {
        return getCause() instanceof SocketTimeoutException;
    }
}
