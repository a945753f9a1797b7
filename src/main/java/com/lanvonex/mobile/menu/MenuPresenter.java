package com.lanvonex.mobile.menu;

/**
 * Presenter of MobileActivity's toolbar menu; injected into MobileActivity.menuPresenter, which
 * calls none of its members yet.
 */
public class MenuPresenter {
}
