/*
 * Dagger factory that builds a MediaBottomSheetPresenter from an AudioSubtitleView, a
 * language-name use case and mapper, and a string provider. create only wraps the four providers.
 * get resolves each one and calls the presenter constructor with them in field order.
 */
package com.lanvonex.mobile.components.bottomsheet;

import app.common.base.content.StringProvider;

import com.lanvonex.core.component.language.GetLanguageNameUseCase;
import com.lanvonex.core.component.language.LanguageNameMediaTrackMapper;

public final class BottomSheetPresenter_Factory implements dagger.internal.Factory<MediaBottomSheetPresenter> {
    private final javax.inject.Provider<AudioSubtitleView> navigatorProvider;
    private final javax.inject.Provider<GetLanguageNameUseCase> languageProvider;
    private final javax.inject.Provider<LanguageNameMediaTrackMapper> languageStoreProvider;
    private final javax.inject.Provider<StringProvider> stringsProvider;

    public BottomSheetPresenter_Factory(javax.inject.Provider<AudioSubtitleView> navigatorProvider, javax.inject.Provider<GetLanguageNameUseCase> languageProvider, javax.inject.Provider<LanguageNameMediaTrackMapper> languageStoreProvider, javax.inject.Provider<StringProvider> stringsProvider) {
        this.navigatorProvider = navigatorProvider;
        this.languageProvider = languageProvider;
        this.languageStoreProvider = languageStoreProvider;
        this.stringsProvider = stringsProvider;
    }

    public static dagger.internal.Factory<MediaBottomSheetPresenter> create(javax.inject.Provider<AudioSubtitleView> navigatorProvider, javax.inject.Provider<GetLanguageNameUseCase> languageProvider, javax.inject.Provider<LanguageNameMediaTrackMapper> languageStoreProvider, javax.inject.Provider<StringProvider> stringsProvider) {
        return new BottomSheetPresenter_Factory(navigatorProvider, languageProvider, languageStoreProvider, stringsProvider);
    }

    @Override
    public MediaBottomSheetPresenter get() {
        // A new presenter is constructed on every call. Whether the view and helpers are shared
        // depends on each provider's scope, and the argument order must match the presenter
        // constructor.
        return new MediaBottomSheetPresenter(navigatorProvider.get(), languageProvider.get(), languageStoreProvider.get(), stringsProvider.get());
    }
}
