package com.lanvonex.mobile.fragments;

import com.lanvonex.core.util.ContextHolder;

/** Static setter the activity component uses to fill EasycastHowToDialogFragment's injected ContextHolder. */
public final class EasycastHowToDialogInjector {
  private EasycastHowToDialogInjector() {
  }

  public static void injectContextHolder(EasycastHowToDialogFragment instance, ContextHolder contextHolder) {
    instance.setUtilities(contextHolder);
  }
}
