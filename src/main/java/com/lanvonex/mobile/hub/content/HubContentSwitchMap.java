/*
 * Maps HubViewType.GRID to 1 and HubViewType.LIST to 2 at their ordinals, so a switch can branch
 * on an int. Any other HubViewType constant reads 0.
 */
package com.lanvonex.mobile.hub.content;

import com.lanvonex.core.component.hub.hubcontent.HubViewType;

/**
 * Ordinal lookup used by switch statements over {@link HubContentViewType}.
 */
public final class HubContentSwitchMap {
    public static final int[] $SwitchMap$com$lanvonex$core$component$hub$hubcontent$HubContentViewType = new int[HubViewType.values().length];

    static {
        $SwitchMap$com$lanvonex$core$component$hub$hubcontent$HubContentViewType[HubViewType.GRID.ordinal()] = 1;
        $SwitchMap$com$lanvonex$core$component$hub$hubcontent$HubContentViewType[HubViewType.LIST.ordinal()] = 2;
    }
}
