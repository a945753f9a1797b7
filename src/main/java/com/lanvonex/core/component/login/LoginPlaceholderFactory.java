package com.lanvonex.core.component.login;

import inject.internal.d_2;

/**
 * SEE: {@link com.lanvonex.core.component.login.LoginPlaceholder}
 */
public final class LoginPlaceholderFactory implements d_2<LoginPlaceholder> {

    /**
     * One shared factory instance. Its get() still returns a new LoginPlaceholder on every call.
     */
    private static final LoginPlaceholderFactory INSTANCE = new LoginPlaceholderFactory();

    public static d_2<LoginPlaceholder> getInstance() {
        return INSTANCE;
    }

    @Override
    public LoginPlaceholder get() {
        return new LoginPlaceholder();
    }
}
