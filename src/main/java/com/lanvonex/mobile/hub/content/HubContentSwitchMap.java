package com.lanvonex.mobile.hub.content;

import com.lanvonex.core.component.hub.hubcontent.HubContentViewType;

/**
 * Ordinal lookup used by switch statements over {@link HubContentViewType}.
 */
public final class HubContentSwitchMap {
    /**
     * The array is sized from values() when the class loads, so a new view type still gets a slot,
     * holding 0.
     */
    public static final int[] $SwitchMap$com$lanvonex$core$component$hub$hubcontent$HubContentViewType = new int[HubContentViewType.values().length];

    static {
        // GRID is case 1 and LIST is case 2. Any other view type matches no case.
        $SwitchMap$com$lanvonex$core$component$hub$hubcontent$HubContentViewType[HubContentViewType.GRID.ordinal()] = 1;
        $SwitchMap$com$lanvonex$core$component$hub$hubcontent$HubContentViewType[HubContentViewType.LIST.ordinal()] = 2;
    }
}
