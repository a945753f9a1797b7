/*
 * Holds the content URIs of a channel content provider and the column projection for its view of
 * channels joined with qualities.
 */
package app.content;

import android.content.ContentValues;
import android.net.Uri;

public class ProviderContract {
    /**
     * Columns are table-qualified for the join; the channel title is aliased as channel_title so
     * it stays distinct from qualities.title in the cursor.
     */
    public static final String[] projectionColumns = {"channels._id", "channels.cid", "channels.group_name", "channels.title as channel_title", "channels.recording", "channels.favorite", "channels.number", "qualities.channel_id", "qualities.level", "qualities.stream_types", "qualities.title", "qualities.availability", "qualities.logo_token", "qualities.drm_required"};

    public static class QualitiesContract {
        public static final Uri contentUri = Uri.parse("content://net.appmodule.osnatelTV.provider.channel/qualities");

        /**
         * Ignores the values and returns only the joined view's URI, so a change to qualities
         * notifies the observers of that view.
         */
        public static Uri[] getNotifyUris(ContentValues values) {
            return new Uri[]{ChannelsWithQualitiesContract.contentUri};
        }
    }

    public static class ChannelsWithQualitiesContract {
        public static final Uri contentUri = Uri.parse("content://net.appmodule.osnatelTV.provider.channel/channels_with_qualities");
    }

    public static class ChannelsContract {
        public static final Uri contentUri = Uri.parse("content://net.appmodule.osnatelTV.provider.channel/channels");
    }
}
