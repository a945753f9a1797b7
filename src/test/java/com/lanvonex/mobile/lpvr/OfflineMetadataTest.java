/*
 * Checks how the offline metadata data source follows the storage manager, with no network
 * involved. The module's own manager has no device and gives the unavailable source, compared by
 * identity. A manager reporting a device gives a database named after the device's serial. Rows
 * written straight into that database, plus a saved progress, are then read back through the
 * repository, both filtered and unfiltered.
 */
package com.lanvonex.mobile.lpvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import app.offline.module.OfflineMetadataModule;
import app.storage.lpvr.LpvrStorageManager;
import app.storage.lpvr.model.LocalStorageDevice;
import com.google.common.base.Optional;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadata;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDatabaseNameProvider;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDbDataSourceFactory;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataRepository;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataStore;
import com.lanvonex.core.lpvr.offline.metadata.UnavailableOfflineMetadataDataSource;
import io.reactivex.Observable;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The offline metadata source follows the storage manager: the app's (no device) gives the unavailable source; a
// device gives its database, whose recordings the repository lists by program and whose progress is saved.
@RunWith(RobolectricTestRunner.class)
public class OfflineMetadataTest {
    /**
     * Each test instance builds its own module and store over the Robolectric application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final OfflineMetadataModule module = new OfflineMetadataModule();
    private final OfflineMetadataStore store = new OfflineMetadataStore(context);

    @Test
    public void theStorageDeviceGivesItsDatabase() {
        // Compared by identity: the unavailable source is the single INSTANCE object.
        assertSame(UnavailableOfflineMetadataDataSource.INSTANCE, provider(module.provideLpvrStorageManager()).getDataSource().blockingGet());

        LocalStorageDevice device = new LocalStorageDevice("SN-1", "/mnt/usb", "USB stick", 60, 600);
        // A manager that reports the feature enabled and the device present, each as a one-item
        // Observable.
        OfflineMetadataDataSourceProvider provider = provider(new LpvrStorageManager() {
            public Observable<Boolean> observeEnabled() { return Observable.just(true); }
            public Observable<Optional<LocalStorageDevice>> observeDevice() { return Observable.just(Optional.of(device)); }
        });
        // Writes two rows into the device's database file, whose name carries the serial SN-1; the
        // reads below find them, so the provider opens this same file. The first row's JSON holds
        // a title and a post padding of 120; the second holds little more than an id.
        store.open("offline_metadata_SN-1.db").execSQL("INSERT INTO offline_metadata VALUES (7, 70, 700, 'news1', 1000, 2000, "
                + "'{\"id\":\"7\",\"title\":\"News\",\"categoryIds\":[],\"startTime\":1000,\"endTime\":2000,\"isSeekable\":true}', "
                + "'dash', '{\"pre\":60,\"post\":120}', 1, 0, NULL), (8, 80, 800, 'kids1', 3000, 4000, '{\"id\":\"8\",\"categoryIds\":[]}', "
                + "'hls', '{\"pre\":0,\"post\":0}', 0, 0, NULL)");
        // Saves position 1234 for row 7 through the data source itself, before the repository
        // exists; the repository later reports it as getPositionMs.
        provider.getDataSource().blockingGet().saveProgress(7, 1234).blockingAwait();

        OfflineMetadataRepository repository = module.createOfflineMetadataRepository(provider, new OfflineMetadata.Factory());
        // Only the first row holds 700, so the lookup by 700 returns just that row.
        List<OfflineMetadata> news = repository.getMetadataByChannel(700).blockingFirst();
        assertEquals(1, news.size());
        assertEquals("News", news.get(0).getLpvrInfo().getTitle());
        assertEquals(120, news.get(0).getLpvrPaddingInfo().getPostSec());
        assertEquals(1234, news.get(0).getPositionMs());
        // Without a filter, both inserted rows come back.
        assertEquals(2, repository.getMetadata().blockingFirst().size());
    }

    /**
     * Builds the provider through the module, as the app's wiring does, so only the storage
     * manager differs between the two cases.
     */
    private OfflineMetadataDataSourceProvider provider(LpvrStorageManager storage) {
        return module.createOfflineMetadataDataSourceProvider(context, store, new OfflineMetadataDbDataSourceFactory(),
                new OfflineMetadataDatabaseNameProvider(), storage);
    }
}
