/*
 * Resolves TrackSelectionListener by taking a MediaBottomSheetPresenter from its provider and
 * passing it through AppModule.provideBottomSheet, which returns that same instance.
 */
package app.di;

import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.TrackSelectionListener;

import dagger.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

public final class BottomSheetFactory implements Factory<TrackSelectionListener> {
    private final AppModule module;

    private final Provider<MediaBottomSheetPresenter> bottomSheetProvider;

    public BottomSheetFactory(AppModule module, Provider<MediaBottomSheetPresenter> bottomSheetProvider) {
        this.module = module;
        this.bottomSheetProvider = bottomSheetProvider;
    }

    public static Factory<TrackSelectionListener> create(AppModule module, Provider<MediaBottomSheetPresenter> bottomSheetProvider) {
        return new BottomSheetFactory(module, bottomSheetProvider);
    }

    @Override
    public TrackSelectionListener get() {
        // The module adds no instance of its own, so sharing follows the presenter provider. If
        // that provider gives a new presenter per call, each call also gives a new listener.
        return Preconditions.checkNotNull(module.provideBottomSheet(bottomSheetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
