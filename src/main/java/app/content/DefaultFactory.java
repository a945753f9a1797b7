package app.content;

import inject.internal.d_2;

/**
 * One shared factory instance. Each get() returns a new AmazonDeviceDetector.
 */
public final class DefaultFactory implements d_2<AmazonDeviceDetector> {
  private static final DefaultFactory instance = new DefaultFactory();

  public static d_2<AmazonDeviceDetector> instance() {
    return instance;
  }

  @Override
  public AmazonDeviceDetector get() {
    return new AmazonDeviceDetector();
  }
}
