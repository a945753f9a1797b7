/*
 * Keeps the channel content provider in step with channel lists fetched elsewhere. Each public
 * sync method turns model objects into ContentValues rows for a channels table and a qualities
 * table, compares them with the stored rows, and queues updates, deletes and inserts into one
 * ContentProviderOperation batch. A quality row is tied to its channel through channel_id, which
 * holds the channel cid. Quality rows whose availability is PVR-only mark channels that
 * syncChannelGroups keeps even when they are absent from the fetched groups, while
 * insertPvrOnlyChannels reconciles that same set against its own list. Batch failures are logged
 * rather than thrown, and observers of the combined channels-with-qualities URI are notified only
 * after a batch applies.
 */
package app.content;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lanvonex.core.model.Availability;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.ChannelGroup;
import com.lanvonex.core.model.Quality;
import com.lanvonex.core.model.StreamType;

import d.e.coroutines.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * Contains the logic to match/update channels.
 */
public class ChannelSync {
    private static final String TAG = "s";

    private static final String[] CID_PROJECTION = new String[]{"cid"};
    private static final String[] CID_FAVORITE_PROJECTION = new String[]{"cid", "favorite"};
    private static final String[] CHANNEL_ID_PROJECTION = new String[]{"channel_id"};

    /**
     * Both selections compare availability with the serialized PVR_ONLY value. PVR_ONLY_SELECTION
     * finds the quality rows that mark PVR-only channels, and NOT_PVR_ONLY_SELECTION picks every
     * other quality row for bulk deletion.
     */
    private static final String PVR_ONLY_SELECTION = "availability = '" + Availability.PVR_ONLY.serialized + "'";
    private static final String NOT_PVR_ONLY_SELECTION = "availability != '" + Availability.PVR_ONLY.serialized + "'";

    /**
     * recording is stored as 1 or 0, and the group name comes from the caller, which passes an
     * empty string for PVR-only channels.
     */
    private static ContentValues buildChannelValues(String groupName, Channel channel) {
        ContentValues values = new ContentValues();
        values.put("cid", channel.getCid());
        values.put("group_name", groupName);
        values.put("title", channel.getTitle());
        values.put("recording", channel.isRecordingAvailable() ? 1 : 0);
        values.put("number", channel.getNumber());
        return values;
    }

    /**
     * Rows are keyed by the owning channel's cid. Stream types are stored as JSON array text
     * holding each serialized value in list order, and drm_required is stored as 1 or 0.
     */
    private static ContentValues buildQualityValues(String channelId, Quality quality) {
        ContentValues values = new ContentValues();

        JSONArray streamArray = new JSONArray();
        for (StreamType streamType : quality.getStreamTypeList()) {
            streamArray.put(streamType.serialized);
        }

        values.put("channel_id", channelId);
        values.put("level", quality.getLevel().serialized);
        values.put("stream_types", streamArray.toString());
        values.put("title", quality.getTitle());
        values.put("availability", quality.getAvailability().serialized);
        values.put("logo_token", quality.getLogoToken());
        values.put("drm_required", quality.isDrmRequired() ? 1 : 0);

        return values;
    }

    /**
     * Both selection arguments are null, so every row at the channels URI is deleted before
     * observers are notified.
     */
    public static void clearChannels(Context context) {
        context.getContentResolver().delete(ProviderContract.ChannelsContract.contentUri, null, null);
        notifyChannelsChanged(context);
    }

    /**
     * Deletes every row at the qualities URI, whatever its availability, then notifies observers.
     */
    public static void clearPvrOnlyChannels(Context context) {
        context.getContentResolver().delete(ProviderContract.QualitiesContract.contentUri, null, null);
        notifyChannelsChanged(context);
    }

