/*
 * Shared factory instance whose get() returns a new detector, built with its no-argument
 * constructor, on every call.
 */
package app.content;

import inject.internal.Factory;

public final class DefaultFactory implements Factory<AmazonDeviceDetector> {
  private static final DefaultFactory instance = new DefaultFactory();

  public static Factory<AmazonDeviceDetector> instance() {
    return instance;
  }

  @Override
  public AmazonDeviceDetector get() {
    return new AmazonDeviceDetector();
  }
}
