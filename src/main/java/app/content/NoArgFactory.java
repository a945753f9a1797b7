package app.content;

import inject.internal.d_2;

/**
 * One shared factory instance. Each get() returns a new Clock.
 */
public final class NoArgFactory implements d_2<Clock> {
  private static final NoArgFactory instance = new NoArgFactory();

  public static d_2<Clock> instance() {
    return instance;
  }

  @Override
  public Clock get() {
    return new Clock();
  }
}
