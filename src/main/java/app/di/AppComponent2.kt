/*
 * Declares, as read-only properties with no bodies, the dependencies a component implementation
 * must hand out: Android platform objects, WorkManager, Google Play services availability, and
 * many app and core-library services. Callers reach each dependency only through these getters, so
 * the implementing class decides how each object is built and whether it is shared. What a caller
 * receives is the property's declared type, not what its name suggests. Adding, renaming or
 * removing a property changes every implementation and every caller together.
 */
package app.di

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.view.LayoutInflater
import androidx.work.WorkManager
import app.base.AppPreferences
import app.base.DefaultBrandConfig
import app.base.StreamSettingsCache
import app.cast.CastWrapper
import app.content.AlertDialogPresenter
import app.content.LocaleHelper
import app.content.LocalBroadcaster
import app.content.NetworkStatus
import app.content.Toggle
import app.di.factory.ConnectedContentRepository
import app.download.lookup.DownloadLookup
import app.drm.DrmCapabilitiesProvider
import app.player.config.ConfigProvider
import app.player.source.AdPlayer
import app.recording.actions.RecordingActionResolver
import app.recording.actions.RecordingDataSource
import app.storage2.SessionManager
import app.ui.toast.ToastFactory
import com.google.android.gms.common.GoogleApiAvailability
import com.lanvonex.core.component.external.ExternalContentService
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.service.zapi.ZapiService2 as VodPlaylistRepository
import com.lanvonex.core.component.hub.vod.zapi.VodZapiService
import com.lanvonex.core.component.language.GetLanguageNameUseCase
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider
import com.lanvonex.core.service.ZapiRestClient
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.service.zapi.WatchManager
import com.lanvonex.core.service.zapi.ZapiService2
import com.lanvonex.core.service.zapi.v3.SessionApi
import com.lanvonex.core.tracking.PendingTrackingData
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.util.PurchaseJsonMapper
import com.lanvonex.core.util.SsoLogoutController
import com.lanvonex.core.util.TimeUtils

interface AppComponent2 {
    val context: Context
    val contentResolver: ContentResolver
    val trackingHelper: DrmCapabilitiesProvider
    val trackingService: TrackingDispatcher
    val dateFormatter: TimeUtils
    /**
     * ZapiService2 is also imported under the alias VodPlaylistRepository, so this property and
     * vodPlaylistRepository declare the same type. Callers of either getter get a ZapiService2.
     */
    val playerService: ZapiService2
    val channelService: WatchManager
    val authService: ZapiRestClient
    val googleApiAvailability: GoogleApiAvailability
    val offlineRecordingStore: LocalRecordingRepository
    val pushService: CastWrapper
    val pvrService: SessionRepository
    val userRepository: LocalBroadcaster
    /**
     * EpisodeStorage, like ExposedConnectedContentRepository and StringResolver, starts with a
     * capital letter but is still an ordinary property. Callers read it as
     * component.EpisodeStorage.
     */
    val EpisodeStorage: GetLanguageNameUseCase
    val downloadManager: AlertDialogPresenter
    /**
     * The scheduler provider type is written with its full package path here rather than imported
     * at the top of the file.
     */
    val schedulers: app.rx.schedulers.SchedulerProvider
    /**
     * VodStatusRepository is one of the constructor arguments of ConnectedContentResolver, so this
     * getter can supply it.
     */
    val vodStatusRepository: VodStatusRepository
    val deviceInfo: Toggle
    val featureFlags: SessionManager
    /**
     * This is the aliased ZapiService2, so it has the same declared type as playerService.
     */
    val vodPlaylistRepository: VodPlaylistRepository
    /**
     * This is the type of ConnectedContentResolver's first constructor argument. Its
     * fetchConnectedContent call decides which connected items count as available.
     */
    val ExposedConnectedContentRepository: ConnectedContentRepository
    val userSettings: AdPlayer
    val StringResolver: SsoLogoutController
    val epgRepository: EpgRepository2
    val workManager: WorkManager
    /**
     * DefaultBrandConfig carries the isVodEnabled and isExternalContentEnabled checks that
     * ConnectedContentResolver uses to decide whether anything is loaded at all.
     */
    val variant: DefaultBrandConfig
    val vodMovieRepository: VodZapiService
    val playbackDataSource: SessionApi
    val programApi: RecordingActionResolver
    val settingsStore: NetworkStatus
    val accountManager: AppPreferences
    val streamRepository: RecordingDataSource
    val analyticsService: PendingTrackingData
    val programAvailabilityChecker: ProgramAvailabilityChecker
    val analyticsTracker: ToastFactory
    val appConfig: StreamSettingsCache
    val application: Application
    val layoutInflater: LayoutInflater
    val resources: Resources
    val offlineMetadataStore: OfflineMetadataDataSourceProvider
    val configProvider: LocaleHelper
    val subscriptionRepository: ConfigProvider
    val downloadLookup: DownloadLookup
    val programDateFormatter: ProgramDateFormatter
    val appUtils: PurchaseJsonMapper
    val packageManager: PackageManager
    val externalContentService: ExternalContentService
}
