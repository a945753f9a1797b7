/*
 * Reports whether Google Play services can be used with the given context.
 */
package app.content

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Checks whether Google Play services are available.
 */
class PlayServicesChecker(
    private val context: Context,
    private val googleApiAvailability: GoogleApiAvailability
) {
    /**
     * Asks GoogleApiAvailability again on every read; any result other than SUCCESS reads as
     * false.
     */
    val isPlayServicesAvailable: Boolean
        get() = (googleApiAvailability.isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS)
}
