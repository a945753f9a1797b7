/*
 * Supplies a PlayableMediaInfoFactory by collecting six dependencies, covering EPG data, image
 * URLs, channel storage, logo URLs and cast mapping, and passing them to
 * CastMediaModule.provideChannelMediaInfoMapper. The constructor and create take the providers in
 * the same order as the module's parameters, and get resolves each provider only when called. The
 * type it produces is the one SessionConfigFactory asks for through its playerProvider.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import app.cast.media.CastMediaInfoFactory;
import app.cast.PlayableMediaInfoFactory;
import app.cast.CastMediaMapper;
import app.channel.data.ChannelStore;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.util.ImageUrlBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayerFactory implements Factory<PlayableMediaInfoFactory> {
  /**
   * CastMediaModule does the actual construction, and this class only routes provider values to
   * it.
   */
  private final CastMediaModule module;

  private final Provider<EpgRepository2> epgProvider;

  private final Provider<ImageUrlBuilder> utilProvider;

  private final Provider<ChannelStore> cacheProvider;

  private final Provider<ChannelLogoUrlProvider> channelProvider;

  /**
   * analyticsProvider supplies the CastMediaMapper, passed fifth.
   */
  private final Provider<CastMediaMapper> analyticsProvider;

  /**
   * settingsProvider supplies the CastMediaInfoFactory, passed last.
   */
  private final Provider<CastMediaInfoFactory> settingsProvider;

  public PlayerFactory(CastMediaModule module,
      Provider<EpgRepository2> epgProvider, Provider<ImageUrlBuilder> utilProvider,
      Provider<ChannelStore> cacheProvider,
      Provider<ChannelLogoUrlProvider> channelProvider,
      Provider<CastMediaMapper> analyticsProvider,
      Provider<CastMediaInfoFactory> settingsProvider) {
    this.module = module;
    this.epgProvider = epgProvider;
    this.utilProvider = utilProvider;
    this.cacheProvider = cacheProvider;
    this.channelProvider = channelProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static Factory<PlayableMediaInfoFactory> create(CastMediaModule module,
      Provider<EpgRepository2> epgProvider, Provider<ImageUrlBuilder> utilProvider,
      Provider<ChannelStore> cacheProvider,
      Provider<ChannelLogoUrlProvider> channelProvider,
      Provider<CastMediaMapper> analyticsProvider,
      Provider<CastMediaInfoFactory> settingsProvider) {
    return new PlayerFactory(module, epgProvider, utilProvider, cacheProvider, channelProvider, analyticsProvider, settingsProvider);
  }

  @Override
  public PlayableMediaInfoFactory get() {
    // Provider calls run left to right, epgProvider first and settingsProvider last, before the
    // module method. None are cached, so each get repeats all six lookups.
    return checkNotNull(
        module.provideChannelMediaInfoMapper(epgProvider.get(), utilProvider.get(),
                cacheProvider.get(), channelProvider.get(), analyticsProvider.get(),
                settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
