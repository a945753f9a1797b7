/*
 * Three static setters write the sub-navigation, page and toggle-switch presenters into fields of
 * a HubSubMenuFragment in this package. Each writes its own field, and they can be called in any
 * order.
 */
package com.lanvonex.mobile.hub.submenu;

import app.hub.subnavigation.SubNavigationPresenter;
import app.hub.page.HubPagePresenter;
import com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchPresenter;

/**
 * Field injection helpers for {@link HubSubMenuFragment}.
 */
public final class ToggleFieldSetters {
    public static void injectSubNavigationPresenter(HubSubMenuFragment component, SubNavigationPresenter instance) {
        component.hubItemSubNavigationViewPresenter = instance;
    }

    /**
     * The HubPagePresenter ends up in the field hubSubMenuPresenter.
     */
    public static void injectHubPagePresenter(HubSubMenuFragment component, HubPagePresenter instance) {
        component.hubSubMenuPresenter = instance;
    }

    public static void injectHubToggleSwitchPresenter(HubSubMenuFragment component, HubToggleSwitchPresenter instance) {
        component.hubToggleSwitchPresenter = instance;
    }
}
