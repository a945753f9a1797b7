/*
 * Supplies ChannelDataBuilder objects for injection; they need no dependencies, so nothing is
 * resolved before construction.
 */
package app.channel.data;

import dagger.internal.Factory;

/** Dagger factory: a new ChannelData.ChannelDataBuilder on each get(). */
public final class ChannelDataBuilderFactory implements Factory<ChannelData.ChannelDataBuilder> {
  /**
   * The factory holds no state, so this one shared instance serves every create() call.
   */
  private static final ChannelDataBuilderFactory INSTANCE = new ChannelDataBuilderFactory();

  @Override
  public ChannelData.ChannelDataBuilder get() {
    return new ChannelData.ChannelDataBuilder();
  }

  public static ChannelDataBuilderFactory create() {
    return INSTANCE;
  }

  public static ChannelData.ChannelDataBuilder newInstance() {
    return new ChannelData.ChannelDataBuilder();
  }
}
