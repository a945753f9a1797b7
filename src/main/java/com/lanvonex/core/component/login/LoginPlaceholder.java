package com.lanvonex.core.component.login;

/**
 * Empty object supplied through dependency injection.
 */
public class LoginPlaceholder {
}
