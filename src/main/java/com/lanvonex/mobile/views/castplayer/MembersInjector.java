/*
 * Sets dependencies on a ZappingDialogFragment, with one static method per dependency. Each method
 * writes the given object straight into a fragment field, except the PinPresenter, which goes
 * through setPinInputPresenter. The field-assigning methods don't read one another's results, and
 * each field stays unset until its method is called. Method and parameter names don't describe the
 * values passed, so match by parameter type and the field in each body.
 */
package com.lanvonex.mobile.views.castplayer;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.mobile.confirm.ProgramActionsPresenter;
import com.lanvonex.mobile.views.channellist.DataSourceSelectors;
import com.lanvonex.mobile.views.channellist.ProgramStreamInfoFactory;

import app.content.AlertDialogPresenter;
import app.content.SnackbarPresenter;
import app.ui.toast.ToastFactory;
import youth.pin.PinPresenter;

public final class MembersInjector {
  public static void injectSettings(ZappingDialogFragment instance,
      AlertDialogPresenter settings) {
    instance.alertDialogProvider = settings;
  }

  public static void injectPreferences(ZappingDialogFragment instance,
      AndroidOsProvider preferences) {
    instance.androidOSProvider = preferences;
  }

  public static void injectUiEventsProvider(ZappingDialogFragment instance,
      javax.inject.Provider<ProgramActionsPresenter> uiEventsProvider) {
    // Stores the Provider object as given; get() is not called here.
    instance.mobileRecordingPresenterProvider = uiEventsProvider;
  }

  public static void injectChannelPresenter(ZappingDialogFragment instance,
      ProgramStreamInfoFactory channelPresenter) {
    instance.programBaseInfoMapper = channelPresenter;
  }

  public static void injectLocaleHelper(ZappingDialogFragment instance,
      RecallTimer localeHelper) {
    instance.simpleTimer = localeHelper;
  }

  public static void injectBillingService(ZappingDialogFragment instance,
      SnackbarPresenter billingService) {
    instance.snackBarProvider = billingService;
  }

  public static void injectTimeHelper(ZappingDialogFragment instance, ToastFactory timeHelper) {
    instance.toastProvider = timeHelper;
  }

  public static void injectRecordingService(ZappingDialogFragment instance,
      WatchManager recordingService) {
    instance.watchManager = recordingService;
  }

  public static void injectMediaState(ZappingDialogFragment instance, PinPresenter mediaState) {
    // Unlike the others, this goes through a setter on the fragment, so whatever that setter does
    // runs at injection time.
    instance.setPinInputPresenter(mediaState);
  }

  public static void injectLocalizer(ZappingDialogFragment instance,
      ImageUrlBuilder localizer) {
    instance.zapiImageUrlFactory = localizer;
  }

  public static void injectPlayerComponent(ZappingDialogFragment instance,
      DataSourceSelectors playerComponent) {
    instance.zappingFacade = playerComponent;
  }
}
