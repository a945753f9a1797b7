/*
 * Builds the RecordingDataSource. Each get() takes a ContentResolver from its provider and hands
 * it to AppModule.createContentDataSource, which wraps it in a new RecordingDataSource. Nothing is
 * kept between calls.
 */
package app.di.module;

import android.content.ContentResolver;

import app.recording.actions.RecordingDataSource;
import inject.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentDataSourceFactory implements Factory<RecordingDataSource> {
    private final AppModule module;

    private final Provider<ContentResolver> resolverProvider;

    public ContentDataSourceFactory(final AppModule module,
                                    final Provider<ContentResolver> resolverProvider) {
        this.module = module;
        this.resolverProvider = resolverProvider;
    }

    public static Factory<RecordingDataSource> create(final AppModule module,
                                                      final Provider<ContentResolver> resolverProvider) {
        return new ContentDataSourceFactory(module, resolverProvider);
    }

    @Override
    public RecordingDataSource get() {
        // A null from the module reaches Preconditions.checkNotNull together with the
        // non-@Nullable @Provides message.
        return Preconditions.checkNotNull(module.createContentDataSource(resolverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
