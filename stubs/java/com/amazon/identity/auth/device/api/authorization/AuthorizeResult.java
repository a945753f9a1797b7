// Stand-in for Login with Amazon (com.amazon.identity.auth.device), not the SDK itself.
// The stand-in never signs anyone in, so it makes no AuthorizeResult itself.
package com.amazon.identity.auth.device.api.authorization;

public class AuthorizeResult {

    private final String accessToken;

    public AuthorizeResult(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
