/*
 * Factory that makes a new UuidFactory on every get, from whatever AppPreferences its provider
 * returns at that moment; nothing is cached here.
 */
package com.lanvonex.core.settings.uuid;

import inject.internal.Factory;

import javax.inject.Provider;

public final class UuidRepositoryFactory implements Factory<UuidFactory> {
	private final Provider<app.base.AppPreferences> apiClientProvider;
	public UuidRepositoryFactory(final Provider<app.base.AppPreferences> apiClientProvider) {
		this.apiClientProvider = apiClientProvider;
	}
	public static Factory<UuidFactory> create(final Provider<app.base.AppPreferences> apiClientProvider) {
		return new UuidRepositoryFactory(apiClientProvider);
	}
	@Override
	public UuidFactory get() {
		return new UuidFactory(apiClientProvider.get());
	}
}
