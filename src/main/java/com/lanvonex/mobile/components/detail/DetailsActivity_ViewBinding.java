/*
 * Binds the optional details_coordinator_layout view of a DetailsActivity so that a debounced
 * click on it calls target.goBack$osnateltv(). unbind removes that listener. If the layout lacks
 * the view, nothing is bound and unbind only clears target.
 */
package com.lanvonex.mobile.components.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import net.appmodule.osnatelTV.R;

/**
 * View binding for {@link DetailsActivity}
 */
public final class DetailsActivity_ViewBinding  implements Unbinder {
  private DetailsActivity target;
  private View detailsCoordinatorLayout;

  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.details_coordinator_layout);
    if (view != null) {
      detailsCoordinatorLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goBack$osnateltv();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    if (detailsCoordinatorLayout != null) {
      detailsCoordinatorLayout.setOnClickListener(null);
      detailsCoordinatorLayout = null;
    }
  }
}
