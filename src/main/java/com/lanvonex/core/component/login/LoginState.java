/*
 * Base for each login step. It pairs an optional presenter with a ButterKnife binding over the
 * step's part of the layout. bindView binds the fields, attaches this object as the presenter's
 * view and looks up the step's container by id. showView and hideView toggle only that container,
 * and do nothing when it is absent or the state is unbound. unbindView releases the binding,
 * clears the presenter and drops the container. Subclasses supply the container id, toolbar title
 * id, step and flags.
 */
package com.lanvonex.core.component.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.content.LegalTextBuilder;
import app.base.lifecycle.BaseLifecycleView;

public abstract class LoginState<ViewPresenter extends BaseLifecycleView> {

    /**
     * Public and not final; its value is -1.
     */
    public static int NO_CONTAINER_ID = -1;
    protected final ViewPresenter presenter;
    protected final LegalTextBuilder resources;
    private Unbinder unbinder;
    private View containerView;

    public LoginState(ViewPresenter presenter, LegalTextBuilder resources) {
        this.presenter = presenter;
        this.resources = resources;
    }

    public void bindView(View views) {
        // Binding happens before setView, so the presenter's first calls can already use the bound
        // fields.
        unbinder = ButterKnife.bind(this, views);

        if (presenter != null) {
            presenter.setView(this);
        }

        // If the layout has no view with this id, the container stays null and showing or hiding
        // the state has no effect.
        containerView = views.findViewById(getContainerId());
    }

    public ViewPresenter getPresenter() {
        return presenter;
    }

    public void hideView() {
        if (containerView != null) {
            containerView.setVisibility(View.GONE);
        }
    }

    public void showView() {
        if (containerView != null) {
            containerView.setVisibility(View.VISIBLE);
        }
    }

    public void unbindView() {
        // Safe to call on an unbound state: the unbinder is null then, and ButterKnife's
        // single-use unbind is never called twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (presenter != null) {
            presenter.clear();
        }
        containerView = null;
    }

    protected abstract int getContainerId();

    protected abstract int getFallbackId();

    public abstract LoginStep getStep();

    public abstract boolean isOverlay();

    protected abstract boolean isPersistent();

    public enum LoginStep {
        LOGIN,
        FORGOT_PASSWORD,
        IN_PROGRESS
    }
}
