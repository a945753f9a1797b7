package app.content;

import android.app.Activity;
import android.content.res.Resources;

import app.common.base.content.StringProvider;

import com.lanvonex.core.service.zapi.SessionRepository;

import app.ui.toast.ToastFactory;

import inject.internal.Factory;

import javax.inject.Provider;

public final class SnackbarPresenterFactory implements Factory<SnackbarPresenter> {

    private final Provider<Activity> activityProvider;

    private final Provider<StringProvider> stringResolverProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<SessionRepository> recordingRepositoryProvider;

    private final Provider<ToastFactory> schedulersProvider;

    public SnackbarPresenterFactory(Provider<Activity> activityProvider, Provider<StringProvider> stringResolverProvider, Provider<Resources> resourcesProvider, Provider<SessionRepository> recordingRepositoryProvider, Provider<ToastFactory> schedulersProvider) {
        this.activityProvider = activityProvider;
        this.stringResolverProvider = stringResolverProvider;
        this.resourcesProvider = resourcesProvider;
        this.recordingRepositoryProvider = recordingRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static Factory<SnackbarPresenter> create(Provider<Activity> activityProvider, Provider<StringProvider> stringResolverProvider, Provider<Resources> resourcesProvider, Provider<SessionRepository> recordingRepositoryProvider, Provider<ToastFactory> schedulersProvider) {
        return new SnackbarPresenterFactory(activityProvider, stringResolverProvider, resourcesProvider, recordingRepositoryProvider, schedulersProvider);
    }

    /**
     * Each get() builds a new presenter for whatever Activity the provider returns at that moment.
     * The presenter finds that activity's content view when it is constructed. The argument order
     * must match the SnackbarPresenter constructor: activity, StringProvider, Resources,
     * SessionRepository, ToastFactory. If it changes, the constructor call has to change with it.
     */
    @Override
    public SnackbarPresenter get() {
        return new SnackbarPresenter(activityProvider.get(), stringResolverProvider.get(), resourcesProvider.get(), recordingRepositoryProvider.get(), schedulersProvider.get());
    }
}
