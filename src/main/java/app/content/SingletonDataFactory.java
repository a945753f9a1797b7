/*
 * One shared factory instance whose get() returns a new Toggle on every call, not a shared one.
 */
package app.content;

import inject.internal.Factory;

public final class SingletonDataFactory implements Factory<Toggle> {
  private static final SingletonDataFactory instance = new SingletonDataFactory();

  public static Factory<Toggle> instance() {
    return instance;
  }

  @Override
  public Toggle get() {
    return new Toggle();
  }
}
