/*
 * Runs as a WorkManager task that posts a JSON telemetry body to a tracking URL, both read from
 * the work's input data under the companion object's keys. doWork first injects the HTTP client,
 * then passes the body to postTelemetry, which queues the request on OkHttp and returns at once.
 * The outcome arrives later on a callback that only logs it, so the work's result never depends on
 * the HTTP response.
 */
package com.lanvonex.core.player.telemetry

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import d.e.coroutines.Logger
import app.base.BaseApplication
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import javax.inject.Inject

/**
 * Uploads serialized telemetry events to the tracking URL from the background.
 */
class TelemetryUploadWorker(context: Context, workerParams: WorkerParameters) : Worker (context, workerParams) {

    private val tag: String = TelemetryUploadWorker::class.java.simpleName

    @Inject
    lateinit var httpClient: OkHttpClient

    private val jsonMediaType: MediaType = MediaType.get("application/json; charset=utf-8")

    override fun doWork(): Result {

        // Must run before postTelemetry, since httpClient is lateinit and unset until injected;
        // the application context must be a BaseApplication.
        TelemetryUploadWorkerInjector.builder()
                .setDependencies((applicationContext as BaseApplication).appComponent)
                .build()
                .inject(this)

        // Actually Executes the work.
        val eventsDataSerialized = inputData.getString(eventsDataKey)
        val trackingUrl = inputData.getString(trackingUrlKey)
        // If either input is missing, nothing is sent and the work still succeeds.
        if (trackingUrl != null && eventsDataSerialized != null) {
            try {
                postTelemetry(eventsDataSerialized, trackingUrl)
            } catch (e: Exception) {
                // Upload failures are ignored; the work still reports success.
            }
        }

        // Indicate whether the task finished successfully with the Result
        return Result.success()
    }

    private fun postTelemetry(json: String, trackingUrl: String) {
        Logger.debug(tag, "sending telemetry data: $json")
        val mediaType = jsonMediaType
        val body: RequestBody =
            RequestBody.create(mediaType, json)
        val request: Request = Request.Builder()
            .url(trackingUrl)
            .post(body)
            .build()
        // enqueue runs the call on OkHttp's own threads, so doWork may return before this callback
        // fires.
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Logger.info(tag, "Telemetry data call failed: ${e?.toString()}")
            }

            override fun onResponse(call: Call?, response: Response?) {
                if (response != null && response.isSuccessful) {
                    Logger.info(tag, "Telemetry data sent successfully")
                } else {
                    Logger.info(tag, "Telemetry data call failed: ${response?.message()}")
                }
                // Closes the response on success and failure alike, releasing its connection.
                response?.close()
            }
        })
    }

    /**
     * Keys doWork reads from inputData: the serialized events and the tracking URL.
     */
    companion object {
        val eventsDataKey = "events_data_serialized"
        val trackingUrlKey = "tracking_url"
    }
}
