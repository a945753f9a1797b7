package app.di.component;

import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;
import com.lanvonex.mobile.components.detail.DetailFragment;
import com.lanvonex.mobile.components.guide.GuideFavoritesFragment;
import com.lanvonex.mobile.components.guide.GuideFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragment;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment;
import com.lanvonex.mobile.components.settings.SettingsFragment;
import com.lanvonex.mobile.hub.HubItemClickListener;
import com.lanvonex.mobile.hub.HubModule;
import com.lanvonex.mobile.hub.UpsellFragment;
import com.lanvonex.mobile.series.SeasonFragmentCallback;

import app.recording.series.actions.SeasonContext;

/**
 * Injection entry points for several fragments and one view holder. Java picks among the inject
 * overloads by the argument's static type, so pass a reference typed as the exact class. A
 * reference typed as a supertype picks no matching overload.
 */
public interface FragmentInjector {
    void inject(ChannelsFragment channelsFragment);

    void inject(ChannelFavoriteFragment channelFavoriteFragment);

    void inject(com.lanvonex.mobile.hub.content.HubContentFragment hubContentFragment);

    /**
     * Unlike the inject methods, this takes a HubModule and returns the listener built from it.
     */
    HubItemClickListener hubItemClickListener(HubModule hubModule);

    void inject(ChannelListFragment channelListFragment);

    void inject(ChannelViewHolder channelViewHolder);

    void inject(GuideFavoritesFragment guideFavoritesFragment);

    void inject(GuideFragment guideFragment);

    void inject(com.lanvonex.mobile.components.guide.GuideTabFragment guideTabFragment);

    void inject(UpsellFragment upsellFragment);

    void inject(LivePreviewFragment livePreviewFragment);

    void inject(com.lanvonex.mobile.components.livepreview.LivePreviewNavFragment livePreviewNavFragment);

    void inject(com.lanvonex.mobile.search.SearchFragment searchFragment);

    void inject(com.lanvonex.mobile.fragments.MobilePlayerFragment mobilePlayerFragment);

    void inject(com.lanvonex.mobile.drilldown.DrillDownFragment drillDownFragment);

    void inject(DetailFragment detailFragment);

    void inject(com.lanvonex.mobile.dialog.inject.VodMovieDetailFragment vodMovieDetailFragment);

    void inject(com.lanvonex.mobile.onboarding.webview.ShopFragment shopFragment);

    void inject(OnboardingWebviewFragment onboardingWebviewFragment);

    void inject(LoginFragment loginFragment);

    /**
     * Takes a SeasonContext and returns the callback built from it.
     */
    SeasonFragmentCallback seasonFragmentCallback(SeasonContext seasonContext);

    void inject(SettingsFragment settingsFragment);
}
