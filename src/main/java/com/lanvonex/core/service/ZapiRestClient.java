/*
 * Builds ZAPI URLs from a base prefix, sends each one as a blocking call through the shared
 * OkHttpClient, and maps the JSON reply onto a ZapiResponse subclass. Every public method builds a
 * URL, plus a form body for favorites, and passes it through sendRequest to executeRequest. That
 * method picks the HTTP verb, parses 2xx bodies with CoreService's Gson, and on any other status
 * attaches a parsed ZapiErrorResponse to a fresh instance. A timeout, or an IOException whose
 * cause name contains GaiException, also yields an error-carrying instance; the other caught
 * failures return null, so callers must check for null.
 */
package com.lanvonex.core.service;

import android.text.TextUtils;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvonex.core.model.AdStyle;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.SearchAvodResponse;
import com.lanvonex.core.service.response.SearchResponse;
import com.lanvonex.network_util.response.ZapiErrorResponse;
import com.lanvonex.network_util.response.ZapiResponse;

import d.e.coroutines.Logger;

import org.apache.commons.lang3.StringUtils;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * ZapiRestClient provides methods to access the ZAPI.
 */
@Deprecated
public class ZapiRestClient {
    private static final String LOG_TAG = "f";

    /**
     * Endpoint paths such as /zapi/program/search are appended directly, so a trailing slash here
     * would give a double slash in every URL.
     */
    private final String baseUrl;
    private final OkHttpClient httpClient;

    public ZapiRestClient(final OkHttpClient httpClient, final String url) {
        baseUrl = url;
        this.httpClient = httpClient;
    }

    /**
     * Always passes saveJson false, so results built here never carry the raw body text.
     */
    private <T extends ZapiResponse> T sendRequest(Class<T> foo, URL url,
                                                   Map<String, String> params,
                                                   FormBody.Builder formBuilder, String method) {
        return executeRequest(foo, url, params, formBuilder, method, false);
    }

