/*
 * Returns a ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory from AppModule on each
 * get(), with no inputs. AppComponent exposes the same type through getProgramBottomSheetBuilder.
 */
package app.di;

import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

import dagger.internal.Factory;
import inject.internal.Preconditions;

public final class ProgramBottomSheetBuilderFactory implements Factory<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> {
    private final AppModule module;

    public ProgramBottomSheetBuilderFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> create(AppModule module) {
        return new ProgramBottomSheetBuilderFactory(module);
    }

    @Override
    public ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory get() {
        // Nothing is cached here, so each call yields a separate factory object.
        return Preconditions.checkNotNull(module.provideProgramBottomSheetBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
