package com.lanvonex.mobile.components.hub.options;

import com.lanvonex.core.component.hub.options.HubOptionsPresenter;
import com.lanvonex.core.component.hub.options.OptionViewFactory;
import com.lanvonex.core.component.hub.options.OptionsInjector;
import com.lanvonex.core.util.AppSettings;

import inject.internal.d_2;

import g.a.a;

/**
 * Builds the dialog and fills its three dependencies through OptionsInjector; a dialog made with
 * new alone has none of them set.
 */
public final class OptionsFactory implements d_2<SortAndFilterOptionsDialog> {
    private final a<AppSettings> settingsProvider;
    private final a<OptionViewFactory> optionsProvider;
    private final a<HubOptionsPresenter> manageProvider;

    public OptionsFactory(a<AppSettings> settingsProvider,
                          a<OptionViewFactory> optionsProvider,
                          a<HubOptionsPresenter> manageProvider) {
        this.settingsProvider = settingsProvider;
        this.optionsProvider = optionsProvider;
        this.manageProvider = manageProvider;
    }

    /**
     * Gives back a new factory on each call; the three sources are kept as given.
     */
    public static d_2<SortAndFilterOptionsDialog>
        create(a<AppSettings> settingsProvider,
               a<OptionViewFactory> optionsProvider,
               a<HubOptionsPresenter> manageProvider) {
        return new OptionsFactory(settingsProvider, optionsProvider, manageProvider);
    }

    @Override
    public SortAndFilterOptionsDialog get() {
        // Each get() call builds a new dialog and reads every source again, in field order.
        SortAndFilterOptionsDialog result = new SortAndFilterOptionsDialog();
        OptionsInjector.injectSettings(result, settingsProvider.get());
        OptionsInjector.injectOptionViewFactory(result, optionsProvider.get());
        OptionsInjector.injectPresenter(result, manageProvider.get());
        return result;
    }

}
