package com.lanvonex.mobile.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.base.BaseApplication;
import com.lanvonex.core.epg.EpgUpdateWorker;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import io.reactivex.schedulers.Schedulers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The main screen enqueues the channel (daily) and EPG updates as WorkManager work (the app's own configuration);
// they run and leave the stand-in's channels and programmes in the stores.
@RunWith(RobolectricTestRunner.class)
public class UpdateWorkTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theUpdatesRunAsWorkAndFillTheStores() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen();
        WorkManager work = WorkManager.getInstance(activity);
        GuideScreen.pump(100, () -> standIn.server.channelsRequests() > 0 && succeeded(work, EpgUpdateWorker.class.getName()));
        assertTrue("channels fetched", standIn.server.channelsRequests() > 0);
        // Only one channel update may be queued under its tag; a second one would show up here as
        // two work infos.
        assertEquals("one daily channel update", 1, work.getWorkInfosByTag("channels").get().size());
        assertTrue("EPG update succeeded", succeeded(work, EpgUpdateWorker.class.getName()));
        // The repository call runs on the io scheduler and is blocked on, so the title is read
        // after the stored programmes are available.
        assertEquals(standIn.server.programOnNow("news1"), ((BaseApplication) activity.getApplication()).getAppComponent()
                .getEpgRepository2().getCurrentProgram("news1").subscribeOn(Schedulers.io()).blockingGet().getTitle());
    }

    private static boolean succeeded(WorkManager work, String tag) {
        try {
            // WorkManager tags each request with its worker's class name, which is why the EPG
            // worker's class name works as the tag here.
            return work.getWorkInfosByTag(tag).get().stream().anyMatch(info -> info.getState() == WorkInfo.State.SUCCEEDED);
        } catch (Exception e) {
            // The checked exceptions of get() are rethrown as an assertion failure, so the pump
            // condition lambda can call this method.
            throw new AssertionError(e);
        }
    }
}
