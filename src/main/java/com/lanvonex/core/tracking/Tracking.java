/*
 * Defines the fixed set of named tracking keys the app passes around, grouped as screens, events
 * and features. Each key is a TrackingObject holding a name and an enabled flag, and it can travel
 * in a Parcel between Android components. Screen keys with follow-up actions use subclasses that
 * build child keys by appending a slash and a suffix to the parent name, so login gives
 * login/success and login/failure. The constants are shared static objects, so setEnabled on one
 * changes it for every holder.
 */
package com.lanvonex.core.tracking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder for the nested key groups; it has no instance state of its own.
 */
public class Tracking {

    /**
     * Parcelable key with a name and an enabled flag. equals and hashCode are not overridden, so
     * two keys with the same name, or a key and its unparceled copy, compare unequal; compare
     * getName results instead.
     */
    public static class TrackingObject implements Parcelable {
        private String name;
        /**
         * Defaults to true, so a key is enabled unless setEnabled(false) is called on it.
         */
        private boolean enabled = true;

        /**
         * Stores the name as given; null is not rejected here, and writeString and readString
         * carry a null name across a parcel.
         */
        public TrackingObject(final String n) {
            name = n;
        }

        /**
         * Gives the same result as the constructor, since enabled already starts true; the
         * constants below use both forms.
         */
        public static TrackingObject create(final String n) {
            return new TrackingObject(n).setEnabled(true);
        }

