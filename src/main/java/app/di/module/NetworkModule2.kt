/*
 * Builds the shared OkHttpClient along with its cookie jar, socket factory and interceptors. The
 * client, cookie jar, socket factory and StatusTrackingInterceptor are @Singleton, so they are
 * shared within the component, while the other providers run again on each injection.
 */
package app.di.module

import android.app.Application
import android.content.Context
import d.e.coroutines.ProviderInfo
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import net.tortalix.TrafficStatsSocketFactory
import net.tortalix.ZapiErrorMapper
import net.lanvonex.interceptors.Defaults
import net.lanvonex.interceptors.StatusTrackingInterceptor
import net.lanvonex.interceptors.UserAgentInterceptor
import net.lanvonex.interceptors.ZapiErrorInterceptor
import net.lanvonex.useragent.UserAgentProvider
import okhttp3.Cache
import okhttp3.OkHttpClient
import okreplay.OkReplayInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import javax.net.SocketFactory

@Module
class NetworkModule2 {

    @Provides
    @Singleton
    fun provideOkHttpClient(
        application: Application,
        okReplayInterceptor: OkReplayInterceptor,
        persistentCookieJar: PersistentCookieJar,
        taggedSocketFactory: SocketFactory,
        zapiResponseErrorInterceptor: ZapiErrorInterceptor,
        internetConnectionInterceptor: StatusTrackingInterceptor,
        zapiUserAgentProvider: UserAgentProvider,
        buildConfigProvider: ProviderInfo
    ): OkHttpClient {
        // Uses a disk cache under the app cache directory, capped at 10 * 1024 * 1024 = 10,485,760
        // bytes.
        val cache = Cache(application.cacheDir, (10 * 1024 * 1024).toLong())

        val clientBuilder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .cache(cache)
            .cookieJar(persistentCookieJar)
            .socketFactory(taggedSocketFactory)
            .apply {
                // Application interceptors see requests in the order they were added and responses
                // in reverse order. The user-agent header is therefore set first, and the error
                // interceptor sees responses after the replay and status-tracking interceptors.
                // The user agent string is read only once, when the client is built.
                addInterceptor(UserAgentInterceptor(zapiUserAgentProvider.getUserAgent()))
                addInterceptor(zapiResponseErrorInterceptor)
                addInterceptor(okReplayInterceptor)
                addInterceptor(internetConnectionInterceptor)

                // Stetho runs as a network interceptor, after the cache and redirect handling, and
                // only when the ProviderInfo flag is set.
                if (buildConfigProvider.isAvailable) {
                    networkInterceptors().add(StethoInterceptor())
                }
            }
        return clientBuilder.build()
    }

    @Provides
    @Singleton
    fun provideInternetConnectionInterceptor() = StatusTrackingInterceptor()

    @Provides
    fun provideZapiResponseErrorInterceptor(zapiExceptionFactory: ZapiErrorMapper) = ZapiErrorInterceptor(zapiExceptionFactory)

    @Provides
    fun provideZapiExceptionFactory(gson: Gson) = ZapiErrorMapper(gson)

    @Provides
    fun provideZapiUserAgentProvider(buildConfigProvider: ProviderInfo) = UserAgentProvider(buildConfigProvider)

    @Provides
    fun provideReplayInterceptor(): OkReplayInterceptor = Defaults

    @Provides
    @Singleton
    fun providePersistentCookieJar(context: Context): PersistentCookieJar {
        // SetCookieCache keeps cookies in memory, and SharedPrefsCookiePersistor saves them to
        // SharedPreferences, so they survive app restarts.
        return PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))
    }

    @Provides
    @Singleton
    fun provideTaggedSocketFactory(): SocketFactory = TrafficStatsSocketFactory()
}
