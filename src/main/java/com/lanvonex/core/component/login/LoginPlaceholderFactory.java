/*
 * Shared singleton factory: getInstance always returns the same instance, and each get() call
 * builds a new empty LoginPlaceholder.
 */
package com.lanvonex.core.component.login;

import inject.internal.Factory;

/**
 * SEE: {@link com.lanvonex.core.component.login.LoginPlaceholder}
 */
public final class LoginPlaceholderFactory implements Factory<LoginPlaceholder> {

    private static final LoginPlaceholderFactory INSTANCE = new LoginPlaceholderFactory();

    public static Factory<LoginPlaceholder> getInstance() {
        return INSTANCE;
    }

    @Override
    public LoginPlaceholder get() {
        return new LoginPlaceholder();
    }
}
