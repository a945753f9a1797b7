/*
 * Gson maps the results array to ProgramDetails, alongside the ZapiResponse fields; with no
 * setter, only deserialization fills it, and a missing key leaves it null.
 */
package com.lanvonex.core.service.response;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ProgramDetails;
import com.lanvonex.network_util.response.ZapiResponse;

import java.util.List;

/**
 * Answer of the program search.
 */
public class SearchResponse extends ZapiResponse {
    @SerializedName("results")
    private List<ProgramDetails> searchResults;

    public List<ProgramDetails> getSearchResults() {
        return searchResults;
    }
}
