package com.lanvonex.core.service.response;

import com.google.android.gms.ads.AdSize;
import com.google.gson.annotations.SerializedName;
import com.lanvonex.network_util.response.ZapiResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Answer of the ad display call. Serializable, as it travels in a broadcast extra; the fields of
 * ZapiResponse are not serialized with it.
 */
public class AdResponse extends ZapiResponse implements Serializable {
    @SerializedName("ad_unit_id")
    private String adUnitId;

    /**
     * Each entry is a [width, height] pair in dp.
     */
    @SerializedName("sizes")
    private List<List<Integer>> sizesList;

    @SerializedName("target_info")
    private TargetInfo targetInfo;

    public String getAdUnitId() {
        return adUnitId;
    }

    public List<List<Integer>> getSizesList() {
        return sizesList;
    }

    /**
     * One AdSize per entry of sizesList, in order; null when the answer has no sizes.
     */
    public AdSize[] getAdSizes() {
        if (sizesList == null) {
            return null;
        }
        AdSize[] adSizes = new AdSize[sizesList.size()];
        for (int i = 0; i < sizesList.size(); i++) {
            adSizes[i] = new AdSize(sizesList.get(i).get(0), sizesList.get(i).get(1));
        }
        return adSizes;
    }

    public TargetInfo getTargetInfo() {
        return targetInfo;
    }

    /**
     * Targeting of the ad; its parameters are added to the ad request.
     */
    public static class TargetInfo implements Serializable {
        @SerializedName("custom_targeting_parameters")
        private Map<String, String> customTargetingParameters;

        public Map<String, String> getCustomTargetingParameters() {
            return customTargetingParameters;
        }
    }
}