        public String getName() {
            return name;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Returns this so it can be chained inside a field initializer, as the disabled Screen
         * constants do.
         */
        public TrackingObject setEnabled(final boolean enable) {
            enabled = enable;
            return this;
        }

        /**
         * Marked deprecated, yet returns exactly what getName returns.
         */
        @Deprecated
        @Override
        public String toString() {
            return name;
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the name, then the flag as one byte (1 for true, 0 for false); the Parcel
         * constructor reads them back in this order, and subclasses append their children after
         * these two.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(name);
            dest.writeByte(enabled ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in writeToParcel's order; any nonzero byte counts as enabled, so 1 restores true
         * and 0 restores false.
         */
        protected TrackingObject(final Parcel in) {
            name = in.readString();
            enabled = in.readByte() != 0;
        }

        /**
         * Android reads this static field to rebuild the object; each subclass below declares its
         * own CREATOR, so a parceled subclass comes back as that subclass, not as a plain
         * TrackingObject.
         */
        public static final Parcelable.Creator<TrackingObject> CREATOR = new Parcelable.Creator<TrackingObject>() {
            @Override
            public TrackingObject createFromParcel(final Parcel source) {
                return new TrackingObject(source);
            }

            @Override
            public TrackingObject[] newArray(final int size) {
                // Returns an array of nulls of the requested size, as newArray in the Parcelable
                // contract expects.
                return new TrackingObject[size];
            }
        };
    }

    /**
     * Screen keys. Nine of them are built with setEnabled(false), such as PROGRAM_INFO and SEARCH,
     * so isEnabled reports false for those; the rest report true.
     */
    public static class Screen {
        /**
         * Shares the name avod with Event.AVOD but is a separate object, so the two can be told
         * apart only by reference.
         */
        public static final TrackingObject AVOD = new TrackingObject("avod");
        public static final TrackingObject VOD = new TrackingObject("vod");
        public static final TrackingObject CHANNEL_LIST = new TrackingObject("channel_list");
        public static final TrackingObject OSD = new TrackingObject("osd");
        /**
         * A SuccessFailureScreen, so LOGIN.success is named login/success and LOGIN.failure
         * login/failure.
         */
        public static final SuccessFailureScreen LOGIN = new SuccessFailureScreen("login");
        public static final SuccessFailureScreen SIGNUP = new SuccessFailureScreen("signup");
        /**
         * The Facebook and Google keys each get their own children too, such as
         * google_signup/failure.
         */
        public static final SuccessFailureScreen FACEBOOK_LOGIN = new SuccessFailureScreen("facebook_login");
        public static final SuccessFailureScreen FACEBOOK_SIGNUP = new SuccessFailureScreen("facebook_signup");
        public static final SuccessFailureScreen GOOGLE_LOGIN = new SuccessFailureScreen("google_login");
        public static final SuccessFailureScreen GOOGLE_SIGNUP = new SuccessFailureScreen("google_signup");
        public static final TrackingObject PROGRAM_INFO = new TrackingObject("program_info").setEnabled(false);
        public static final TrackingObject Details = new TrackingObject("details");
        public static final TrackingObject PROGRAM_INFO_MINI = new TrackingObject("program_info_mini").setEnabled(false);
        public static final TrackingObject RECORDINGS = new TrackingObject("recordings");
        public static final TrackingObject PREVIEW = new TrackingObject("preview");
        public static final TrackingObject GUIDE = new TrackingObject("guide");
        /**
         * SHOP.purchase is named shop/purchase.
         */
        public static final ShopScreen SHOP = new ShopScreen("shop");
        /**
         * Declared as TrackingObject but built as a ShopScreen, so its child usage_budget/purchase
         * can be reached only after a cast to ShopScreen.
         */
        public static final TrackingObject USAGE_BUDGET = new ShopScreen("usage_budget");
        /**
         * The slash is part of the stored name here; no parent constant in Screen owns this key.
         */
        public static final TrackingObject LOGOUT_COMPLETE = new TrackingObject("logout/complete");
        public static final TrackingObject SEARCH = new TrackingObject("search").setEnabled(false);
        public static final TrackingObject MY_ACCOUNT = new TrackingObject("myaccount");
        public static final HelpScreen HELP = new HelpScreen("help");
        public static final SettingsScreen SETTINGS = new SettingsScreen("settings");
        public static final TrackingObject PIN = new TrackingObject("pin");

        public static final TrackingObject TV_INPUT_FRAMEWORK = new TrackingObject("tv_input_framework");
        public static final TrackingObject CHROMECAST_ICON = new TrackingObject("chromecast_icon");

        public static final TrackingObject RECOVERING_FROM_DISCONNECT = new TrackingObject("recovering_from_disconnect");
        public static final TrackingObject NAVIGATION = new TrackingObject("navigation");

        public static final TrackingObject DEEP_LINK = new TrackingObject("deep_link");
        public static final TrackingObject RESUME = new TrackingObject("resume");

        public static final TrackingObject TVPLAYER = new TrackingObject("tvplayer").setEnabled(false);

        public static final TrackingObject EDIT_FAVORITES = new TrackingObject("edit_favorites").setEnabled(false);

        public static final TrackingObject RECOVERING_FROM_DRM_EXCEPTION = new TrackingObject("recovering_from_drm_exception");

        public static final TrackingObject HIGHLIGHTS = new TrackingObject("highlights");

        public static final TrackingObject DRILLDOWN = new TrackingObject("drilldown").setEnabled(false);

        public static final TrackingObject HUB = new TrackingObject("hub").setEnabled(false);

        public static final TrackingObject CONTINUOUS_RECALL = new TrackingObject("continuous_recall");

        public static final TrackingObject ONBOARDING = new TrackingObject("onboarding");

        public static final TrackingObject MOBILE_PLAYER = new TrackingObject("mobile_player").setEnabled(false);

        public static final TrackingObject CAST_PLAYER = new TrackingObject("cast_player").setEnabled(false);

        public static final TrackingObject TELETEXT = new TrackingObject("teletext");

        public static final TrackingObject HUB_TYPE_RECORDINGS = new TrackingObject("hub_type_recordings");

        public static final TrackingObject RECORDINGS_UPSELL = new TrackingObject("recordings_upsell");

        public static final TrackingObject SERIES_INFO = new TrackingObject("series_info");

        public static final TrackingObject WATCH_AFTER_DRM_ERROR = new TrackingObject("watch_after_drm_error");

        public static final TrackingObject FALLBACK_AFTER_WATCH_ERROR = new TrackingObject("fallback_after_watch_error");

        public static final TrackingObject ALEXA_SWITCH_CHANNEL = new TrackingObject("alexa_switch_channel");

        /**
         * Named manage_favorites, while Feature.MANAGE_FAVORITES uses manageFavorites, so the two
         * differ in name as well as in identity.
         */
        public static final TrackingObject MANAGE_FAVORITES = TrackingObject.create("manage_favorites");

        /**
         * Screen with two child keys made from the parent name; children start enabled even if the
         * parent is later disabled, because setEnabled changes only the object it is called on.
         */
        public static class SuccessFailureScreen extends TrackingObject {
            public TrackingObject success;
            public TrackingObject failure;

            /**
             * Package-private, so code outside this package cannot build new instances from a
             * name.
             */
            SuccessFailureScreen(final String p) {
                super(p);
                success = new TrackingObject(p + "/success");
                failure = new TrackingObject(p + "/failure");
            }

            /**
             * Writes name and flag through the parent, then success and failure with
             * writeParcelable, which also records each child's class name; the Parcel constructor
             * reads them back in the same order.
             */
            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                super.writeToParcel(dest, flags);
                dest.writeParcelable(this.success, flags);
                dest.writeParcelable(this.failure, flags);
            }

            /**
             * Reads each child with TrackingObject's class loader, which has to be able to load
             * the class named in the parcel for that child to be rebuilt.
             */
            protected SuccessFailureScreen(final Parcel in) {
                super(in);
                this.success = in.readParcelable(TrackingObject.class.getClassLoader());
                this.failure = in.readParcelable(TrackingObject.class.getClassLoader());
            }

            /**
             * Also zero; the children carry no file descriptors either.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Shadows TrackingObject.CREATOR, so unparceling gives back a SuccessFailureScreen
             * together with its children.
             */
            public static final Parcelable.Creator<SuccessFailureScreen> CREATOR = new Parcelable.Creator<SuccessFailureScreen>() {
                @Override
                public SuccessFailureScreen createFromParcel(final Parcel source) {
                    return new SuccessFailureScreen(source);
                }

                @Override
                public SuccessFailureScreen[] newArray(final int size) {
                    return new SuccessFailureScreen[size];
                }
            };
        }

        /**
         * Screen with one child key, the parent name plus /purchase; SHOP and USAGE_BUDGET are
         * built from it.
         */
        public static class ShopScreen extends TrackingObject {
            public TrackingObject purchase;

            ShopScreen(final String p) {
                super(p);
                purchase = new TrackingObject(p + "/purchase");
            }

            /**
             * Parent fields first, then purchase; this order has to stay in step with the Parcel
             * constructor.
             */
            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                super.writeToParcel(dest, flags);
                dest.writeParcelable(this.purchase, flags);
            }

            /**
             * Reads purchase after the parent fields, mirroring writeToParcel.
             */
            protected ShopScreen(final Parcel in) {
                super(in);
                this.purchase = in.readParcelable(TrackingObject.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<ShopScreen> CREATOR = new Parcelable.Creator<ShopScreen>() {
                @Override
                public ShopScreen createFromParcel(final Parcel source) {
                    return new ShopScreen(source);
                }

                @Override
                public ShopScreen[] newArray(final int size) {
                    return new ShopScreen[size];
                }
            };
        }

        /**
         * Screen with four child keys, each the parent name plus a fixed suffix; for HELP they are
         * help/help, help/rate, help/like and help/sendfeedback.
         */
        public static class HelpScreen extends TrackingObject {
            public TrackingObject help;
            public TrackingObject rate;
            public TrackingObject like;
            public TrackingObject sendFeedback;

            HelpScreen(final String p) {
                super(p);
                help = new TrackingObject(p + "/help");
                rate = new TrackingObject(p + "/rate");
                like = new TrackingObject(p + "/like");
                sendFeedback = new TrackingObject(p + "/sendfeedback");
            }

            /**
             * Writes the four children after the parent fields in the order help, rate, like,
             * sendFeedback; the Parcel constructor must read them in that order or values land in
             * the wrong fields.
             */
            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                super.writeToParcel(dest, flags);
                dest.writeParcelable(this.help, flags);
                dest.writeParcelable(this.rate, flags);
                dest.writeParcelable(this.like, flags);
                dest.writeParcelable(this.sendFeedback, flags);
            }

            protected HelpScreen(final Parcel in) {
                super(in);
                this.help = in.readParcelable(TrackingObject.class.getClassLoader());
                this.rate = in.readParcelable(TrackingObject.class.getClassLoader());
                this.like = in.readParcelable(TrackingObject.class.getClassLoader());
                this.sendFeedback = in.readParcelable(TrackingObject.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<HelpScreen> CREATOR = new Parcelable.Creator<HelpScreen>() {
                @Override
                public HelpScreen createFromParcel(final Parcel source) {
                    return new HelpScreen(source);
                }

                @Override
                public HelpScreen[] newArray(final int size) {
                    return new HelpScreen[size];
                }
            };
        }

        /**
         * Screen with two child keys whose suffixes are lower case, so bitrateWlan is named
         * settings/bitratewlan.
         */
        public static class SettingsScreen extends TrackingObject {
            public TrackingObject bitrateWlan;
            public TrackingObject bitrateMobile;

            SettingsScreen(final String p) {
                super(p);
                bitrateWlan = new TrackingObject(p + "/bitratewlan");
                bitrateMobile = new TrackingObject(p + "/bitratemobile");
            }

            /**
             * Children go after the parent fields, bitrateWlan before bitrateMobile, matching the
             * Parcel constructor.
             */
            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                super.writeToParcel(dest, flags);
                dest.writeParcelable(this.bitrateWlan, flags);
                dest.writeParcelable(this.bitrateMobile, flags);
            }

            protected SettingsScreen(final Parcel in) {
                super(in);
                this.bitrateWlan = in.readParcelable(TrackingObject.class.getClassLoader());
                this.bitrateMobile = in.readParcelable(TrackingObject.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<SettingsScreen> CREATOR = new Parcelable.Creator<SettingsScreen>() {
                @Override
                public SettingsScreen createFromParcel(final Parcel source) {
                    return new SettingsScreen(source);
                }

                @Override
                public SettingsScreen[] newArray(final int size) {
                    return new SettingsScreen[size];
                }
            };
        }
    }

    /**
     * Event keys; none is disabled, and each is a plain TrackingObject with no children.
     */
    public static class Event {
        public static final TrackingObject AVOD = new TrackingObject("avod");
        public static final TrackingObject LIVE = new TrackingObject("live");
        public static final TrackingObject REPLAY = new TrackingObject("replay");
        public static final TrackingObject PVR = new TrackingObject("pvr");
        public static final TrackingObject TIMESHIFT = new TrackingObject("timeshift");
        public static final TrackingObject VOD_MOVIE = new TrackingObject("vodMovie");
        public static final TrackingObject LPVR = new TrackingObject("lpvr");
        public static final TrackingObject LPVR_TIMESHIFT = new TrackingObject("lpvrTimeshift");
        public static final TrackingObject CHROMECAST = new TrackingObject("chromecast");
        public static final TrackingObject EXO_PLAYER = new TrackingObject("exoPlayer");
        public static final TrackingObject SUBSCRIPTION_RETRIED = new TrackingObject("subscriptionRetried");
        /**
         * Same name as Feature.SET but a different object.
         */
        public static final TrackingObject SET = new TrackingObject("set");
        public static final TrackingObject UNSET = new TrackingObject("unset");
        public static final TrackingObject SET_SERIES = new TrackingObject("set_series");
        public static final TrackingObject UNSET_SERIES = new TrackingObject("unset_series");
        public static final TrackingObject START_CASTING = new TrackingObject("startCasting");

        public static final TrackingObject START = new TrackingObject("start");
        public static final TrackingObject SKIP = new TrackingObject("skip");
        public static final TrackingObject COMPLETE = new TrackingObject("complete");
        public static final TrackingObject IMPRESSION = new TrackingObject("impression");
        public static final TrackingObject SHOW = new TrackingObject("show");

        public static final TrackingObject CLICK_TAB = new TrackingObject("clickTab");

        public static final TrackingObject FILTER = new TrackingObject("filter");
        public static final TrackingObject SORT = new TrackingObject("sort");

        public static final TrackingObject SWITCH_TAB = new TrackingObject("switchTab");

        public static final TrackingObject OPEN = new TrackingObject("open");

        public static final TrackingObject LIVE_RECALL_PVR = new TrackingObject("live_recall_pvr");

        public static final TrackingObject DELETE_MULTIPLE_RECORDINGS = new TrackingObject("deleteMultipleRecordings");

        public static final TrackingObject LIST_TOGGLE = new TrackingObject("listToggle");

        public static final TrackingObject SELECT_ALL = new TrackingObject("select_all");
        public static final TrackingObject SELECT_FAVORITES = new TrackingObject("select_favorites");
        public static final TrackingObject SELECT_CATEGORY = new TrackingObject("select_category");

        public static final TrackingObject GUIDE_NAVIGATION = new TrackingObject("guideNavigation");

        public static final TrackingObject OPEN_MANAGE_FAVORITES = new TrackingObject("open_manageFavorites");

        /**
         * Built with create, which yields the same enabled key as the constructor used above.
         */
        public static final TrackingObject ADD_CHANNEL = TrackingObject.create("addChannel");
        public static final TrackingObject REMOVE_CHANNEL = TrackingObject.create("removeChannel");

        public static final TrackingObject CAST_CONNECT = TrackingObject.create("cast_connect");

        public static final TrackingObject VOD_EPISODE = TrackingObject.create("vodEpisode");
    }

    /**
     * Feature keys; like Event, all are plain TrackingObjects and all start enabled.
     */
    public static class Feature {
        public static final TrackingObject WATCH = new TrackingObject("watch");
        public static final TrackingObject SET = new TrackingObject("set");
        public static final TrackingObject REMOVE = new TrackingObject("remove");
        public static final TrackingObject ERROR = new TrackingObject("error");
        public static final TrackingObject ZAPI_ERROR = new TrackingObject("zapi_error");

        /**
         * Same name as Screen.RECORDINGS, but a separate object.
         */
        public static final TrackingObject RECORDINGS = new TrackingObject("recordings");
        public static final TrackingObject CASTING = new TrackingObject("casting");
        public static final TrackingObject OPEN_PAGE = new TrackingObject("openPage");

        public static final TrackingObject ADVERTISING = new TrackingObject("advertising");
        public static final TrackingObject TAB_NAVIGATION = new TrackingObject("tabNavigation");
        public static final TrackingObject TEASER_COLLECTIONS = new TrackingObject("teaserCollections");

        public static final TrackingObject SERIES_INFO = new TrackingObject("seriesInfo");
        public static final TrackingObject PROGRAM_INFO = new TrackingObject("programInfo");
        public static final TrackingObject AVOD_INFO = new TrackingObject("avodInfo");

        public static final TrackingObject VOICE_ASSISTANTS = new TrackingObject("voiceAssistants");

        public static final TrackingObject CHANNEL_SIDE_MENU = new TrackingObject("channelSideMenu");

        public static final TrackingObject MANAGE_FAVORITES = TrackingObject.create("manageFavorites");

        public static final TrackingObject VOD_SERIES_INFO = TrackingObject.create("vodSeriesInfo");
        public static final TrackingObject VOD_MOVIE_INFO = TrackingObject.create("vodMovieInfo");
    }

    /**
     * Plain enabled key with an empty name, so getName and toString both return an empty string.
     */
    public static final TrackingObject EMPTY = new TrackingObject("");
}