    /**
     * A stored channel whose cid is given is updated and gets its qualities reinserted. One that
     * only has PVR-only qualities is kept unchanged, and any other is deleted. Given cids not yet
     * stored are inserted. Example: given A and B, with A, C and D stored and D having a PVR-only
     * quality row, the batch updates A, deletes C, leaves D and inserts B, each given channel with
     * its quality rows.
     */
    public static void syncChannelGroups(Context context, List<ChannelGroup> channelGroupList) {
        final Map<String, ArrayList<ContentValues>> channelPvrValuesMap = new HashMap<>();
        final Map<String, ContentValues> channelValues = new HashMap<>();
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Set<String> pvrOnlyChannelIds = new HashSet<>();

        for (ChannelGroup group : channelGroupList) {
            for (Channel channel : group.getChannelList()) {
                // The list is stored even when empty, so a later lookup by a given cid never
                // returns null.
                ArrayList<ContentValues> channelPvrQualities = new ArrayList<>(channel.getQualityList().size());

                for (Quality q : channel.getQualityList()) {
                    channelPvrQualities.add(buildQualityValues(channel.getCid(), q));
                }

                ContentValues value = buildChannelValues(group.getName(), channel);

                // Both maps are keyed by cid, so if a cid appears in several groups, the later
                // group's row and qualities replace the earlier ones.
                channelValues.put(channel.getCid(), value);
                channelPvrValuesMap.put(channel.getCid(), channelPvrQualities);
            }
        }

        // This delete is queued first so that every non-PVR-only quality row is removed before the
        // fresh quality inserts below; queued later, it would wipe those inserts. PVR-only quality
        // rows survive it, and withYieldAllowed marks it as a point where the provider may yield
        // its transaction.
        operations.add(ContentProviderOperation
                .newDelete(ProviderContract.QualitiesContract.contentUri)
                .withSelection(NOT_PVR_ONLY_SELECTION, null)
                .withYieldAllowed(true).build());

        // The PVR-only rows are read now, outside the batch, to learn which channel ids must be
        // kept. The set drops repeats when one channel has several such rows.
        Cursor pvrChannelsCursor = context.getContentResolver().query(
                ProviderContract.QualitiesContract.contentUri, CHANNEL_ID_PROJECTION,
                PVR_ONLY_SELECTION, null, null);
        if (pvrChannelsCursor != null) {
            if (pvrChannelsCursor.moveToFirst()) {
                do {
                    String channelId = pvrChannelsCursor.getString(pvrChannelsCursor.getColumnIndexOrThrow("channel_id"));
                    pvrOnlyChannelIds.add(channelId);
                } while (pvrChannelsCursor.moveToNext());
            }
            pvrChannelsCursor.close();
        }

        // compare the given channels with the ones existing in content provider
        // and update, delete, add accordingly
        Cursor existingChannelsCursor = context.getContentResolver().query(ProviderContract.ChannelsContract.contentUri, CID_PROJECTION, null, null, null);
        if (existingChannelsCursor != null) {
            if (existingChannelsCursor.moveToFirst()) {
                do {
                    String dbChannelCid = existingChannelsCursor.getString(existingChannelsCursor.getColumnIndexOrThrow("cid"));
                    // A stored cid that is found only in pvrOnlyChannelIds gets no operation, so
                    // its channel row stays as it is.
                    if (channelValues.containsKey(dbChannelCid) || pvrOnlyChannelIds.contains(dbChannelCid)) {
                        // db channel matches a given channel
                        if (channelValues.containsKey(dbChannelCid)) {
                            operations.add(ContentProviderOperation
                                    .newUpdate(ProviderContract.ChannelsContract.contentUri)
                                    .withSelection("cid = ?", new String[]{dbChannelCid})
                                    .withValues(channelValues.get(dbChannelCid))
                                    .build());

                            for (ContentValues values : channelPvrValuesMap.get(dbChannelCid)) {
                                operations.add(ContentProviderOperation
                                        .newInsert(ProviderContract.QualitiesContract.contentUri)
                                        .withValues(values)
                                        .build());
                            }
                        }
                    } else {
                        // db channel is neither given nor pvr only anymore, need to delete it
                        operations.add(ContentProviderOperation
                                .newDelete(ProviderContract.ChannelsContract.contentUri)
                                .withSelection("cid = ?", new String[]{dbChannelCid})
                                .build());
                    }
                    // Removing each stored cid leaves channelValues holding only cids that have no
                    // row yet. Removing an absent key does nothing.
                    channelValues.remove(dbChannelCid);

                } while (existingChannelsCursor.moveToNext());
            }

            existingChannelsCursor.close();
        }

        // at this point all the values remaining are new channels, add them to the database
        for (ContentValues values : channelValues.values()) {
            operations.add(ContentProviderOperation
                    .newInsert(ProviderContract.ChannelsContract.contentUri)
                    .withValues(values)
                    .build());

            // The cid read back from the row values is the same key used to fill
            // channelPvrValuesMap, so this lookup finds the channel's quality list.
            for (ContentValues qualityValues : channelPvrValuesMap.get(values.getAsString("cid"))) {
                operations.add(ContentProviderOperation
                        .newInsert(ProviderContract.QualitiesContract.contentUri)
                        .withValues(qualityValues)
                        .build());
            }
        }

        // execute the insert,updates,deletes
        try {
            // All queued operations go to the channel provider authority in one applyBatch call.
            // On any exception the message is logged and the change notification is skipped.
            context.getContentResolver().applyBatch("net.appmodule.osnatelTV.provider.channel", operations);
            notifyChannelsChanged(context);
        } catch (Exception e) {
            Logger.d(TAG, "Exception while channels delete/update: " + e.getMessage());
        }
    }

