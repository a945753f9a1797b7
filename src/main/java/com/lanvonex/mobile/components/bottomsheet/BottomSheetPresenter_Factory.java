package com.lanvonex.mobile.components.bottomsheet;

import app.shared.core.content.StringProvider;

import com.lanvonex.core.component.language.LanguageProvider;
import com.lanvonex.core.component.language.LanguageStore;

/**
 * Creates a new MediaBottomSheetPresenter on each get(), reading every dependency from its
 * provider at call time.
 */
public final class BottomSheetPresenter_Factory implements e.b.d_2<MediaBottomSheetPresenter> {
    private final g.a.a<AudioSubtitleView> navigatorProvider;
    private final g.a.a<LanguageProvider> languageProvider;
    private final g.a.a<LanguageStore> languageStoreProvider;
    private final g.a.a<StringProvider> stringsProvider;

    public BottomSheetPresenter_Factory(g.a.a<AudioSubtitleView> navigatorProvider, g.a.a<LanguageProvider> languageProvider, g.a.a<LanguageStore> languageStoreProvider, g.a.a<StringProvider> stringsProvider) {
        this.navigatorProvider = navigatorProvider;
        this.languageProvider = languageProvider;
        this.languageStoreProvider = languageStoreProvider;
        this.stringsProvider = stringsProvider;
    }

    public static e.b.d_2<MediaBottomSheetPresenter> create(g.a.a<AudioSubtitleView> navigatorProvider, g.a.a<LanguageProvider> languageProvider, g.a.a<LanguageStore> languageStoreProvider, g.a.a<StringProvider> stringsProvider) {
        return new BottomSheetPresenter_Factory(navigatorProvider, languageProvider, languageStoreProvider, stringsProvider);
    }

    @Override
    public MediaBottomSheetPresenter get() {
        // Arguments follow the presenter constructor's order. The first one is the
        // AudioSubtitleView, whatever its field is called.
        return new MediaBottomSheetPresenter(navigatorProvider.get(), languageProvider.get(), languageStoreProvider.get(), stringsProvider.get());
    }
}
