/*
 * Gson reads the avod_videos array into avodVideos, alongside the ZapiResponse fields; with no
 * setter, only deserialization fills it, and a missing key leaves it null.
 */
package com.lanvonex.core.service.response;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.network_util.response.ZapiResponse;

import java.util.List;

/**
 * Answer of the AVOD video search.
 */
public class SearchAvodResponse extends ZapiResponse {
    @SerializedName("avod_videos")
    private List<AvodVideo> avodVideos;

    public List<AvodVideo> getAvodVideos() {
        return avodVideos;
    }
}