    /**
     * The given list replaces the set of channels that have PVR-only quality rows. A null or empty
     * list returns at once and changes nothing. Example: with P and Q stored as PVR-only and Q and
     * R given, P is deleted, Q is updated with its qualities reinserted, and R is inserted with
     * its qualities.
     */
    public static void insertPvrOnlyChannels(Context context, List<Channel> channelList) {
        if (channelList == null || channelList.isEmpty()) {
            return;
        }

        final Map<String, ArrayList<ContentValues>> channelPvrValuesMap = new HashMap<>();
        final Map<String, ContentValues> channelValues = new HashMap<>();
        final ArrayList<String> pvrOnlyChannelIds = new ArrayList<>();
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (Channel channel : channelList) {
            ArrayList<ContentValues> channelPvrQualities = new ArrayList<>(channel.getQualityList().size());

            for (Quality q : channel.getQualityList()) {
                channelPvrQualities.add(buildQualityValues(channel.getCid(), q));
            }

            ContentValues value = buildChannelValues("", channel);

            channelValues.put(channel.getCid(), value);
            // This list holds the ids still to insert. Each id found locally is removed below, so
            // it ends up holding only new channels.
            pvrOnlyChannelIds.add(channel.getCid());
            channelPvrValuesMap.put(channel.getCid(), channelPvrQualities);
        }

        // go over local pvrOnly channels
        for (String pvrOnlyChannelId : queryPvrOnlyChannelIds(context)) {
            if (!channelValues.containsKey(pvrOnlyChannelId)) {
                operations.add(ContentProviderOperation
                        .newDelete(ProviderContract.ChannelsContract.contentUri)
                        .withSelection("cid = ?", new String[]{pvrOnlyChannelId})
                        .build());
            } else {
                operations.add(ContentProviderOperation
                        .newUpdate(ProviderContract.ChannelsContract.contentUri)
                        .withSelection("cid = ?", new String[]{pvrOnlyChannelId})
                        .withValues(channelValues.get(pvrOnlyChannelId))
                        .build());

                for (ContentValues values : channelPvrValuesMap.get(pvrOnlyChannelId)) {
                    operations.add(ContentProviderOperation
                            .newInsert(ProviderContract.QualitiesContract.contentUri)
                            .withValues(values)
                            .build());
                }
            }
            // ArrayList.remove(Object) drops the first matching entry and does nothing for a local
            // id that was not given.
            pvrOnlyChannelIds.remove(pvrOnlyChannelId);
        }

        // at this point all the values remaining are new channels, add them to the dataabse
        for (String pvrOnlyChannelId : pvrOnlyChannelIds) {
            ContentValues contentValues = channelValues.get(pvrOnlyChannelId);
            operations.add(ContentProviderOperation
                    .newInsert(ProviderContract.ChannelsContract.contentUri)
                    .withValues(contentValues)
                    .build());

            for (ContentValues qualityValues : channelPvrValuesMap.get(contentValues.getAsString("cid"))) {
                operations.add(ContentProviderOperation
                        .newInsert(ProviderContract.QualitiesContract.contentUri)
                        .withValues(qualityValues)
                        .build());
            }
        }

        // execute the insert,updates,deletes
        try {
            // applyBatch returns one result per operation, so the logged count equals the number
            // of queued operations.
            ContentProviderResult[] providerResults = context.getContentResolver().applyBatch("net.appmodule.osnatelTV.provider.channel", operations);
            Logger.d(TAG, "insertPvrOnlyChannels operations done: " + providerResults.length);
            notifyChannelsChanged(context);
        } catch (Exception e) {
            Logger.d(TAG, "Exception while pvr only channels delete/update: " + e.getMessage());
        }
    }

