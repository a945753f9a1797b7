package com.lanvonex.core.service.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the series recording removal. isAsync means the removal is still running on the server.
 */
public class StopSeriesRecordingResponse extends PlaylistDurationResponse {
    @SerializedName("is_async")
    private boolean isAsync;

    public boolean isAsync() {
        return isAsync;
    }
}
