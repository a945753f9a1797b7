/*
 * Builds a new AlertDialog.Builder on each get() call: it takes a Context from its provider and
 * hands it to AppModule.provideAlertDialogBuilder.
 */
package app.di;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import dagger.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

public final class AlertDialogBuilderFactory implements Factory<AlertDialog.Builder> {
    private final AppModule module;

    /**
     * Resolved lazily on every get(), so each builder uses whatever Context the graph binds at
     * that moment.
     */
    private final Provider<Context> contextProvider;

    public AlertDialogBuilderFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<AlertDialog.Builder> create(AppModule module, Provider<Context> contextProvider) {
        return new AlertDialogBuilderFactory(module, contextProvider);
    }

    @Override
    public AlertDialog.Builder get() {
        // The provider is asked first, then the module, and nothing is cached, so two calls give
        // two separate builders.
        return Preconditions.checkNotNull(module.provideAlertDialogBuilder(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
