package com.lanvonex.core.service.response;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ConsentInfo;

import java.util.List;

/**
 * Answer of the consent list call. The list is null when the answer has none.
 */
public class ConsentResponse {
    @SerializedName("consents")
    private List<ConsentInfo> consentInfoList;

    public List<ConsentInfo> getConsentInfoList() {
        return consentInfoList;
    }
}
