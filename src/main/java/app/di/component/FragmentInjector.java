/*
 * Declares injection entry points for the mobile screens. Each void method receives one already
 * created screen object, so callers pass themselves in. The two plus methods instead take a module
 * and return a listener or callback built from it.
 */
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

import app.base.core.series.info.episode.SeriesModule;

/**
 * Injection entry points for several fragments and one view holder, one method a screen, under the
 * name that screen calls.
 */
public interface FragmentInjector {
    void injectChannelsFragment(ChannelsFragment channelsFragment);

    void injectChannelFavoriteFragment(ChannelFavoriteFragment channelFavoriteFragment);

    /**
     * The parameter type, not the method name, tells which screen uses this entry point; the same
     * holds for injectChannelItem, injectPlayerItem, injectViewModel, injectPresenter and
     * injectAdapter.
     */
    void injectHelper(com.lanvonex.mobile.hub.content.HubContentFragment hubContentFragment);

    /**
     * Overloaded with the plus taking a SeriesModule; the compiler picks by argument type, so a
     * HubModule yields the hub click listener and a SeriesModule yields the season callback.
     */
    HubItemClickListener plus(HubModule hubModule);

    void injectChannelItem(ChannelListFragment channelListFragment);

    /**
     * The only entry point here whose target is a view holder rather than a fragment.
     */
    void injectChannelViewHolder(ChannelViewHolder channelViewHolder);

    void injectGuideFavoritesFragment(GuideFavoritesFragment guideFavoritesFragment);

    void injectGuideFragment(GuideFragment guideFragment);

    void injectGuideItem(com.lanvonex.mobile.components.guide.GuideTabFragment guideTabFragment);

    void injectPlayerItem(UpsellFragment upsellFragment);

    void injectLivePreviewFragment(LivePreviewFragment livePreviewFragment);

    void injectLivePreview(com.lanvonex.mobile.components.livepreview.LivePreviewNavFragment livePreviewNavFragment);

    void injectSearchFragment(com.lanvonex.mobile.search.SearchFragment searchFragment);

    void injectFragment(com.lanvonex.mobile.fragments.MobilePlayerFragment mobilePlayerFragment);

    void injectViewModel(com.lanvonex.mobile.drilldown.DrillDownFragment drillDownFragment);

    void inject(DetailFragment detailFragment);

    void injectPresenter(com.lanvonex.mobile.dialog.inject.VodMovieDetailFragment vodMovieDetailFragment);

    void injectSeriesDetail(com.lanvonex.mobile.series.inject.SeriesDetailFragment seriesDetailFragment);

    /**
     * This SeasonFragment comes from the trailer package, not from the series package where
     * SeasonFragmentCallback lives.
     */
    void injectSeason(com.lanvonex.mobile.trailer.dagger.SeasonFragment seasonFragment);

    void injectAdapter(com.lanvonex.mobile.onboarding.webview.ShopFragment shopFragment);

    void injectOnboardingFragment(OnboardingWebviewFragment onboardingWebviewFragment);

    void injectLoginFragment(LoginFragment loginFragment);

    /**
     * Takes the series module and returns the callback built from it.
     */
    SeasonFragmentCallback plus(SeriesModule seriesModule);

    void injectSettingsFragment(SettingsFragment settingsFragment);
}
