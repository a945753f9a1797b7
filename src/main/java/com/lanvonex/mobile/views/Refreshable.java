package com.lanvonex.mobile.views;

/** Views that can be refreshed */
public interface Refreshable {
  /** Refresh the view. */
  void refresh();
}
