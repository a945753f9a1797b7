/*
 * Remembers the open tab as a favorites flag and restores it. Tab 1 means favorites only, and any
 * other tab clears the flag.
 */
package com.lanvonex.mobile.components.common;

import android.os.Bundle;
import android.view.View;

import app.base.AppPreferences;

public abstract class BaseTabFragment extends TabFragment {

    AppPreferences delegate;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (delegate.isShowOnlyFavorites()) {
            // This runs after super has attached the adapter, so index 1 can be selected.
            selectTab(1);
        }
    }

    @Override
    public void onPageSelected(int position) {
        boolean onlyFavorites = position == 1; // 1 is favorites tab
        delegate.setShowOnlyFavorites(onlyFavorites);
    }
}
