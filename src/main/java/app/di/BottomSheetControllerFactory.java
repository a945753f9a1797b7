/*
 * Produces an AudioSubtitleView: it takes a FragmentManager from its provider and passes it to
 * AppModule.provideBottomSheetController, which wraps a new bottom sheet around it.
 */
package app.di;

import androidx.fragment.app.FragmentManager;

import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleView;

import dagger.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

public final class BottomSheetControllerFactory implements Factory<AudioSubtitleView> {
    private final AppModule module;

    /**
     * Read once per get(), so each view is built with the FragmentManager that is current at that
     * call.
     */
    private final Provider<FragmentManager> fragmentManagerProvider;

    public BottomSheetControllerFactory(AppModule module, Provider<FragmentManager> fragmentManagerProvider) {
        this.module = module;
        this.fragmentManagerProvider = fragmentManagerProvider;
    }

    public static Factory<AudioSubtitleView> create(AppModule module, Provider<FragmentManager> fragmentManagerProvider) {
        return new BottomSheetControllerFactory(module, fragmentManagerProvider);
    }

    @Override
    public AudioSubtitleView get() {
        return Preconditions.checkNotNull(module.provideBottomSheetController(fragmentManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
