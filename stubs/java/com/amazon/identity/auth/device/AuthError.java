// Stand-in for Login with Amazon (com.amazon.identity.auth.device), not the SDK itself.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {

    private final ERROR_TYPE type;

    public AuthError(String message, ERROR_TYPE type) {
        super(message);
        this.type = type;
    }

    public ERROR_TYPE getType() {
        return type;
    }

    public enum ERROR_TYPE {
        ERROR_UNKNOWN
    }
}
