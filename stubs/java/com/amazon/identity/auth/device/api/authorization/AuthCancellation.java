// Stand-in for Login with Amazon (com.amazon.identity.auth.device), not the SDK itself.
package com.amazon.identity.auth.device.api.authorization;

public class AuthCancellation {

    private final String description;

    public AuthCancellation(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
