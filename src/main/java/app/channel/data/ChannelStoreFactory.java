/*
 * Supplies ChannelStore objects for injection from a content resolver and a ChannelCursorMapper.
 * get() resolves both when it runs, while newInstance takes them already resolved.
 */
package app.channel.data;

import android.content.ContentResolver;
import app.content.ChannelCursorMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory: a new ChannelStore reading channels through the ContentResolver on each get(). */
public final class ChannelStoreFactory implements Factory<ChannelStore> {
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<ChannelCursorMapper> channelCursorMapperProvider;

  public ChannelStoreFactory(Provider<ContentResolver> contentResolverProvider, Provider<ChannelCursorMapper> channelCursorMapperProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.channelCursorMapperProvider = channelCursorMapperProvider;
  }

  @Override
  public ChannelStore get() {
    // Queries both providers on each call, resolver first and then mapper, matching the
    // constructor's parameter order. If that order changes in ChannelStore, it must change here
    // and in newInstance too.
    return new ChannelStore(contentResolverProvider.get(), channelCursorMapperProvider.get());
  }

  public static ChannelStoreFactory create(Provider<ContentResolver> contentResolverProvider, Provider<ChannelCursorMapper> channelCursorMapperProvider) {
    return new ChannelStoreFactory(contentResolverProvider, channelCursorMapperProvider);
  }

  /**
   * Builds directly from resolved instances and bypasses any providers, so it needs no factory
   * object.
   */
  public static ChannelStore newInstance(ContentResolver contentResolver, ChannelCursorMapper channelCursorMapper) {
    return new ChannelStore(contentResolver, channelCursorMapper);
  }
}
