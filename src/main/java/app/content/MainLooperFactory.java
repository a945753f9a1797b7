package app.content;

import inject.internal.d_2;

/**
 * One shared factory instance. Each get() returns a new MainLooperProvider.
 */
public final class MainLooperFactory implements d_2<MainLooperProvider> {
  private static final MainLooperFactory instance = new MainLooperFactory();

  public static d_2<MainLooperProvider> instance() {
    return instance;
  }

  @Override
  public MainLooperProvider get() {
    return new MainLooperProvider();
  }
}
