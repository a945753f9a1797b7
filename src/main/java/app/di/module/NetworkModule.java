/*
 * Builds the networking layer. createRetrofit sets up Retrofit with the host's base URL, a Gson
 * converter, an RxJava2 call adapter and the given OkHttpClient, and most other methods turn that
 * Retrofit into a typed API with retrofit.create. The VOD and EPG APIs are wrapped in SessionSafe
 * classes together with a ZapiErrorHandler and a ZapiErrorMapper. ZapiRestClient takes the
 * OkHttpClient and host URL directly, without Retrofit. The class holds no state.
 */
package app.di.module;

import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.lanvonex.core.component.external.ExternalContentService;
import com.lanvonex.core.component.hub.vod.zapi.VodZapiService;
import com.lanvonex.core.epg.PowerGuideService;
import com.lanvonex.core.service.ZapiRestClient;
import com.lanvonex.core.service.account.AccountPinApi;
import com.lanvonex.core.service.zapi.ZapiService2;
import com.lanvonex.core.service.zapi.SessionCookieHandler;
import com.lanvonex.core.service.zapi.SessionSafeZapiEpgInterface;
import com.lanvonex.core.service.zapi.SessionSafeZapiVodInterface;
import com.lanvonex.core.service.zapi.ZapiErrorHandler;
import com.lanvonex.core.service.zapi.v3.SessionApi;

import app.content.ApiUrlProvider;
import localrecording.api.LocalRecordingApi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import net.tortalix.ZapiErrorMapper;

@SuppressWarnings({
    "unused",
    "WeakerAccess"
})
public class NetworkModule {
    CookieManager createCookieManager() {
        return CookieManager.getInstance();
    }

    ExternalContentService createExternalService(Retrofit retrofit) {
        return retrofit.create(ExternalContentService.class);
    }

    // JavaNetCookieJar takes a java.net.CookieHandler, so SessionCookieHandler acts as one here,
    // and OkHttp clients using this jar store and read cookies through it.
    okhttp3.JavaNetCookieJar createServiceWrapper(SessionCookieHandler service) {
        return new okhttp3.JavaNetCookieJar(service);
    }

    LocalRecordingApi createAuthService(Retrofit retrofit) {
        return retrofit.create(LocalRecordingApi.class);
    }

    AccountPinApi createApiService(Retrofit retrofit) {
        return retrofit.create(AccountPinApi.class);
    }

    Retrofit createRetrofit(final OkHttpClient client, ApiUrlProvider urlProvider, Gson gson) {
        // The host URI is read once, when this method runs, and turned into a string, so a later
        // host change does not affect a Retrofit already built. Retrofit rejects a base URL whose
        // path does not end in /.
        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(urlProvider.getHostUri().toString())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Callbacks run on the main thread, as Retrofit does by itself only on Dalvik.
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .client(client);
        return builder.build();
    }

    VodZapiService createVodService(Retrofit retrofit, ZapiErrorHandler errorHandler, ZapiErrorMapper factory) {
        // retrofit.create gives the raw interface. SessionSafeZapiVodInterface wraps it with the
        // error handler and mapper, and callers receive the wrapper typed as VodZapiService.
        return new SessionSafeZapiVodInterface(retrofit.create(VodZapiService.class), errorHandler, factory);
    }

    ZapiRestClient createServiceClient(final OkHttpClient client, ApiUrlProvider urlProvider) {
        // Uses the same host URL source and client as createRetrofit, but sends requests without
        // Retrofit.
        return new ZapiRestClient(client, urlProvider.getHostUri().toString());
    }

    PowerGuideService createEpgService(
            Retrofit retrofit,
            ZapiErrorHandler errorHandler,
            ZapiErrorMapper factory) {
        return new SessionSafeZapiEpgInterface(retrofit.create(PowerGuideService.class), errorHandler, factory);
    }

    ZapiService2 createRecordingService(Retrofit retrofit) {
        return retrofit.create(ZapiService2.class);
    }

    SessionApi createPurchaseService(Retrofit retrofit) {
        return retrofit.create(SessionApi.class);
    }
}
