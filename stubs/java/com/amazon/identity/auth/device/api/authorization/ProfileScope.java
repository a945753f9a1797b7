// Stand-in for Login with Amazon (com.amazon.identity.auth.device), not the SDK itself.
package com.amazon.identity.auth.device.api.authorization;

/**
 * Each call returns a new scope, and toString gives its name.
 */
public final class ProfileScope implements Scope {

    private final String name;

    private ProfileScope(String name) {
        this.name = name;
    }

    public static Scope profile() {
        return new ProfileScope("profile");
    }

    public static Scope postalCode() {
        return new ProfileScope("postal_code");
    }

    @Override
    public String toString() {
        return name;
    }
}
