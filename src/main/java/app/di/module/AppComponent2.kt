/*
 * Declares the Dagger root component, built from NetworkModule2, AppModule2 and CastBaseModule. It
 * injects fields into objects created elsewhere and exposes app-wide objects through provision
 * properties. Because the component is @Singleton, bindings scoped @Singleton in its modules, such
 * as the OkHttpClient, exist once per component instance.
 */
package app.di.module

import android.app.Application
import android.content.ContentResolver
import android.content.res.Resources
import androidx.work.WorkManager
import app.base.BaseApplication
import app.cast.CastWrapper
import app.content.LocalBroadcaster
import app.deeplink.DeepLinkHandler
import app.di.factory.ConnectedContentRepository
import app.drm.DrmCapabilitiesProvider
import app.storage.lpvr.LpvrStorageManager
import app.storage2.SessionManager
import com.google.android.gms.common.GoogleApiAvailability
import com.lanvonex.core.component.external.ExternalContentService
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.hub.vod.zapi.VodZapiService
import com.lanvonex.core.component.language.GetLanguageNameUseCase
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.epg.ZapiEpgDataSource
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider
import com.lanvonex.core.model.DeviceIdentifier
import com.lanvonex.core.service.ZapiRestClient
import com.lanvonex.core.service.ZapiService
import com.lanvonex.core.tracking.PendingTrackingData
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.util.SsoLogoutController
import com.lanvonex.core.views.VpView
import dagger.Component
import javax.inject.Singleton

@Component(modules = [NetworkModule2::class, AppModule2::class, CastBaseModule::class])
@Singleton
interface AppComponent2 {

    fun injectVpView(vpView: VpView)

    fun injectZapiService(zapiService: ZapiService)

    /**
     * Injects the application object itself; it needs to run before the application uses any of
     * its injected fields.
     */
    fun injectAppInitializer(baseApplication: BaseApplication)

    /**
     * Dagger resolves each provision property by its type and ignores its name, so a name says
     * nothing about what it returns; clock, for example, returns a ToastFactory.
     */
    val vodRecommendations: com.lanvonex.core.service.zapi.ZapiService2

    val application: Application
    val resources: Resources
    val contentResolver: ContentResolver

    val workManager: WorkManager

    /**
     * epgRepository returns the ZapiEpgDataSource binding, while epgDataSource returns
     * EpgRepository2 and epgSettings returns EpgRepository.
     */
    val epgRepository: ZapiEpgDataSource
    val zapiService: ZapiRestClient
    val userSettings: LocalBroadcaster
    val playerSettings: SessionManager
    val appSettings: com.lanvonex.core.util.TimeUtils
    val playbackConfig: app.recording.actions.RecordingDataSource
    val streamService: app.content.Clock
    val apiClient: app.base.StreamSettingsCache
    val preferences: com.lanvonex.core.util.PurchaseJsonMapper
    val programRepository: app.content.LocaleHelper
    val recordingService: com.lanvonex.core.service.zapi.SessionRepository
    val clock: app.ui.toast.ToastFactory
    /**
     * streamService and systemClock both have the type app.content.Clock, so both return the same
     * binding.
     */
    val systemClock: app.content.Clock
    val playbackInfoProvider: app.recording.actions.RecordingActionResolver
    val channelRepository: app.player.source.AdPlayer
    val localStorage: app.player.config.ConfigProvider
    val subscriptionManager: app.base.DefaultBrandConfig
    val epgDataSource: EpgRepository2
    val userDataRepository: app.content.Toggle
    val sessionService: com.lanvonex.core.service.zapi.WatchManager
    val downloadManager: DeepLinkHandler
    val offlineDownloadsService: com.lanvonex.core.service.zapi.v3.SessionApi
    val profileRepository: app.download.lookup.DownloadLookup
    val appStatus: com.lanvonex.android.coremodule.util.AndroidOsProvider
    val logger: SsoLogoutController
    val networkSettings: app.content.LegalTextBuilder
    val trackingService: TrackingDispatcher
    val appConfig: app.base.AppPreferences
    val authTokenStore: ConnectedContentRepository
    val watchInfoRepository: LpvrStorageManager
    val connectivityProvider: app.content.NetworkStatus

    val adsConfig: DrmCapabilitiesProvider

    val playServicesAvailability: GoogleApiAvailability
    val castSessionProvider: CastWrapper

    val programDateFormatter: ProgramDateFormatter
    val localRecordingRepository: LocalRecordingRepository
    val deviceIdentifier: DeviceIdentifier
    val languageProvider: GetLanguageNameUseCase
    val externalAppsProvider: ExternalContentService
    val epgSettings: EpgRepository
    val vodHubRepository: VodStatusRepository
    val vodDetailsRepository: VodZapiService
    val offlineMetadataRepository: OfflineMetadataDataSourceProvider
    val trackingPreferences: PendingTrackingData
}
