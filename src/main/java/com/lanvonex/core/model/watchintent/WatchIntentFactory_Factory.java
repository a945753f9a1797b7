/*
 * Assembles a WatchIntentFactory from twenty-seven injected inputs: channel data, network status,
 * two API services, one factory per kind of playable content, DRM capabilities, player
 * configuration, image URLs, downloads, OS and brand information, local recording storage and PIN
 * checks. The constructor and create only keep the providers; nothing is resolved until get(),
 * which asks every provider once and passes the results to a new WatchIntentFactory. Two inputs,
 * StreamTypeResolver and WatchIntentParamsValidator, are the types the other factories in this
 * package build, and the validator takes the same ChannelStore, NetworkStatus and
 * ChannelAvailability types that this factory also takes directly.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.core.lpvr.localrecording.data.ChunkCalculator;
import com.lanvonex.core.player.types.AvodPlayableData;
import com.lanvonex.core.player.types.LivePlayableData;
import com.lanvonex.core.player.types.LocalRecordingPlayableData;
import com.lanvonex.core.player.types.RecordingPlayable;
import com.lanvonex.core.player.types.ReplayPlayable;
import com.lanvonex.core.player.types.TimeshiftPlayable;
import com.lanvonex.core.player.types.TimeshiftPlayerType;
import com.lanvonex.core.player.types.VodEpisodePlayerType;
import com.lanvonex.core.player.types.VodMoviePlayerType;
import com.lanvonex.core.player.types.VodTrailerStream;
import com.lanvonex.core.service.zapi.ZapiService2;
import com.lanvonex.core.service.zapi.v3.SessionApi;
import com.lanvonex.core.util.ImageUrlBuilder;

import app.base.DefaultBrandConfig;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelStore;
import app.content.NetworkStatus;
import app.download.lookup.DownloadLookup;
import app.storage.lpvr.LpvrStorageManager;
import app.drm.WatchRequestDrmCapabilitiesFactory;
import app.pin.CheckPinUseCase;
import app.player.config.ConfigProvider;
import app.storage.StorageStats;

import inject.internal.Factory;

import javax.inject.Provider;

public final class WatchIntentFactory_Factory implements Factory<WatchIntentFactory> {
  /**
   * Field names here do not always match the type they hold, so go by the generic type: this one
   * supplies the ChannelStore.
   */
  private final Provider<ChannelStore> channelsDataSourceProvider;

  /**
   * Supplies NetworkStatus, despite the connectivity name.
   */
  private final Provider<NetworkStatus> connectivityProvider;

  /**
   * Supplies a StreamTypeResolver, the type StreamTypeResolver_Factory builds from a CastWrapper.
   */
  private final Provider<StreamTypeResolver> streamTypeResolverProvider;

  /**
   * Supplies a WatchIntentParamsValidator, the type WatchIntentParamsValidator_Factory builds from
   * four providers.
   */
  private final Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider;

  /**
   * Holds the ZapiService2 provider; the SessionApi provider below has a different type, so the
   * two cannot be swapped without a compile error.
   */
  private final Provider<ZapiService2> zapiInterfaceProvider;

  private final Provider<SessionApi> zapiV3InterfaceProvider;

  /**
   * This and the next eight fields each supply one factory nested in a player type: live,
   * recording, replay, timeshift, AvodPlayableData, trailer, movie, episode and local recording.
   */
  private final Provider<LivePlayableData.LivePlayableFactory> livePlayableFactoryProvider;

  private final Provider<RecordingPlayable.RecordingPlayableFactory> recordingPlayableFactoryProvider;

  private final Provider<ReplayPlayable.ReplayPlayableFactory> replayPlayableFactoryProvider;

  /**
   * TimeshiftPlayerType.TimeshiftFactory is a different type from the
   * TimeshiftPlayable.TimeshiftPlayableFactory held further down.
   */
  private final Provider<TimeshiftPlayerType.TimeshiftFactory> timeshiftPlayableFactoryProvider;

  private final Provider<AvodPlayableData.AvodPlayableFactory> avodPlayableFactoryProvider;

  private final Provider<VodTrailerStream.VodTrailerStreamFactory> vodTrailerPlayableFactoryProvider;

  private final Provider<VodMoviePlayerType.VodMovieFactory> vodMoviePlayableFactoryProvider;

  private final Provider<VodEpisodePlayerType.VodEpisodeFactory> vodEpisodePlayableFactoryProvider;

  private final Provider<LocalRecordingPlayableData.LocalRecordingPlayableFactory> localRecordingPlayableFactoryProvider;

  /**
   * Supplies the WatchRequestDrmCapabilitiesFactory.
   */
  private final Provider<WatchRequestDrmCapabilitiesFactory> watchRequestDrmCapabilitiesProvider;

  /**
   * Supplies ConfigProvider, although the field is named for stream params.
   */
  private final Provider<ConfigProvider> streamParamsFactoryProvider;

  /**
   * Supplies the ImageUrlBuilder.
   */
  private final Provider<ImageUrlBuilder> zapiImageUrlFactoryProvider;

  /**
   * Supplies ChannelAvailability.
   */
  private final Provider<ChannelAvailability> channelFieldProvider;

  /**
   * Supplies the DownloadLookup.
   */
  private final Provider<DownloadLookup> downloadDataSourceProvider;

  private final Provider<AndroidOsProvider> androidOSProvider;

  /**
   * Supplies DefaultBrandConfig under the name variantProvider.
   */
  private final Provider<DefaultBrandConfig> variantProvider;

  private final Provider<LpvrStorageManager> lpvrStorageManagerProvider;

  /**
   * The second timeshift factory type, TimeshiftPlayable.TimeshiftPlayableFactory, kept next to
   * the local recording storage inputs.
   */
  private final Provider<TimeshiftPlayable.TimeshiftPlayableFactory> lpvrTimeshiftPlayableFactoryProvider;

  /**
   * Supplies StorageStats.
   */
  private final Provider<StorageStats> diskInfoProvider;

  /**
   * Supplies ChunkCalculator, although the field is named for memory duration.
   */
  private final Provider<ChunkCalculator> memoryDurationProvider;

  /**
   * Last input; it is also the last argument passed to the WatchIntentFactory constructor.
   */
  private final Provider<CheckPinUseCase> checkPinUseCaseProvider;

  /**
   * Only stores the providers; none is called here and none is checked for null, so a null
   * provider surfaces later as a NullPointerException inside get().
   */
  public WatchIntentFactory_Factory(Provider<ChannelStore> channelsDataSourceProvider,
      Provider<NetworkStatus> connectivityProvider,
      Provider<StreamTypeResolver> streamTypeResolverProvider,
      Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider,
      Provider<ZapiService2> zapiInterfaceProvider,
      Provider<SessionApi> zapiV3InterfaceProvider,
      Provider<LivePlayableData.LivePlayableFactory> livePlayableFactoryProvider,
      Provider<RecordingPlayable.RecordingPlayableFactory> recordingPlayableFactoryProvider,
      Provider<ReplayPlayable.ReplayPlayableFactory> replayPlayableFactoryProvider,
      Provider<TimeshiftPlayerType.TimeshiftFactory> timeshiftPlayableFactoryProvider,
      Provider<AvodPlayableData.AvodPlayableFactory> avodPlayableFactoryProvider,
      Provider<VodTrailerStream.VodTrailerStreamFactory> vodTrailerPlayableFactoryProvider,
      Provider<VodMoviePlayerType.VodMovieFactory> vodMoviePlayableFactoryProvider,
      Provider<VodEpisodePlayerType.VodEpisodeFactory> vodEpisodePlayableFactoryProvider,
      Provider<LocalRecordingPlayableData.LocalRecordingPlayableFactory> localRecordingPlayableFactoryProvider,
      Provider<WatchRequestDrmCapabilitiesFactory> watchRequestDrmCapabilitiesProvider,
      Provider<ConfigProvider> streamParamsFactoryProvider,
      Provider<ImageUrlBuilder> zapiImageUrlFactoryProvider,
      Provider<ChannelAvailability> channelFieldProvider,
      Provider<DownloadLookup> downloadDataSourceProvider,
      Provider<AndroidOsProvider> androidOSProvider, Provider<DefaultBrandConfig> variantProvider,
      Provider<LpvrStorageManager> lpvrStorageManagerProvider,
      Provider<TimeshiftPlayable.TimeshiftPlayableFactory> lpvrTimeshiftPlayableFactoryProvider,
      Provider<StorageStats> diskInfoProvider, Provider<ChunkCalculator> memoryDurationProvider,
      Provider<CheckPinUseCase> checkPinUseCaseProvider) {
    // Each assignment copies one parameter into the field of the same name; the order of these
    // assignments has no effect on behaviour.
    this.channelsDataSourceProvider = channelsDataSourceProvider;
    this.connectivityProvider = connectivityProvider;
    this.streamTypeResolverProvider = streamTypeResolverProvider;
    this.watchIntentParamsValidatorProvider = watchIntentParamsValidatorProvider;
    this.zapiInterfaceProvider = zapiInterfaceProvider;
    this.zapiV3InterfaceProvider = zapiV3InterfaceProvider;
    this.livePlayableFactoryProvider = livePlayableFactoryProvider;
    this.recordingPlayableFactoryProvider = recordingPlayableFactoryProvider;
    this.replayPlayableFactoryProvider = replayPlayableFactoryProvider;
    this.timeshiftPlayableFactoryProvider = timeshiftPlayableFactoryProvider;
    this.avodPlayableFactoryProvider = avodPlayableFactoryProvider;
    this.vodTrailerPlayableFactoryProvider = vodTrailerPlayableFactoryProvider;
    this.vodMoviePlayableFactoryProvider = vodMoviePlayableFactoryProvider;
    this.vodEpisodePlayableFactoryProvider = vodEpisodePlayableFactoryProvider;
    this.localRecordingPlayableFactoryProvider = localRecordingPlayableFactoryProvider;
    this.watchRequestDrmCapabilitiesProvider = watchRequestDrmCapabilitiesProvider;
    this.streamParamsFactoryProvider = streamParamsFactoryProvider;
    this.zapiImageUrlFactoryProvider = zapiImageUrlFactoryProvider;
    this.channelFieldProvider = channelFieldProvider;
    this.downloadDataSourceProvider = downloadDataSourceProvider;
    this.androidOSProvider = androidOSProvider;
    this.variantProvider = variantProvider;
    this.lpvrStorageManagerProvider = lpvrStorageManagerProvider;
    this.lpvrTimeshiftPlayableFactoryProvider = lpvrTimeshiftPlayableFactoryProvider;
    this.diskInfoProvider = diskInfoProvider;
    this.memoryDurationProvider = memoryDurationProvider;
    this.checkPinUseCaseProvider = checkPinUseCaseProvider;
  }

  /**
   * Static equivalent of the constructor with the same twenty-seven parameters in the same order;
   * each call returns a new factory, and because every parameter has a distinct generic type,
   * passing them in the wrong order fails to compile.
   */
  public static Factory<WatchIntentFactory> create(
      Provider<ChannelStore> channelsDataSourceProvider,
      Provider<NetworkStatus> connectivityProvider,
      Provider<StreamTypeResolver> streamTypeResolverProvider,
      Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider,
      Provider<ZapiService2> zapiInterfaceProvider,
      Provider<SessionApi> zapiV3InterfaceProvider,
      Provider<LivePlayableData.LivePlayableFactory> livePlayableFactoryProvider,
      Provider<RecordingPlayable.RecordingPlayableFactory> recordingPlayableFactoryProvider,
      Provider<ReplayPlayable.ReplayPlayableFactory> replayPlayableFactoryProvider,
      Provider<TimeshiftPlayerType.TimeshiftFactory> timeshiftPlayableFactoryProvider,
      Provider<AvodPlayableData.AvodPlayableFactory> avodPlayableFactoryProvider,
      Provider<VodTrailerStream.VodTrailerStreamFactory> vodTrailerPlayableFactoryProvider,
      Provider<VodMoviePlayerType.VodMovieFactory> vodMoviePlayableFactoryProvider,
      Provider<VodEpisodePlayerType.VodEpisodeFactory> vodEpisodePlayableFactoryProvider,
      Provider<LocalRecordingPlayableData.LocalRecordingPlayableFactory> localRecordingPlayableFactoryProvider,
      Provider<WatchRequestDrmCapabilitiesFactory> watchRequestDrmCapabilitiesProvider,
      Provider<ConfigProvider> streamParamsFactoryProvider,
      Provider<ImageUrlBuilder> zapiImageUrlFactoryProvider,
      Provider<ChannelAvailability> channelFieldProvider,
      Provider<DownloadLookup> downloadDataSourceProvider,
      Provider<AndroidOsProvider> androidOSProvider, Provider<DefaultBrandConfig> variantProvider,
      Provider<LpvrStorageManager> lpvrStorageManagerProvider,
      Provider<TimeshiftPlayable.TimeshiftPlayableFactory> lpvrTimeshiftPlayableFactoryProvider,
      Provider<StorageStats> diskInfoProvider, Provider<ChunkCalculator> memoryDurationProvider,
      Provider<CheckPinUseCase> checkPinUseCaseProvider) {
    // Forwards the arguments unchanged, in the constructor's order.
    return new WatchIntentFactory_Factory(channelsDataSourceProvider, connectivityProvider, streamTypeResolverProvider, watchIntentParamsValidatorProvider, zapiInterfaceProvider, zapiV3InterfaceProvider, livePlayableFactoryProvider, recordingPlayableFactoryProvider, replayPlayableFactoryProvider, timeshiftPlayableFactoryProvider, avodPlayableFactoryProvider, vodTrailerPlayableFactoryProvider, vodMoviePlayableFactoryProvider, vodEpisodePlayableFactoryProvider, localRecordingPlayableFactoryProvider, watchRequestDrmCapabilitiesProvider, streamParamsFactoryProvider, zapiImageUrlFactoryProvider, channelFieldProvider, downloadDataSourceProvider, androidOSProvider, variantProvider, lpvrStorageManagerProvider, lpvrTimeshiftPlayableFactoryProvider, diskInfoProvider, memoryDurationProvider, checkPinUseCaseProvider);
  }

  /**
   * Each call resolves all twenty-seven providers again and builds a new WatchIntentFactory, so
   * whether dependencies are shared between calls depends on what each Provider returns.
   */
  @Override
  public WatchIntentFactory get() {
    // Arguments are evaluated left to right, starting with the ChannelStore and ending with
    // CheckPinUseCase; if any provider throws, the later ones are not called and no
    // WatchIntentFactory is created.
    return new WatchIntentFactory(channelsDataSourceProvider.get(), connectivityProvider.get(), streamTypeResolverProvider.get(), watchIntentParamsValidatorProvider.get(), zapiInterfaceProvider.get(), zapiV3InterfaceProvider.get(), livePlayableFactoryProvider.get(), recordingPlayableFactoryProvider.get(), replayPlayableFactoryProvider.get(), timeshiftPlayableFactoryProvider.get(), avodPlayableFactoryProvider.get(), vodTrailerPlayableFactoryProvider.get(), vodMoviePlayableFactoryProvider.get(), vodEpisodePlayableFactoryProvider.get(), localRecordingPlayableFactoryProvider.get(), watchRequestDrmCapabilitiesProvider.get(), streamParamsFactoryProvider.get(), zapiImageUrlFactoryProvider.get(), channelFieldProvider.get(), downloadDataSourceProvider.get(), androidOSProvider.get(), variantProvider.get(), lpvrStorageManagerProvider.get(), lpvrTimeshiftPlayableFactoryProvider.get(), diskInfoProvider.get(), memoryDurationProvider.get(), checkPinUseCaseProvider.get());
  }
}
