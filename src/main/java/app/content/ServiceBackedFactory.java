package app.content;

import app.channel.data.ChannelData;

import com.lanvonex.core.service.CoreService;

import inject.internal.d_2;

import g.a.a;

/**
 * Reads both providers on every get(), so each call builds a new ChannelCursorMapper from the
 * service and the builder it receives.
 */
public final class ServiceBackedFactory implements d_2<ChannelCursorMapper> {
  private final a<CoreService> serviceProvider;

  private final a<ChannelData.ChannelDataBuilder> repositoryProvider;

  public ServiceBackedFactory(
      a<CoreService> serviceProvider,
      a<ChannelData.ChannelDataBuilder> repositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static d_2<ChannelCursorMapper> create(
      a<CoreService> serviceProvider,
      a<ChannelData.ChannelDataBuilder> repositoryProvider) {
    return new ServiceBackedFactory(serviceProvider, repositoryProvider);
  }

  @Override
  public ChannelCursorMapper get() {
    return new ChannelCursorMapper(serviceProvider.get(), repositoryProvider.get());
  }
}
