package app.content

import android.net.Uri

import app.base.AppPreferences
import app.base.DefaultBrandConfig
import app.environment.Environment2

import okhttp3.HttpUrl

/**
 * Builds the API host for the configured environment and app id.
 */
class ApiUrlProvider(
    private val variant: DefaultBrandConfig,
    private val appPrefs: AppPreferences
) {
    /**
     * Recomputed on every read, so a changed environment preference applies at once.
     */
    val apiService: HttpUrl?
        get() {
            val appId = variant.appID
            return createApiService(appId)
        }

    val hostUri: Uri
        get() {
            val appId = variant.appID
            return buildHostUri(appId)
        }

    fun buildHostUri(appId: String): Uri {
        // A host given by the run's setting (the stand-in backend on this machine) comes first.
        System.getProperty(HOST_SETTING)?.let { return Uri.parse(it) }
        val environment = appPrefs.getZapiEnvironment()
        // A null environment, or one not listed, falls back to the production host.
        if (environment != null) {
            when (environment) {
                // Only production embeds appId in the host; appId 2 gives host
                // api2.service.example.
                Environment2.PRODUCTION -> return Uri.parse("https://api" + appId + ".service.example")
                Environment2.QA -> return Uri.parse("https://qa.service.example/")
                Environment2.STAGING -> return Uri.parse("https://staging.service.example/")
                Environment2.SANDBOX -> return Uri.parse("https://sandbox.service.example/")
                else -> {}
            }
        }
        return Uri.parse("https://api" + appId + ".service.example")
    }

    fun createApiService(appId: String): HttpUrl? {
        return HttpUrl.parse(buildHostUri(appId).toString())
    }

    companion object {
        /** The system property that points the app at another API host, e.g. http://127.0.0.1:8080/. */
        const val HOST_SETTING = "zapi.host"
    }
}
