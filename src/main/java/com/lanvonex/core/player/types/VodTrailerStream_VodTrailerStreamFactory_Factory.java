/*
 * Supplies VodTrailerStream.VodTrailerStreamFactory objects for dependency injection. The stored
 * SessionRepository provider is asked for a repository on each get() call, and that repository is
 * handed to a newly built trailer stream factory.
 */
package com.lanvonex.core.player.types;

import com.lanvonex.core.service.zapi.SessionRepository;

import inject.internal.Factory;

import javax.inject.Provider;

public final class VodTrailerStream_VodTrailerStreamFactory_Factory implements
    Factory<VodTrailerStream.VodTrailerStreamFactory> {
  private final Provider<SessionRepository> serviceProvider;

  public VodTrailerStream_VodTrailerStreamFactory_Factory(Provider<SessionRepository> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VodTrailerStream.VodTrailerStreamFactory get() {
    // A new factory is built per call; reuse, if any, happens only in the provider.
    return new VodTrailerStream.VodTrailerStreamFactory(serviceProvider.get());
  }

  public static Factory<VodTrailerStream.VodTrailerStreamFactory> create(
      Provider<SessionRepository> serviceProvider) {
    return new VodTrailerStream_VodTrailerStreamFactory_Factory(serviceProvider);
  }
}
