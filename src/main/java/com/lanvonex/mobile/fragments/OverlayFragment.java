/*
 * Base for overlay screens. It fixes the container layout, inflates each subclass's content layout
 * into it, and sets up an optional close toolbar. Close requests from the toolbar or the
 * transparent backdrop are reported to the host, which must implement CloseListener. Clicks on the
 * content container are consumed, so they do not close the overlay.
 */
package com.lanvonex.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import app.base.DefaultBrandConfig;
import app.base.core.fragment.AnalyticsTracker;

import net.appmodule.osnatelTV.R;

public abstract class OverlayFragment extends AnalyticsTracker {
    DefaultBrandConfig appConfig;

    @BindView(R.id.overlay_toolbar)
    Toolbar toolbar;
    private CloseListener listener;

    private void setupToolbar() {
        // The toolbar is optional in the binding, so a layout without it skips setup entirely.
        if (toolbar == null) {
            return;
        }
        toolbar.setVisibility(shouldShowToolbar() ? View.VISIBLE : View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_dialog_close_dark);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        toolbar.setTitle(getToolbarTitle());
    }

    private void onNavigationClicked(View view) {
        onCloseRequested();
    }

    protected void onCloseRequested() {
        if (listener != null) {
            listener.onClose();
        }
    }

    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement CloseListener. The reference is
        // cleared in onDetach.
        listener = (CloseListener) context;
    }

    protected abstract int getContentLayoutId();

    @Override
    protected final int getContainerLayoutId() {
        return R.layout.fragment_overlay_container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // If the base view is null, no content layout is inflated and null is returned.
        if (view != null) {
            int contentLayoutId = getContentLayoutId();
            ViewGroup includeContainer = view.findViewById(R.id.include_container);
            inflater.inflate(contentLayoutId, includeContainer, true);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick({R.id.fullscreen_transparent_overlay})
    @Optional
    protected void onTransparentOverlayClicked() {
        onCloseRequested();
    }

    @OnClick({R.id.include_container})
    void doNothing() {
        // needed for blocking transparent background clicks
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    public abstract int getToolbarTitle();

    public interface CloseListener {
        void onClose();
    }
}