    /**
     * favorite holds a channel's position in cids, and -1 marks a non-favorite. cids must not be
     * null, and an empty list resets every favorite to -1. Example: for cids [X, Y], with X stored
     * at 1 and Z at 0, X becomes 0, Z becomes -1 and Y becomes 1.
     */
    public static void updateFavorites(Context context, List<String> cids) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Set<String> favCidSet = new HashSet<>(cids.size());
        favCidSet.addAll(cids);

        // Only current favorites are read. Listed cids that are not current favorites are reached
        // through the ids left in favCidSet.
        final Cursor channels = context.getContentResolver().query(ProviderContract.ChannelsContract.contentUri, CID_FAVORITE_PROJECTION, "favorite != -1", null, null);
        if (channels != null) {
            if (channels.moveToFirst()) {
                do {
                    final String cid = channels.getString(channels.getColumnIndexOrThrow("cid"));
                    final int favoriteValue = channels.getInt(channels.getColumnIndexOrThrow("favorite"));

                    if (!favCidSet.contains(cid)) {
                        operations.add(ContentProviderOperation
                                .newUpdate(ProviderContract.ChannelsContract.contentUri)
                                .withSelection("cid = ?", new String[]{cid})
                                .withValue("favorite", -1)
                                .build());
                    } else {
                        // indexOf returns the first position, so a cid listed twice takes its
                        // earlier index. A row already at that index gets no operation.
                        final int newIndex = cids.indexOf(cid);
                        if (favoriteValue != newIndex) {
                            operations.add(ContentProviderOperation
                                    .newUpdate(ProviderContract.ChannelsContract.contentUri)
                                    .withSelection("cid = ?", new String[]{cid})
                                    .withValue("favorite", newIndex)
                                    .build());
                        }
                    }

                    favCidSet.remove(cid);
                } while (channels.moveToNext());
            }

            channels.close();
        }

        // An update by a cid with no stored row matches nothing, so unknown cids leave the table
        // unchanged.
        for (String newFav : favCidSet) {
            operations.add(ContentProviderOperation
                    .newUpdate(ProviderContract.ChannelsContract.contentUri)
                    .withSelection("cid = ?", new String[]{newFav})
                    .withValue("favorite", cids.indexOf(newFav))
                    .build());
        }

        try {
            context.getContentResolver().applyBatch("net.appmodule.osnatelTV.provider.channel", operations);
            notifyChannelsChanged(context);
        } catch (Exception e) {
            Logger.d(TAG, "Exception while favorites updating: " + e.getMessage());
        }
    }

    /**
     * Each write path calls this only after its write succeeds, and targets the combined
     * channels-with-qualities URI rather than either table's own URI.
     */
    private static void notifyChannelsChanged(Context context) {
        context.getContentResolver().notifyChange(ProviderContract.ChannelsWithQualitiesContract.contentUri, null);
    }

    /**
     * Returns the distinct channel ids of PVR-only quality rows in query order. contains is a
     * linear scan, so the cost grows with the square of the row count. getCount is checked first
     * so that the do-while never reads from an empty cursor.
     */
    private static ArrayList<String> queryPvrOnlyChannelIds(Context context) {
        final Cursor pvrOnlyChannels = context.getContentResolver().query(ProviderContract.QualitiesContract.contentUri, CHANNEL_ID_PROJECTION, PVR_ONLY_SELECTION, null, null);

        final ArrayList<String> pvrOnlyChannelIds = new ArrayList<>();

        if (pvrOnlyChannels != null) {
            if (pvrOnlyChannels.getCount() > 0) {
                pvrOnlyChannels.moveToFirst();
                do {
                    final String channelId = pvrOnlyChannels.getString(pvrOnlyChannels.getColumnIndexOrThrow("channel_id"));
                    if (!pvrOnlyChannelIds.contains(channelId)) {
                        pvrOnlyChannelIds.add(channelId);
                    }
                } while (pvrOnlyChannels.moveToNext());
            }

            pvrOnlyChannels.close();
        }

        return pvrOnlyChannelIds;
    }
}
