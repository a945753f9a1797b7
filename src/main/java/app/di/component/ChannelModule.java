/*
 * Builds the objects that the channel list screen and the purchase flow need, each method taking
 * its collaborators as arguments and returning a new instance on every call. The logger, variant
 * and notifier objects made by createCache, createImageLoader, createDataSource and
 * createRepository match the argument types of createClient, so their results can feed straight
 * into the purchase executor. No state is shared between methods.
 */
package app.di.component;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.util.PurchaseJsonMapper;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenter;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenterImpl;

import app.base.DefaultBrandConfig;
import app.channel.ChannelsDataProvider;
import app.channel.PreferenceManager;
import app.content.NetworkStatus;
import app.channel.data.ChannelAvailability;
import app.logging.LogVariantAdapter;
import app.purchase2.LogcatLogger;
import app.logging.LogcatLogAdapter;
import app.purchase2.PurchaseSubscriptionRepository;

import app.iab.crossgrading.logging.LoggerAssistant;
import app.provider.VariantProvider;
import app.provider.LoggerProvider;
import app.iab.crossgrading.notifier.PurchaseNotifierAssistant;
import iap.purchase.execution.PurchaseExecutor;

public class ChannelModule {

    /**
     * The fragment argument is ignored and nothing is stored, so each method depends only on its
     * own arguments.
     */
    public ChannelModule(Fragment fragment) {

    }

    /**
     * Hands all five collaborators to the presenter in the order they arrive here.
     */
    ChannelListPresenter createChannelAdapter(
            ChannelsDataProvider channelsDataProvider,
            NetworkStatus networkStatus,
            EpgRepository2 epgRepository,
            PreferenceManager preferenceManager,
            ChannelAvailability channelAvailability
    ) {
        return new ChannelListPresenterImpl(channelsDataProvider, networkStatus, epgRepository, preferenceManager, channelAvailability);
    }

    LoggerProvider createCache() {
        // Returns a new logcat adapter on each call, typed as the LoggerProvider that createClient
        // receives as its cache argument.
        return new LogcatLogAdapter();
    }
    LoggerAssistant createImageLoader() {
        // Returns a new LogcatLogger as the LoggerAssistant that createClient receives as its
        // logger argument.
        return new LogcatLogger();
    }
    VariantProvider createDataSource(
            DefaultBrandConfig defaultBrandConfig
    ) {
        // Wraps the brand config; the result is the VariantProvider argument of createClient.
        return new LogVariantAdapter(defaultBrandConfig);
    }

    PurchaseExecutor createClient(
            Application application,
            VariantProvider variantProvider,
            LoggerAssistant logger,
            LoggerProvider cache,
            PurchaseNotifierAssistant purchaseNotifierAssistant
    ) {
        // The factory takes cache before logger, the reverse of this method's parameter order;
        // keep that order when editing this call.
        return PurchaseExecutor.PurchaseExecutorFactory.createExecutor(
                application,
                variantProvider,
                cache,
                logger,
                purchaseNotifierAssistant
        );
    }
    PurchaseNotifierAssistant createRepository(
            PurchaseJsonMapper jsonMapper,
            SessionRepository sessionRepository
    ) {
        // The repository returned here is the PurchaseNotifierAssistant type that createClient
        // takes last.
        return new PurchaseSubscriptionRepository(jsonMapper, sessionRepository);
    }
}
