package com.lanvonex.core.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvonex.core.alexa.model.zapi.CallsignMapping;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.search.results.external.ExternalSearchResult;
import com.lanvonex.core.service.response.VodResult;

/**
 * The app's Gson: the polymorphic watch intent params and the types that need their own
 * (de)serializer.
 */
public class CoreService {
    private static final Gson gson = createGson();

    /**
     * The shared instance built by createGson.
     */
    public static Gson getGson() {
        return gson;
    }

    /**
     * Builds a new Gson with the app's adapters.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(WatchIntentParams.Companion.typeAdapter())
                .registerTypeAdapter(ExternalSearchResult.class, new ExternalSearchResult.Deserializer())
                .registerTypeAdapter(VodResult.class, new VodResult.Deserializer())
                .registerTypeAdapter(Teaser.class, new Teaser.Deserializer())
                .registerTypeAdapter(CallsignMapping.class, new CallsignMapping.Deserializer())
                .registerTypeAdapter(CallsignMapping.class, new CallsignMapping.Serializer())
                .create();
    }

    /**
     * The shared instance, for callers that hold a CoreService.
     */
    public Gson getJsonConverter() {
        return gson;
    }
}
