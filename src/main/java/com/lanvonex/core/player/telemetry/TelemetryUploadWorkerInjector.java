/*
 * Injects an HTTP client into TelemetryUploadWorker objects, taking it from an AppComponent. The
 * AppComponent must reach the Builder through setDependencies before build() is called. build()
 * then hands it to a new injector, and each inject() call fetches the client from the component
 * and writes it into the worker.
 */
package com.lanvonex.core.player.telemetry;

import app.di.module.AppComponent;

import inject.internal.Preconditions;

public final class TelemetryUploadWorkerInjector implements TelemetryUploadWorkerComponent {
  private AppComponent appComponent;

  private void setBuilder(Builder builder) {
    this.appComponent = builder.component;
  }

  private TelemetryUploadWorker injectTelemetryUploadWorker(
      TelemetryUploadWorker instance) {
    // The component's client is checked for null before the field is set, so a worker never
    // receives a null client by this path.
    TelemetryUploadWorkerFieldInjector.setHttpClient(
        instance, Preconditions.checkNotNull(appComponent.getHttpClient(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TelemetryUploadWorkerInjector(Builder builder) {
    setBuilder(builder);
  }

  public static TelemetryUploadWorkerComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TelemetryUploadWorker worker) {
    injectTelemetryUploadWorker(worker);
  }

  private static final class Builder implements TelemetryUploadWorkerComponent.Builder {
    private AppComponent component;

    @Override
    public TelemetryUploadWorkerComponent build() {
      // Stops build() from being called before setDependencies; no injector is created in that
      // case.
      if (component == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new TelemetryUploadWorkerInjector(this);
    }

    @Override
    public Builder setDependencies(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
