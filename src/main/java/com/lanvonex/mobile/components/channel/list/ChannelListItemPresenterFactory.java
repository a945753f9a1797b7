/*
 * Static factory that builds a ChannelListItemPresenter from its six collaborators, passing them
 * in the constructor's order. Because the constructor is package-private, this public method is
 * how code outside the package can create one. Each call returns a new presenter, and building one
 * turns on favorites in the given ProgramActionsPresenter.
 */
package com.lanvonex.mobile.components.channel.list;

import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.mobile.confirm.ProgramActionsPresenter;

import app.channel.data.ChannelAvailability;
import app.content.LegalTextBuilder;
import app.content.NetworkStatus;

import inject.internal.Factory;

public final class ChannelListItemPresenterFactory {

    public static ChannelListItemPresenter createPresenter(
            NetworkStatus userStore,
            LegalTextBuilder resources,
            ProgramActionsPresenter component,
            ProgramAvailabilityChecker coreUtils,
            ChannelLogoUrlProvider channelComponent,
            ChannelAvailability programRepository) {

        return new ChannelListItemPresenter(
                userStore,
                resources,
                component,
                coreUtils,
                channelComponent,
                programRepository);
    }
}
