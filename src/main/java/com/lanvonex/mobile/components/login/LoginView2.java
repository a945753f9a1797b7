/*
 * Callback contract for a login screen: hide its progress indicator, and show an error message as
 * text.
 */
package com.lanvonex.mobile.components.login;

public interface LoginView2 {
    void hideProgress();

    void showError(String message);
}
