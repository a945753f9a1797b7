/*
 * Groups int view resource ids under the names the code uses. One block holds fixed numeric
 * literals; the other copies each value from the generated R.id of net.appmodule.osnatelTV under
 * the same name. Nothing is computed: each field only holds its value. The class is final and has
 * only static fields, so it works as a namespace and has no instance state.
 */
package app.base;

import net.appmodule.osnatelTV.R;

// View resource ids, each named after its value.
public final class ViewIds {

	/**
	 * These values are written as literals rather than read from R, so they keep their numbers
	 * whatever ids the resource build assigns.
	 */
	public static final int viewId7f0a009e = 2131361950;
	/**
	 * As a worked example, 0x7f0a0243 is 0x7f0a0000 (2131361792) plus 0x243 (579), which gives
	 * 2131362371.
	 */
	public static final int viewId7f0a0243 = 2131362371;
	public static final int viewId7f0a02fb = 2131362555;
	public static final int viewId7f0a03f2 = 2131362802;
	public static final int viewId7f0a009f = 2131361951;
	public static final int viewId7f0a0249 = 2131362377;
	public static final int viewId7f0a0342 = 2131362626;
	public static final int viewId7f0a03f5 = 2131362805;
	public static final int viewId7f0a00a3 = 2131361955;
	public static final int viewId7f0a024e = 2131362382;
	public static final int viewId7f0a0359 = 2131362649;
	public static final int viewId7f0a03f8 = 2131362808;
	/**
	 * Each is a static final int with a constant initializer, so the compiler copies the number
	 * into every class that uses it and it can serve as a switch case label. Changing a value here
	 * therefore needs those classes recompiled.
	 */
	public static final int viewId7f0a00ba = 2131361978;
	public static final int viewId7f0a024f = 2131362383;
	public static final int viewId7f0a035a = 2131362650;
	public static final int viewId7f0a03f9 = 2131362809;
	public static final int viewId7f0a00bb = 2131361979;
	public static final int viewId7f0a0250 = 2131362384;
	public static final int viewId7f0a035c = 2131362652;
	public static final int viewId7f0a03fa = 2131362810;
	public static final int viewId7f0a00cf = 2131361999;
	public static final int viewId7f0a0251 = 2131362385;
	public static final int viewId7f0a035d = 2131362653;
	public static final int viewId7f0a0400 = 2131362816;
	public static final int viewId7f0a0147 = 2131362119;
	public static final int viewId7f0a0252 = 2131362386;
	public static final int viewId7f0a0364 = 2131362660;
	public static final int viewId7f0a0403 = 2131362819;
	public static final int viewId7f0a014d = 2131362125;
	public static final int viewId7f0a0253 = 2131362387;
	public static final int viewId7f0a0368 = 2131362664;
	public static final int viewId7f0a0404 = 2131362820;
	public static final int viewId7f0a0151 = 2131362129;
	public static final int viewId7f0a0254 = 2131362388;
	public static final int viewId7f0a036b = 2131362667;
	public static final int viewId7f0a0405 = 2131362821;
	public static final int viewId7f0a0152 = 2131362130;
	public static final int viewId7f0a0255 = 2131362389;
	public static final int viewId7f0a036f = 2131362671;
	public static final int viewId7f0a0408 = 2131362824;
	public static final int viewId7f0a015d = 2131362141;
	public static final int viewId7f0a0257 = 2131362391;
	public static final int viewId7f0a0380 = 2131362688;
	public static final int viewId7f0a0409 = 2131362825;
	public static final int viewId7f0a015e = 2131362142;
	public static final int viewId7f0a0258 = 2131362392;
	public static final int viewId7f0a0383 = 2131362691;
	public static final int viewId7f0a040a = 2131362826;
	public static final int viewId7f0a016b = 2131362155;
	public static final int viewId7f0a025e = 2131362398;
	public static final int viewId7f0a0385 = 2131362693;
	public static final int viewId7f0a040d = 2131362829;
	public static final int viewId7f0a016c = 2131362156;
	public static final int viewId7f0a0279 = 2131362425;
	public static final int viewId7f0a0387 = 2131362695;
	public static final int viewId7f0a040e = 2131362830;
	public static final int viewId7f0a016d = 2131362157;
	public static final int viewId7f0a027a = 2131362426;
	public static final int viewId7f0a0389 = 2131362697;
	public static final int viewId7f0a040f = 2131362831;
	public static final int viewId7f0a016e = 2131362158;
	public static final int viewId7f0a027b = 2131362427;
	public static final int viewId7f0a038d = 2131362701;
	public static final int viewId7f0a0410 = 2131362832;
	public static final int viewId7f0a016f = 2131362159;
	public static final int viewId7f0a027c = 2131362428;
	public static final int viewId7f0a0393 = 2131362707;
	public static final int viewId7f0a0411 = 2131362833;
	public static final int viewId7f0a0177 = 2131362167;
	public static final int viewId7f0a0284 = 2131362436;
	public static final int viewId7f0a0395 = 2131362709;
	public static final int viewId7f0a0412 = 2131362834;
	public static final int viewId7f0a0178 = 2131362168;
	public static final int viewId7f0a0286 = 2131362438;
	public static final int viewId7f0a039c = 2131362716;
	public static final int viewId7f0a0413 = 2131362835;
	public static final int viewId7f0a017d = 2131362173;
	public static final int viewId7f0a0287 = 2131362439;
	public static final int viewId7f0a039d = 2131362717;
	public static final int viewId7f0a0414 = 2131362836;
	public static final int viewId7f0a017e = 2131362174;
	public static final int viewId7f0a0288 = 2131362440;
	public static final int viewId7f0a03a8 = 2131362728;
	public static final int viewId7f0a0416 = 2131362838;
	public static final int viewId7f0a0182 = 2131362178;
	public static final int viewId7f0a0289 = 2131362441;
	public static final int viewId7f0a03a9 = 2131362729;
	public static final int viewId7f0a0434 = 2131362868;
	public static final int viewId7f0a0185 = 2131362181;
	public static final int viewId7f0a028b = 2131362443;
	public static final int viewId7f0a03aa = 2131362730;
	public static final int viewId7f0a0444 = 2131362884;
	public static final int viewId7f0a018e = 2131362190;
	public static final int viewId7f0a028c = 2131362444;
	public static final int viewId7f0a03ab = 2131362731;
	public static final int viewId7f0a0461 = 2131362913;
	public static final int viewId7f0a0196 = 2131362198;
	public static final int viewId7f0a028d = 2131362445;
	public static final int viewId7f0a03ac = 2131362732;
	public static final int viewId7f0a0462 = 2131362914;
	public static final int viewId7f0a019b = 2131362203;
	public static final int viewId7f0a028f = 2131362447;
	public static final int viewId7f0a03ad = 2131362733;
	public static final int viewId7f0a0463 = 2131362915;
	/**
	 * This is the lowest value in the block, yet it sits mid-list. The order is not numeric, and
	 * nothing depends on it because every constant is read by name.
	 */
	public static final int viewId7f0a0046 = 2131361862;
	public static final int viewId7f0a019c = 2131362204;
	public static final int viewId7f0a0290 = 2131362448;
	public static final int viewId7f0a03ae = 2131362734;
	public static final int viewId7f0a0466 = 2131362918;
	public static final int viewId7f0a0047 = 2131361863;
	public static final int viewId7f0a019d = 2131362205;
	public static final int viewId7f0a0292 = 2131362450;
	public static final int viewId7f0a03af = 2131362735;
	public static final int viewId7f0a046a = 2131362922;
	public static final int viewId7f0a0048 = 2131361864;
	public static final int viewId7f0a01a4 = 2131362212;
	public static final int viewId7f0a0297 = 2131362455;
	public static final int viewId7f0a03b4 = 2131362740;
	public static final int viewId7f0a048f = 2131362959;
	public static final int viewId7f0a0059 = 2131361881;
	public static final int viewId7f0a01a5 = 2131362213;
	public static final int viewId7f0a02ab = 2131362475;
	public static final int viewId7f0a03b5 = 2131362741;
	public static final int viewId7f0a0490 = 2131362960;
	public static final int viewId7f0a005e = 2131361886;
	public static final int viewId7f0a01a6 = 2131362214;
	public static final int viewId7f0a02bb = 2131362491;
	public static final int viewId7f0a03b9 = 2131362745;
	public static final int viewId7f0a0494 = 2131362964;
	public static final int viewId7f0a005f = 2131361887;
	public static final int viewId7f0a01aa = 2131362218;
	public static final int viewId7f0a02bc = 2131362492;
	public static final int viewId7f0a03bd = 2131362749;
	public static final int viewId7f0a0495 = 2131362965;
	public static final int viewId7f0a0066 = 2131361894;
	public static final int viewId7f0a01ab = 2131362219;
	public static final int viewId7f0a02bd = 2131362493;
	public static final int viewId7f0a03be = 2131362750;
	public static final int viewId7f0a0499 = 2131362969;
	public static final int viewId7f0a006f = 2131361903;
	public static final int viewId7f0a01ac = 2131362220;
	public static final int viewId7f0a02d2 = 2131362514;
	public static final int viewId7f0a03bf = 2131362751;
	public static final int viewId7f0a04a1 = 2131362977;
	public static final int viewId7f0a0070 = 2131361904;
	public static final int viewId7f0a01ad = 2131362221;
	public static final int viewId7f0a02d3 = 2131362515;
	public static final int viewId7f0a03c1 = 2131362753;
	public static final int viewId7f0a04a2 = 2131362978;
	public static final int viewId7f0a0076 = 2131361910;
	public static final int viewId7f0a01ae = 2131362222;
	public static final int viewId7f0a02d5 = 2131362517;
	public static final int viewId7f0a03c2 = 2131362754;
	/**
	 * To add a constant, convert its hex name: 0x4b8 is 1208, and 2131361792 plus 1208 gives
	 * 2131363000.
	 */
	public static final int viewId7f0a04b8 = 2131363000;
	public static final int viewId7f0a0077 = 2131361911;
	public static final int viewId7f0a01b8 = 2131362232;
	public static final int viewId7f0a02d6 = 2131362518;
	public static final int viewId7f0a03c3 = 2131362755;
	public static final int viewId7f0a04bd = 2131363005;
	public static final int viewId7f0a0078 = 2131361912;
	public static final int viewId7f0a01ba = 2131362234;
	public static final int viewId7f0a02df = 2131362527;
	public static final int viewId7f0a03c5 = 2131362757;
	public static final int viewId7f0a04c7 = 2131363015;
	public static final int viewId7f0a007e = 2131361918;
	public static final int viewId7f0a01d8 = 2131362264;
	public static final int viewId7f0a02e2 = 2131362530;
	public static final int viewId7f0a03c6 = 2131362758;
	public static final int viewId7f0a04c8 = 2131363016;
	public static final int viewId7f0a0089 = 2131361929;
	public static final int viewId7f0a01d9 = 2131362265;
	public static final int viewId7f0a02e9 = 2131362537;
	public static final int viewId7f0a03c7 = 2131362759;
	public static final int viewId7f0a04c9 = 2131363017;
	public static final int viewId7f0a008a = 2131361930;
	public static final int viewId7f0a01e0 = 2131362272;
	public static final int viewId7f0a02ea = 2131362538;
	public static final int viewId7f0a03c8 = 2131362760;
	public static final int viewId7f0a04ca = 2131363018;
	public static final int viewId7f0a008f = 2131361935;
	public static final int viewId7f0a01e2 = 2131362274;
	public static final int viewId7f0a02eb = 2131362539;
	public static final int viewId7f0a03c9 = 2131362761;
	public static final int viewId7f0a04cc = 2131363020;
	public static final int viewId7f0a0090 = 2131361936;
	public static final int viewId7f0a01e3 = 2131362275;
	public static final int viewId7f0a02ec = 2131362540;
	public static final int viewId7f0a03ca = 2131362762;
	public static final int viewId7f0a0091 = 2131361937;
	public static final int viewId7f0a0204 = 2131362308;
	public static final int viewId7f0a02ee = 2131362542;
	public static final int viewId7f0a03cd = 2131362765;
	public static final int viewId7f0a0092 = 2131361938;
	public static final int viewId7f0a021b = 2131362331;
	public static final int viewId7f0a02ef = 2131362543;
	public static final int viewId7f0a03ce = 2131362766;
	public static final int viewId7f0a0096 = 2131361942;
	public static final int viewId7f0a021f = 2131362335;
	public static final int viewId7f0a02f1 = 2131362545;
	public static final int viewId7f0a03d0 = 2131362768;
	public static final int viewId7f0a0097 = 2131361943;
	public static final int viewId7f0a0222 = 2131362338;
	public static final int viewId7f0a02f5 = 2131362549;
	public static final int viewId7f0a03d4 = 2131362772;
	public static final int viewId7f0a0098 = 2131361944;
	public static final int viewId7f0a022a = 2131362346;
	public static final int viewId7f0a02f6 = 2131362550;
	public static final int viewId7f0a03d5 = 2131362773;
	public static final int viewId7f0a0099 = 2131361945;
	public static final int viewId7f0a0239 = 2131362361;
	public static final int viewId7f0a02f7 = 2131362551;
	public static final int viewId7f0a03d7 = 2131362775;
	public static final int viewId7f0a009b = 2131361947;
	public static final int viewId7f0a023a = 2131362362;
	public static final int viewId7f0a02f8 = 2131362552;
	public static final int viewId7f0a03dc = 2131362780;
	public static final int viewId7f0a009c = 2131361948;
	public static final int viewId7f0a0241 = 2131362369;
	public static final int viewId7f0a02f9 = 2131362553;
	public static final int viewId7f0a03de = 2131362782;
	public static final int viewId7f0a009d = 2131361949;
	public static final int viewId7f0a0242 = 2131362370;
	public static final int viewId7f0a02fa = 2131362554;
	/**
	 * This is the last literal; the value is 2131361792 plus 0x3e9 (1001), which gives 2131362793.
	 */
	public static final int viewId7f0a03e9 = 2131362793;

