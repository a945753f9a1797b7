/*
 * Injection factory that builds a new ChannelCursorMapper on each get(), passing it the core
 * service and the channel data builder its two providers currently supply. create() is a static
 * shorthand for the constructor, and nothing is cached between calls.
 */
package app.content;

import app.channel.data.ChannelData;

import com.lanvonex.core.service.CoreService;

import inject.internal.Factory;

import javax.inject.Provider;

public final class ServiceBackedFactory implements Factory<ChannelCursorMapper> {
  private final Provider<CoreService> serviceProvider;

  private final Provider<ChannelData.ChannelDataBuilder> repositoryProvider;

  public ServiceBackedFactory(
      Provider<CoreService> serviceProvider,
      Provider<ChannelData.ChannelDataBuilder> repositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static Factory<ChannelCursorMapper> create(
      Provider<CoreService> serviceProvider,
      Provider<ChannelData.ChannelDataBuilder> repositoryProvider) {
    return new ServiceBackedFactory(serviceProvider, repositoryProvider);
  }

  @Override
  public ChannelCursorMapper get() {
    return new ChannelCursorMapper(serviceProvider.get(), repositoryProvider.get());
  }
}
