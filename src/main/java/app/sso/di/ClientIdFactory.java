/*
 * Supplies the String that GoogleModule.getGoogleScope returns.
 */
package app.sso.di;

import inject.internal.Factory;
import inject.internal.Preconditions;

public final class ClientIdFactory implements Factory<String> {
  private final GoogleModule module;

  public ClientIdFactory(GoogleModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module is asked again on each call; null throws NullPointerException carrying the
    // message here instead of reaching the consumer.
    return Preconditions.requireNonNull(module.getGoogleScope(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(GoogleModule module) {
    return new ClientIdFactory(module);
  }
}
