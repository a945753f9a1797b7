/*
 * Base for screens opened from the drawer. Subclasses report their drawer position and item, and
 * may override the lock and back-navigation flags. On each resume the fragment notifies its host,
 * which must implement ResumeListener.
 */
package com.lanvonex.mobile.fragments;

import android.content.Context;

import com.lanvonex.mobile.models.DrawerItem;

import app.base.core.fragment.AnalyticsTracker;

/**
 * Base class for fragments accessible from drawer.
 */

public abstract class DrawerFragment extends AnalyticsTracker {
    private ResumeListener listener;

    public abstract int getDrawerPosition();

    public abstract DrawerItem getDrawerItem();

    public boolean isDrawerLocked() {
        return false;
    }

    public boolean hasBackNavigation() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws ClassCastException if the host does not implement ResumeListener. The
        // reference is cleared again in onDetach.
        listener = (ResumeListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (listener != null) {
            listener.onFragmentResumed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public interface ResumeListener {
        void onFragmentResumed();
    }
}
