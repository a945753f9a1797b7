package app.content;

import inject.internal.d_2;

/**
 * One shared factory instance. Each get() returns a new Toggle, so nothing is cached.
 */
public final class SingletonDataFactory implements d_2<Toggle> {
  private static final SingletonDataFactory instance = new SingletonDataFactory();

  public static d_2<Toggle> instance() {
    return instance;
  }

  @Override
  public Toggle get() {
    return new Toggle();
  }
}
