/*
 * Single shared factory whose get() builds a new Clock with its no-argument constructor.
 */
package app.content;

import inject.internal.Factory;

public final class NoArgFactory implements Factory<Clock> {
  private static final NoArgFactory instance = new NoArgFactory();

  public static Factory<Clock> instance() {
    return instance;
  }

  @Override
  public Clock get() {
    return new Clock();
  }
}
