/*
 * Static helpers that write an injected presenter and an ad-controller provider straight into a
 * GuideTabFragment's fields; each only assigns, with no checks or copying.
 */
package com.lanvonex.mobile.components.guide;

import app.content.PublisherAdController;

import javax.inject.Provider;

public final class GuideBinder {
  public static void bindPresenter(final GuideTabFragment object, final GuideTabFragmentPresenter presenter) {
    object.guideTabFragmentPresenter = presenter;
  }

  public static void bindStateSource(final GuideTabFragment object, final Provider<PublisherAdController> publisherAdViewBuilderProvider) {
    object.publisherAdViewBuilderProvider = publisherAdViewBuilderProvider;
  }
}
