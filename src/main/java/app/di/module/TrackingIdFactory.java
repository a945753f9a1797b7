/*
 * Supplies a RecordingMarker from AppModule.createDeviceInfo, with no injected dependencies.
 * Create only wraps the constructor.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import recording.noop.RecordingMarker;
import dagger.internal.Factory;

public final class TrackingIdFactory implements Factory<RecordingMarker> {
  private final AppModule module;

  public TrackingIdFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<RecordingMarker> create(AppModule module) {
    return new TrackingIdFactory(module);
  }

  @Override
  public RecordingMarker get() {
    // The module method runs again on every get, because nothing is cached here.
    return checkNotNull(module.createDeviceInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