	// The ids the layouts give their views, under the names the code uses.
	public static final int EASYCAST_DIALOG_HOWTO_OVERLAY = R.id.EASYCAST_DIALOG_HOWTO_OVERLAY;
	/**
	 * Each alias takes exactly the value of the R.id field with the same name. If a layout drops
	 * or renames that id, this line stops compiling, so the break shows up at build time and not
	 * when a view is looked up.
	 */
	public static final int EASYCAST_DIALOG_HOWTO_STEP_1 = R.id.EASYCAST_DIALOG_HOWTO_STEP_1;
	public static final int EASYCAST_DIALOG_HOWTO_STEP_2 = R.id.EASYCAST_DIALOG_HOWTO_STEP_2;
	public static final int EASYCAST_DIALOG_HOWTO_STEP_3 = R.id.EASYCAST_DIALOG_HOWTO_STEP_3;
	public static final int EASYCAST_HOWTO_DISMISS_BUTTON = R.id.EASYCAST_HOWTO_DISMISS_BUTTON;
	/**
	 * Upper-case names are kept as they appear in the layouts, because an alias must match its
	 * R.id name exactly.
	 */
	public static final int VOD_SERIES_SEASON_FRAGMENT_RECYCLER_VIEW = R.id.VOD_SERIES_SEASON_FRAGMENT_RECYCLER_VIEW;
	public static final int actionItemsContainer = R.id.actionItemsContainer;
	public static final int actionsView = R.id.actionsView;
	public static final int adContainer = R.id.adContainer;
	public static final int appBar = R.id.appBar;
	public static final int appBarLayout = R.id.appBarLayout;
	public static final int backgroundView = R.id.backgroundView;
	public static final int badge = R.id.badge;
	public static final int bookmarkButton = R.id.bookmarkButton;
	public static final int bookmarkButtonLabel = R.id.bookmarkButtonLabel;
	public static final int brandLogo = R.id.brandLogo;
	public static final int brandLogoView = R.id.brandLogoView;
	public static final int brandStatementTextView = R.id.brandStatementTextView;
	public static final int bufferingView = R.id.bufferingView;
	public static final int buyButton = R.id.buyButton;
	public static final int buyButtonLabel = R.id.buyButtonLabel;
	public static final int cancelButton = R.id.cancelButton;
	public static final int castBackgroundImage = R.id.castBackgroundImage;
	public static final int castControllerContainer = R.id.castControllerContainer;
	public static final int castHeader = R.id.castHeader;
	public static final int castPauseButton = R.id.castPauseButton;
	public static final int castPinAlert = R.id.castPinAlert;
	public static final int castPlayerControlView = R.id.castPlayerControlView;
	public static final int castReceiverIcon = R.id.castReceiverIcon;
	public static final int castReceiverName = R.id.castReceiverName;
	public static final int castYouthPinProtectionView = R.id.castYouthPinProtectionView;
	public static final int channelLogo = R.id.channelLogo;
	public static final int channelLogoView = R.id.channelLogoView;
	public static final int confirmButton = R.id.confirmButton;
	/**
	 * R.id is one namespace for the whole app. Every layout that declares an id with this name
	 * shares this single value, so it picks out a view only inside whichever view tree is
	 * searched.
	 */
	public static final int container = R.id.container;
	public static final int contentNameAndPrice = R.id.contentNameAndPrice;
	public static final int coordinatorLayout = R.id.coordinatorLayout;
	public static final int creditImage = R.id.creditImage;
	public static final int creditInitials = R.id.creditInitials;
	public static final int creditName = R.id.creditName;
	public static final int creditRole = R.id.creditRole;
	/**
	 * Snake_case names such as this one follow the resource name unchanged.
	 */
	public static final int credits_view = R.id.credits_view;
	public static final int currentSeasonNumberText = R.id.currentSeasonNumberText;
	public static final int description = R.id.description;
	public static final int descriptionButton = R.id.descriptionButton;
	public static final int descriptionTextView = R.id.descriptionTextView;
	public static final int description_view = R.id.description_view;
	public static final int detailsTabLayout = R.id.detailsTabLayout;
	public static final int detailsViewPager = R.id.detailsViewPager;
	public static final int disclaimer = R.id.disclaimer;
	public static final int editFilterAndSort = R.id.editFilterAndSort;
	public static final int editLayout = R.id.editLayout;
	public static final int editText = R.id.editText;
	public static final int emptyResultsView = R.id.emptyResultsView;
	public static final int episodeDescriptionTextView = R.id.episodeDescriptionTextView;
	public static final int episodeTitleView = R.id.episodeTitleView;
	public static final int extraInfoIcon = R.id.extraInfoIcon;
	public static final int extraInfoText = R.id.extraInfoText;
	public static final int filterSwitch = R.id.filterSwitch;
	public static final int filterText = R.id.filterText;
	public static final int gradientView = R.id.gradientView;
	public static final int greyOutView = R.id.greyOutView;
	public static final int hubToggleSwitchView = R.id.hubToggleSwitchView;
	/**
	 * image and imageView are separate ids, so a lookup with one never finds a view declared with
	 * the other.
	 */
	public static final int image = R.id.image;
	public static final int imageView = R.id.imageView;
	public static final int info = R.id.info;
	public static final int itemDurationTextView = R.id.itemDurationTextView;
	public static final int itemImageView = R.id.itemImageView;
	public static final int itemLiveProgressBarView = R.id.itemLiveProgressBarView;
	public static final int itemLiveProgressTimeTextView = R.id.itemLiveProgressTimeTextView;
	public static final int itemLiveThumbImageView = R.id.itemLiveThumbImageView;
	public static final int itemLogoDraweeView = R.id.itemLogoDraweeView;
	public static final int itemLowerCardContainer = R.id.itemLowerCardContainer;
	public static final int itemMoreInfo = R.id.itemMoreInfo;
	public static final int itemPlayButtonTextView = R.id.itemPlayButtonTextView;
	public static final int itemRecordingStatusLiveIcon = R.id.itemRecordingStatusLiveIcon;
	public static final int itemSubtitle = R.id.itemSubtitle;
	public static final int itemTitle = R.id.itemTitle;
	public static final int label = R.id.label;
	/**
	 * The list_item_ ids below share a prefix, but each is still a separate, app-wide id.
	 */
	public static final int list_item_channel_icon = R.id.list_item_channel_icon;
	public static final int list_item_channel_lock = R.id.list_item_channel_lock;
	public static final int list_item_channel_lock_icon = R.id.list_item_channel_lock_icon;
	public static final int list_item_channel_name = R.id.list_item_channel_name;
	public static final int list_item_search_avod_provider_logo = R.id.list_item_search_avod_provider_logo;
	public static final int list_item_search_avod_subtitle = R.id.list_item_search_avod_subtitle;
	public static final int list_item_search_avod_thumbnail = R.id.list_item_search_avod_thumbnail;
	public static final int list_item_search_avod_title = R.id.list_item_search_avod_title;
	public static final int list_item_search_channel_logo = R.id.list_item_search_channel_logo;
	public static final int list_item_search_episode_title = R.id.list_item_search_episode_title;
	public static final int list_item_search_results_subtitle = R.id.list_item_search_results_subtitle;
	public static final int list_item_search_root = R.id.list_item_search_root;
	public static final int list_item_search_thumbnail = R.id.list_item_search_thumbnail;
	public static final int list_item_search_title = R.id.list_item_search_title;
	public static final int liveProgressBarView = R.id.liveProgressBarView;
	public static final int liveProgressTimeTextView = R.id.liveProgressTimeTextView;
	public static final int liveThumbImageView = R.id.liveThumbImageView;
	public static final int lockView = R.id.lockView;
	public static final int logo = R.id.logo;
	public static final int mediaAudioContainer = R.id.mediaAudioContainer;
	public static final int mediaAudioTitle = R.id.mediaAudioTitle;
	public static final int mediaSubtitlesContainer = R.id.mediaSubtitlesContainer;
	public static final int mediaSubtitlesTitle = R.id.mediaSubtitlesTitle;
	public static final int metadata_view = R.id.metadata_view;
	public static final int moreInfo = R.id.moreInfo;
	public static final int moreInfoTextView = R.id.moreInfoTextView;
	public static final int more_label = R.id.more_label;
	public static final int movieExtraInfo = R.id.movieExtraInfo;
	public static final int movieExtraInfoIcon = R.id.movieExtraInfoIcon;
	public static final int movieExtraInfoText = R.id.movieExtraInfoText;
	public static final int movieImage = R.id.movieImage;
	public static final int moviePoster = R.id.moviePoster;
	public static final int moviePosterLandscape = R.id.moviePosterLandscape;
	public static final int moviePosterLandscapeGradient = R.id.moviePosterLandscapeGradient;
	public static final int moviePosterPortrait = R.id.moviePosterPortrait;
	public static final int movieRatingStars = R.id.movieRatingStars;
	public static final int movieRatingStarsText = R.id.movieRatingStarsText;
	public static final int movieTitle = R.id.movieTitle;
	public static final int movieViewPager = R.id.movieViewPager;
	public static final int nowButton = R.id.nowButton;
	public static final int numberOfRecordingsProgress = R.id.numberOfRecordingsProgress;
	public static final int numberOfRecordingsTextView = R.id.numberOfRecordingsTextView;
	public static final int optionsContainer = R.id.optionsContainer;
	public static final int optionsTitle = R.id.optionsTitle;
	public static final int playButton = R.id.playButton;
	public static final int playButtonLabel = R.id.playButtonLabel;
	public static final int playerControlView = R.id.playerControlView;
	public static final int playerControlsButtonClose = R.id.playerControlsButtonClose;
	public static final int playerControlsContainer = R.id.playerControlsContainer;
	public static final int playerControlsFullscreenButton = R.id.playerControlsFullscreenButton;
	public static final int playerControlsIcon = R.id.playerControlsIcon;
	public static final int playerControlsSubtitle = R.id.playerControlsSubtitle;
	public static final int playerControlsTitle = R.id.playerControlsTitle;
	public static final int posterBlurContainer = R.id.posterBlurContainer;
	public static final int posterBlurGradient = R.id.posterBlurGradient;
	public static final int posterLandscape = R.id.posterLandscape;
	public static final int posterPlayButton = R.id.posterPlayButton;
	public static final int posterPortrait = R.id.posterPortrait;
	public static final int price = R.id.price;
	public static final int primaryActionButton = R.id.primaryActionButton;
	public static final int progressControlBackground = R.id.progressControlBackground;
	public static final int progressControlProgressbar = R.id.progressControlProgressbar;
	public static final int quality = R.id.quality;
	public static final int recordingStatusIcon = R.id.recordingStatusIcon;
	public static final int recordingStatusLiveIconTextView = R.id.recordingStatusLiveIconTextView;
	public static final int rentButton = R.id.rentButton;
	public static final int rentButtonLabel = R.id.rentButtonLabel;
	public static final int ribbon = R.id.ribbon;
	public static final int rootLayout = R.id.rootLayout;
	public static final int scrollView = R.id.scrollView;
	/**
	 * This alias holds an R.id value like the others; the snake_case name follows the resource as
	 * it stands.
	 */
	public static final int search_results_list = R.id.search_results_list;
	public static final int seasonAndEpisodeNumberTextView = R.id.seasonAndEpisodeNumberTextView;
	public static final int seasonTitleTextView = R.id.seasonTitleTextView;
	public static final int seasons = R.id.seasons;
	public static final int selectedOverlay = R.id.selectedOverlay;
	public static final int seriesChannelLogo = R.id.seriesChannelLogo;
	public static final int seriesContainer = R.id.seriesContainer;
	public static final int seriesImage = R.id.seriesImage;
	public static final int seriesPosterLandscape = R.id.seriesPosterLandscape;
	public static final int seriesPosterLandscapeGradient = R.id.seriesPosterLandscapeGradient;
	public static final int seriesRatingStars = R.id.seriesRatingStars;
	public static final int seriesRecordingStateIcon = R.id.seriesRecordingStateIcon;
	public static final int seriesRecordingStateSwitch = R.id.seriesRecordingStateSwitch;
	public static final int seriesRecordingStateText = R.id.seriesRecordingStateText;
	public static final int seriesRecordingTitle = R.id.seriesRecordingTitle;
	public static final int seriesSeasonsPager = R.id.seriesSeasonsPager;
	public static final int seriesSeasonsTabs = R.id.seriesSeasonsTabs;
	public static final int seriesTitle = R.id.seriesTitle;
	public static final int sortAndFilterLayout = R.id.sortAndFilterLayout;
	public static final int subNavigationView = R.id.subNavigationView;
	public static final int subtitle = R.id.subtitle;
	/**
	 * Generic names such as title, subtitle and label can be declared by many layouts, and all of
	 * them get this same value.
	 */
	public static final int title = R.id.title;
	public static final int titleTextView = R.id.titleTextView;
	public static final int titleView = R.id.titleView;
	public static final int toolbar = R.id.toolbar;
	public static final int trailerButton = R.id.trailerButton;
	public static final int trailerButtonLabel = R.id.trailerButtonLabel;
	public static final int viewRoot = R.id.viewRoot;
	public static final int vodSeasonTabLayout = R.id.vodSeasonTabLayout;
	public static final int vodSeasonViewPager = R.id.vodSeasonViewPager;
	public static final int vp = R.id.vp;
	public static final int watchedProgress = R.id.watchedProgress;
	/**
	 * This is the last alias; a new alias goes here in the same form, named exactly as its R.id
	 * field.
	 */
	public static final int zappingList = R.id.zappingList;
}
