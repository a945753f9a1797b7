/*
 * The progress step has no presenter, so binding only finds R.id.progress_container. Its toolbar
 * title id is NO_CONTAINER_ID (-1), and it is persistent, so isLoginFlowActive returns true while
 * it is current.
 */
package com.lanvonex.core.component.login;

import app.content.LegalTextBuilder;

import net.appmodule.osnatelTV.R;

public class ProgressLoginState extends LoginState {

    public ProgressLoginState(LegalTextBuilder resources) {
        super(null, resources);
    }

    @Override
    protected int getFallbackId() {
        return NO_CONTAINER_ID;
    }

    @Override
    public LoginStep getStep() {
        return LoginStep.IN_PROGRESS;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    protected int getContainerId() {
        return R.id.progress_container;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }
}
