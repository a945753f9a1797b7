/*
 * Shared factory instance whose get() returns a new MainLooperProvider each time; that provider
 * needs no dependencies.
 */
package app.content;

import inject.internal.Factory;

public final class MainLooperFactory implements Factory<MainLooperProvider> {
  private static final MainLooperFactory instance = new MainLooperFactory();

  public static Factory<MainLooperProvider> instance() {
    return instance;
  }

  @Override
  public MainLooperProvider get() {
    return new MainLooperProvider();
  }
}
