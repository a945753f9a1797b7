/*
 * Assigns each injected dependency of ChannelsFragment through one static setter per field. Being
 * in the same package lets the setters write the fragment's package-private fields directly. The
 * setters are independent and may run in any order. All must run before the fragment's lifecycle
 * uses the fields: favoritesManager from onCreate, tabsProvider and channelListProvider from
 * onViewCreated, and the ad dependencies from onResume. Each setter simply overwrites its field,
 * so calling one again replaces the earlier value.
 */
package com.lanvonex.mobile.components.channel;

import app.ui.toast.ToastFactory;
import app.base.AppPreferences;
import app.content.LocaleHelper;
import app.content.NetworkStatus;
import app.content.PublisherAdController;
import app.common.base.content.StringProvider;
import app.storage2.SessionManager;

import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.service.ZapiService;

public final class ChannelsFragmentInjector {
    public static void setAdPresenterProvider(ChannelsFragment injectIns, javax.inject.Provider<PublisherAdController> adPresenterProvider) {
        // Stored as a Provider, so the fragment asks it for a controller on each successful banner
        // broadcast rather than holding one fixed at injection.
        injectIns.adPresenterProvider = adPresenterProvider;
    }

    public static void setFavoritesManager(ChannelsFragment injectIns, AppPreferences favoritesManager) {
        injectIns.favoritesManager = favoritesManager;
    }

    public static void setChannelUpdater(ChannelsFragment injectIns, ChannelsUpdateScheduler channelUpdater) {
        injectIns.channelUpdater = channelUpdater;
    }

    public static void setNetworkMonitor(ChannelsFragment injectIns, NetworkStatus networkMonitor) {
        injectIns.networkMonitor = networkMonitor;
    }

    public static void setEpgUpdater(ChannelsFragment injectIns, EpgUpdateScheduler epgUpdater) {
        injectIns.epgUpdater = epgUpdater;
    }

    public static void setEpgProvider(ChannelsFragment injectIns, EpgRepository2 epgProvider) {
        injectIns.epgProvider = epgProvider;
    }

    public static void setChannelListProvider(ChannelsFragment injectIns, LocaleHelper channelListProvider) {
        injectIns.channelListProvider = channelListProvider;
    }

    public static void setAdConfig(ChannelsFragment injectIns, SessionManager adConfig) {
        injectIns.adConfig = adConfig;
    }

    public static void setTabsProvider(ChannelsFragment injectIns, StringProvider tabsProvider) {
        injectIns.tabsProvider = tabsProvider;
    }

    public static void setToaster(ChannelsFragment injectIns, ToastFactory toaster) {
        injectIns.toaster = toaster;
    }

    public static void setAdRequester(ChannelsFragment injectIns, ZapiService.AdRequester adRequester) {
        injectIns.adRequester = adRequester;
    }
}
