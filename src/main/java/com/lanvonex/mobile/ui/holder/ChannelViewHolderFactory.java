/*
 * Shares one injector instance across all holders it creates; each call builds a fresh holder and
 * nothing is cached.
 */
package com.lanvonex.mobile.ui.holder;

import android.view.ViewGroup;

import app.di.component.FragmentInjector;

import com.lanvonex.mobile.components.channel.list.ChannelListAdapter;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;

/** Creates the channel list's row holders, each injected through the given fragment injector. */
public class ChannelViewHolderFactory {

    private final FragmentInjector injector;

    public ChannelViewHolderFactory(FragmentInjector injector) {
        this.injector = injector;
    }

    public ChannelViewHolder create(ViewGroup parent, ChannelListAdapter.ProgramInfoListener listener) {
        // Each call returns a new holder, and the listener is passed through unchanged.
        return new ChannelViewHolder(parent, injector, listener);
    }
}
