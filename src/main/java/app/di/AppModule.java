/*
 * Holds factory methods that turn their inputs into app-wide objects: a dialog builder, the
 * purchase interactor, logging and variant adapters, and the bottom-sheet pieces. Most methods
 * construct one object per call. provideBottomSheet instead passes its argument straight through,
 * and provideCastContext delegates to GooglePurchaseInteractor.Factory.create. The factory classes
 * in this package call these methods from their get() implementations.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleBottomSheet;
import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleView;
import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleViewImpl;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.TrackSelectionListener;

import app.base.DefaultBrandConfig;
import app.logging.LogcatLogAdapter;
import app.logging.LogVariantAdapter;
import app.purchase.GooglePurchaseInteractor;
import app.provider.LoggerProvider;
import app.provider.VariantProvider;

public class AppModule {

    AlertDialog.Builder provideAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * Creation is delegated to the nested Factory.create together with the application, variant
     * and logger inputs, so any sharing of instances is decided there.
     */
    GooglePurchaseInteractor provideCastContext(Application application, VariantProvider variantProvider, LoggerProvider loggerProvider) {
        return GooglePurchaseInteractor.Factory.create(application, variantProvider, loggerProvider);
    }

    LoggerProvider provideConfigStore() {
        return new LogcatLogAdapter();
    }

    /**
     * Returns its argument unchanged, so TrackSelectionListener resolves to whatever
     * MediaBottomSheetPresenter instance the graph supplies.
     */
    TrackSelectionListener provideBottomSheet(MediaBottomSheetPresenter bottomSheetProvider) {
        return bottomSheetProvider;
    }

    /**
     * Each call pairs a new AudioSubtitleBottomSheet with the given FragmentManager inside an
     * AudioSubtitleViewImpl.
     */
    AudioSubtitleView provideBottomSheetController(FragmentManager fragmentManagerProvider) {
        return new AudioSubtitleViewImpl(new AudioSubtitleBottomSheet(), fragmentManagerProvider);
    }

    ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory provideProgramBottomSheetBuilder() {
        return new ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory();
    }

    /**
     * Backs VariantProvider with a new LogVariantAdapter that wraps the brand config.
     */
    VariantProvider provideSessionProvider(DefaultBrandConfig config) {
        return new LogVariantAdapter(config);
    }
}
