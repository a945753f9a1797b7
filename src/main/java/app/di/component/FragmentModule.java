/*
 * Wraps one fragment and hands out objects read from it: the fragment cast to AnalyticsTracker,
 * its fragment manager, its child fragment manager and its loader manager. Those methods query the
 * fragment on every call, so each result reflects the fragment's state at that moment. Three more
 * methods build program search repositories from one shared set of five collaborators.
 */
package app.di.component;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.service.ZapiRestClient;

import app.base.core.fragment.AnalyticsTracker;
import app.channel.data.ChannelStore;
import program.search.ProgramDetailsMapper;
import program.search.ProgramSearchRepository;
import app.recording.actions.RecordingDataSource;

public class FragmentModule {

    /**
     * Set once in the constructor; every fragment-derived method reads it.
     */
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }


    AnalyticsTracker asHost(){
        // The cast is checked only when this runs, so a fragment that does not implement
        // AnalyticsTracker causes a ClassCastException here, not in the constructor.
        return (AnalyticsTracker)fragment;
    }

    /**
     * Fragment.getFragmentManager returns null while the fragment is not associated with a
     * manager, which the matching provider then rejects.
     */
    FragmentManager fragmentManager() {return fragment.getFragmentManager();
    }

    FragmentManager childFragmentManager() {
        // Fragment.getChildFragmentManager throws if the fragment has not been attached yet, so
        // call this only after attachment.
        return fragment.getChildFragmentManager();
    }

    LoaderManager loaderManager() {
        return fragment.getLoaderManager();
    }

    // The three repositories below differ only in the type tag passed to them.
    ProgramSearchRepository createPresenterE(
            ZapiRestClient restClient,
            ZapiEpgDataSource epgDataSource,
            ChannelStore channelStore,
            RecordingDataSource recordingDataSource,
            ProgramDetailsMapper detailsMapper
    ) {
        // The tag sits fifth in the argument list, between the recording data source and the
        // details mapper; here it is "e".
        return new ProgramSearchRepository(restClient, epgDataSource, channelStore, recordingDataSource, "e", detailsMapper);
    }

    ProgramSearchRepository createPresenterL(
            ZapiRestClient restClient,
            ZapiEpgDataSource epgDataSource,
            ChannelStore channelStore,
            RecordingDataSource recordingDataSource,
            ProgramDetailsMapper detailsMapper
    ) {
        // Same arguments as above with the tag "l".
        return new ProgramSearchRepository(restClient, epgDataSource, channelStore, recordingDataSource, "l", detailsMapper);
    }
    ProgramSearchRepository createPresenterG(
            ZapiRestClient restClient,
            ZapiEpgDataSource epgDataSource,
            ChannelStore channelStore,
            RecordingDataSource recordingDataSource,
            ProgramDetailsMapper detailsMapper
    ) {
        // Same arguments as above with the tag "g".
        return new ProgramSearchRepository(restClient, epgDataSource, channelStore, recordingDataSource, "g", detailsMapper);
    }

}
