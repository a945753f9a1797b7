/*
 * Gson fills channelGroupList from the channel_groups key of the answer, alongside the
 * ZapiResponse fields; it stays null when that key is missing.
 */
package com.lanvonex.core.service.response;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ChannelGroup;
import com.lanvonex.network_util.response.ZapiResponse;

import java.util.List;

/**
 * Answer of the v2 channels call: the channels in their groups.
 */
public class ChannelsResponseV2 extends ZapiResponse {
    @SerializedName("channel_groups")
    private List<ChannelGroup> channelGroupList;

    public List<ChannelGroup> getChannelGroupList() {
        return channelGroupList;
    }

    /**
     * Stores the given list as is, so later changes to that list show through the getter.
     */
    public void setChannelGroupList(List<ChannelGroup> channelGroupList) {
        this.channelGroupList = channelGroupList;
    }
}
