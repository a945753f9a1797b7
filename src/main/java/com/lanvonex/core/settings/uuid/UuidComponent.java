/*
 * Builds the object graph that hands a UuidView its UuidPresenter. The builder takes a UuidModule
 * and an AppComponent, and the constructor chains three providers from them: AppPreferences from
 * the AppComponent, a UuidFactory made from those preferences, and a presenter made by the module
 * from that UuidFactory. inject puts the presenter into the view through UuidViewInjector.
 */
package com.lanvonex.core.settings.uuid;

import dagger.internal.DoubleCheck;
import inject.internal.Preconditions;

import javax.inject.Provider;

public final class UuidComponent implements UuidComponent2 {
	private Provider<app.base.AppPreferences> apiClientProvider;
	private Provider<UuidFactory> uuidRepositoryProvider;
	private Provider<UuidPresenter> uuidProvider;
	public static UuidComponent2.Builder builder() {
		return new Builder();
	}
	/**
	 * Each provider is built from the field set just before it, so moving a line up would hand a
	 * null provider down the chain.
	 */
	private void initialize(final Builder builder) {
		this.apiClientProvider = new ApiClientProvider(builder.appComponent);
		this.uuidRepositoryProvider = UuidRepositoryFactory.create(apiClientProvider);
		// DoubleCheck keeps the first presenter, so every inject on one component gets the same
		// instance, while another component makes its own.
		this.uuidProvider = DoubleCheck.provider(UuidFactory2.create(builder.uuidModule, uuidRepositoryProvider));
	}
	private UuidView injectUuid(UuidView instance) {
		UuidViewInjector.injectUuid(instance, uuidProvider.get());
		return instance;
	}
	@Override
	public void inject(final UuidView actions) {
		injectUuid(actions);
	}
	private UuidComponent(final Builder builder) {
		this.initialize(builder);
	}
	private static class ApiClientProvider implements Provider<app.base.AppPreferences> {
		private final app.di.module.AppComponent apiClient;
		ApiClientProvider(final app.di.module.AppComponent apiClient) {
			this.apiClient = apiClient;
		}
		@Override
		public app.base.AppPreferences get() {
			return Preconditions.checkNotNull(apiClient.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
		}
	}
	private static final class Builder implements UuidComponent2.Builder {
		private UuidModule uuidModule;
		private app.di.module.AppComponent appComponent;
		@Override
		public UuidComponent2 build() {
			// Both parts are required; a missing one stops build with an IllegalStateException
			// naming its class.
			if (uuidModule == null) {
				throw new IllegalStateException(UuidModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(app.di.module.AppComponent.class.getCanonicalName() + " must be set");
			}
			return new UuidComponent(this);
		}
		@Override
		public Builder appComponent(final app.di.module.AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
		@Override
		public Builder uuidModule(final UuidModule uuidModule) {
			this.uuidModule = Preconditions.checkNotNull(uuidModule);
			return this;
		}
	}
}