    /**
     * The call runs on the calling thread. On a non-2xx status, type.newInstance() needs an
     * accessible no-argument constructor; if that fails, the exception is caught below and null is
     * returned.
     */
    private <T extends ZapiResponse> T executeRequest(final Class<T> type, final URL url,
                                                      final Map<String, String> params,
                                                      final FormBody.Builder formBuilder,
                                                      final String method, final boolean saveJson) {
        Response response = null;
        T foo = null;
        try {
            // Verbs other than GET get a body because OkHttp rejects POST without one; with no
            // form builder that body is empty, and GET ignores it.
            RequestBody body = formBuilder != null ? formBuilder.build() : RequestBody.create(null, new byte[]{});
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            if (method.equals("GET")) {
                builder.get();
            } else if (method.equals("POST")) {
                builder.post(body);
            } else {
                builder.method(method, body);
            }
            Request request = builder.build();
            response = httpClient.newCall(request).execute();
            Gson gson = CoreService.getGson();
            // The body is read as text before the status is checked so that either branch can
            // parse it; string() consumes the stream.
            String json = response.body().string();
            if (response.isSuccessful()) {
                foo = gson.fromJson(json, type);
                // Only these two types get success set to true here; for other types the flag is
                // whatever the JSON parse produced, and fetchAd sets its own.
                if (type == AvodVideo.class || type == SearchAvodResponse.class) {
                    foo.setSuccess(true);
                }
            } else {
                Logger.d(LOG_TAG, "request " + url.getPath() + " failed: " + json);
                ZapiErrorResponse error = gson.fromJson(json, ZapiErrorResponse.class);
                foo = type.newInstance();
                foo.setError(error);
            }
            if (saveJson) {
                foo.setJson(json);
            }
        } catch (SocketTimeoutException e) {
            // This catch must precede the IOException catch, since SocketTimeoutException is a
            // subclass of it and would otherwise be handled there.
            Logger.e(LOG_TAG, "request exception (SocketTimeoutException):", e);
            try {
                ZapiErrorResponse error = new ZapiErrorResponse(9000);
                foo = type.newInstance();
                foo.setError(error);
            } catch (IllegalAccessException | InstantiationException e1) { }
        } catch (IOException e) {
            Logger.e(LOG_TAG, "request exception (IOException):", e);
            String errorCause = "";
            try {
                errorCause = e.getCause().getClass().toString();
            } catch (Exception e1) { }
            // A null cause leaves errorCause empty. Only a cause class name containing
            // GaiException gives code 9001; any other IOException returns null.
            if (errorCause.indexOf("GaiException") >= 0) {
                try {
                    ZapiErrorResponse error = new ZapiErrorResponse(9001);
                    foo = type.newInstance();
                    foo.setError(error);
                } catch (IllegalAccessException | InstantiationException e1) { }
            }
        } catch (IllegalAccessException e) {
            Logger.e(LOG_TAG, "request exception (IllegalAccessException):", e);
        } catch (InstantiationException e) {
            Logger.e(LOG_TAG, "request exception (InstantiationException):", e);
        } catch (JsonSyntaxException e) {
            Logger.e(LOG_TAG, "request exception (JsonSyntaxException):", e);
        } finally {
            // Runs on every path after execute(), so the response body and its connection are
            // released even when parsing fails.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
        return foo;
    }

    public AdResponse fetchAd(AdStyle adStyle) {
        URL url;
        try {
            url = new URL(baseUrl + "/zapi/v2/ad/display?ad_style=" + adStyle.serialized);
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        }

        AdResponse response = sendRequest(AdResponse.class, url, null, null, "GET");
        // Success is derived only from the error field. A parsed ad with no error becomes true; a
        // non-2xx reply, a timeout (9000) or a GaiException cause (9001) becomes false. A null
        // result passes through unchanged.
        if (response != null) {
            if (response.getError() != null) {
                response.setSuccess(false);
            } else {
                response.setSuccess(true);
            }
        }
        return response;
    }

    public SearchResponse searchPrograms(String query, int start, int rows, String language,
                                         String seriesId) {
        URL url = null;
        try {
            // A null query becomes empty. URLEncoder uses form encoding, so a space becomes + and
            // a&b becomes a%26b.
            String utf8query = URLEncoder.encode((query == null) ? "" : query, "UTF-8");
            // Example: base B, query news, start 0, rows 20 gives
            // B/zapi/program/search?query=news&start=0&rows=20&group=True before any optional
            // keys.
            StringBuilder urlBuilder =
                new StringBuilder(baseUrl + "/zapi/program/search?query=" + utf8query
                    + "&start=" + Integer.valueOf(start).toString()
                    + "&rows=" + Integer.valueOf(rows).toString() + "&group=True");
            // The language argument goes under the time key and, like seriesId, is appended
            // unencoded; each is skipped when null or empty.
            if (!TextUtils.isEmpty(language)) {
                urlBuilder.append("&time=" + language);
            }
            if (!Strings.isNullOrEmpty(seriesId)) {
                urlBuilder.append("&tv_series_id=" + seriesId);
            }
            url = new URL(urlBuilder.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        } catch (UnsupportedEncodingException e) { }

        return sendRequest(SearchResponse.class, url, null, null, "GET");
    }

    public ZapiResponse updateFavorites(List<String> channelIdList) {
        URL url;
        try {
            url = new URL(baseUrl + "/zapi/channels/favorites/update");
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Ids are joined into a single cids field: the list a, b becomes a,b, and an empty list
        // gives an empty value.
        formBuilder.add("cids", StringUtils.join(channelIdList, ","));
        return sendRequest(ZapiResponse.class, url, null, formBuilder, "POST");
    }

    public SearchAvodResponse searchAvodVideos(String query) {
        URL url = null;
        try {
            query = (query == null) ? "" : query;
            String encodedQuery = URLEncoder.encode(query, "UTF-8");
            url = new URL(String.format(baseUrl + "/zapi/avod/videos/search?query=%s",
                encodedQuery));
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        } catch (UnsupportedEncodingException e) { }
        // On a 2xx reply, this type is one of the two that executeRequest marks as successful.
        return sendRequest(SearchAvodResponse.class, url, null, null, "GET");
    }
}
