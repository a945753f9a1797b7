/*
 * Factory that gets a UuidPresenter from the UuidModule's providePresenter, feeding it a
 * UuidFactory taken from the given provider.
 */
package com.lanvonex.core.settings.uuid;

import inject.internal.Factory;
import inject.internal.Preconditions;

import javax.inject.Provider;

public final class UuidFactory2 implements Factory<UuidPresenter> {
	private final UuidModule uuidModule;
	private final Provider<UuidFactory> uuidRepositoryProvider;
	public UuidFactory2(final UuidModule uuidModule, final Provider<UuidFactory> uuidRepositoryProvider) {
		this.uuidModule = uuidModule;
		this.uuidRepositoryProvider = uuidRepositoryProvider;
	}
	public static Factory<UuidPresenter> create(final UuidModule uuidModule, final Provider<UuidFactory> uuidRepositoryProvider) {
		return new UuidFactory2(uuidModule, uuidRepositoryProvider);
	}
	@Override
	public UuidPresenter get() {
		// Pulls a fresh UuidFactory on every call; UuidComponent wraps this factory in
		// DoubleCheck, so there it runs once per component.
		return Preconditions.checkNotNull(uuidModule.providePresenter(uuidRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}
}
