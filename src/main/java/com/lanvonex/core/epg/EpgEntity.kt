/*
 * Defines the Room row in epg_table for one program airing on one channel. The mapper builds the
 * id from the show id and the cid, so one show on two channels yields two rows, and the DAO looks
 * rows up by show_id plus cid. start and end hold epoch milliseconds and drive the DAO's
 * time-window queries and cleanup. Equality, hashing and the string form are written by hand over
 * all thirty columns to give value semantics, and the three must be kept in step when a column
 * changes.
 */
package com.lanvonex.core.epg

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanvonex.core.model.programinfo.CastPerson
import com.lanvonex.core.model.programinfo.ConnectedContent
import com.lanvonex.core.model.programinfo.CrewPerson

/**
 * Room can persist the List-typed columns only through type converters registered on the database.
 * title, description, country, credits, imageToken, fsk, episode and season are the only nullable
 * columns.
 */
@Entity(tableName = "epg_table")
internal class EpgEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "show_id")
    val showId: Long,

    @ColumnInfo(name = "title")
    val title: String?,

    @ColumnInfo(name = "episode_title")
    val episodeTitle: String,

    @ColumnInfo(name = "cid")
    val cid: String,

    @ColumnInfo(name = "category_list")
    val categoryList: List<String>,

    @ColumnInfo(name = "category_ids")
    val categoryIds: List<Int>,

    @ColumnInfo(name = "start")
    val start: Long,

    @ColumnInfo(name = "end")
    val end: Long,

    @ColumnInfo(name = "description")
    val description: String?,

    @ColumnInfo(name = "year")
    val year: Int,

    @ColumnInfo(name = "country")
    val country: String?,

    @ColumnInfo(name = "credits")
    val credits: String?,

    @ColumnInfo(name = "is_blackout")
    val isBlackout: Boolean,

    @ColumnInfo(name = "image_token")
    val imageToken: String?,

    @ColumnInfo(name = "genres")
    val genresList: List<String>,

    @ColumnInfo(name = "is_series_recording_eligible")
    val isSeriesRecordingEligible: Boolean,

    @ColumnInfo(name = "is_recording_eligible")
    val isRecordingEligible: Boolean,

    @ColumnInfo(name = "series_id")
    val seriesId: Int,

    @ColumnInfo(name = "fsk")
    val fsk: String?,

    @ColumnInfo(name = "episode")
    val episode: Int?,

    @ColumnInfo(name = "season")
    val season: Int?,

    @ColumnInfo(name = "hide_unless_recording")
    val hideUnlessRecording: Boolean,

    @ColumnInfo(name = "continue_watching")
    val continueWatching: Boolean,

    @ColumnInfo(name = "cast")
    val cast: List<@kotlin.jvm.JvmSuppressWildcards CastPerson>,

    @ColumnInfo(name = "crew")
    val crew: List<@kotlin.jvm.JvmSuppressWildcards CrewPerson>,

    @ColumnInfo(name = "replay_until")
    val replayUntilInMillis: Long,

    @ColumnInfo(name = "recording_until")
    val recordingUntilInMillis: Long,

    @ColumnInfo(name = "youth_protection_required")
    val youthProtectionRequired: Boolean,

    @ColumnInfo(name = "connected_content")
    val connectedContent: List<@kotlin.jvm.JvmSuppressWildcards ConnectedContent>
) {
    // Compares all thirty columns. The List columns compare element by element, so equality of
    // cast, crew and connectedContent depends on the equals of CastPerson, CrewPerson and
    // ConnectedContent.
    override fun equals(other: Any?): Boolean {
        // The identity check skips the thirty comparisons when an entity is compared with itself.
        if (this === other) return true
        // Kotlin classes are final by default, so only EpgEntity instances reach the field
        // comparison.
        if (other !is EpgEntity) return false

        // Nullable columns use Kotlin's ==, which treats two nulls as equal and a null against a
        // value as unequal.
        return this.id == other.id &&
                this.showId == other.showId &&
                this.title == other.title &&
                this.episodeTitle == other.episodeTitle &&
                this.cid == other.cid &&
                this.categoryList == other.categoryList &&
                this.categoryIds == other.categoryIds &&
                this.start == other.start &&
                this.end == other.end &&
                this.description == other.description &&
                this.year == other.year &&
                this.country == other.country &&
                this.credits == other.credits &&
                this.isBlackout == other.isBlackout &&
                this.imageToken == other.imageToken &&
                this.genresList == other.genresList &&
                this.isSeriesRecordingEligible == other.isSeriesRecordingEligible &&
                this.isRecordingEligible == other.isRecordingEligible &&
                this.seriesId == other.seriesId &&
                this.fsk == other.fsk &&
                this.episode == other.episode &&
                this.season == other.season &&
                this.hideUnlessRecording == other.hideUnlessRecording &&
                this.continueWatching == other.continueWatching &&
                this.cast == other.cast &&
                this.crew == other.crew &&
                this.replayUntilInMillis == other.replayUntilInMillis &&
                this.recordingUntilInMillis == other.recordingUntilInMillis &&
                this.youthProtectionRequired == other.youthProtectionRequired &&
                this.connectedContent == other.connectedContent
    }

    // Folds every column that equals compares into a hash with multiplier 31, so equal entities
    // hash alike, as hash-based sets and maps require. A new column must be added to both methods.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + showId.hashCode()
        // On a nullable String, hashCode is the Kotlin extension that yields 0 for null, so a null
        // title contributes 0, as a null episode or season does below.
        result = 31 * result + title.hashCode()
        result = 31 * result + episodeTitle.hashCode()
        result = 31 * result + cid.hashCode()
        result = 31 * result + categoryList.hashCode()
        result = 31 * result + categoryIds.hashCode()
        // Long.hashCode folds the high and low 32 bits together, so millisecond timestamps beyond
        // Int range still spread.
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + description.hashCode()
        // Int columns are added directly as their own hash.
        result = 31 * result + year
        result = 31 * result + country.hashCode()
        result = 31 * result + credits.hashCode()
        // Booleans contribute 1 or 0.
        result = 31 * result + (if (isBlackout) 1 else 0)
        result = 31 * result + imageToken.hashCode()
        result = 31 * result + genresList.hashCode()
        result = 31 * result + (if (isSeriesRecordingEligible) 1 else 0)
        result = 31 * result + (if (isRecordingEligible) 1 else 0)
        result = 31 * result + seriesId
        result = 31 * result + fsk.hashCode()
        // Nullable Ints map null to 0 explicitly. A season of 0 and a null season give the same
        // contribution, which is allowed because equals still tells them apart.
        result = 31 * result + (episode?.hashCode() ?: 0)
        result = 31 * result + (season?.hashCode() ?: 0)
        result = 31 * result + (if (hideUnlessRecording) 1 else 0)
        result = 31 * result + (if (continueWatching) 1 else 0)
        result = 31 * result + cast.hashCode()
        result = 31 * result + crew.hashCode()
        result = 31 * result + replayUntilInMillis.hashCode()
        result = 31 * result + recordingUntilInMillis.hashCode()
        result = 31 * result + (if (youthProtectionRequired) 1 else 0)
        result = 31 * result + connectedContent.hashCode()
        return result
    }

    // Lists every column in declaration order as name=value pairs. Null columns print as null, and
    // lists use their own toString, so cast and crew appear through their elements' toString.
    override fun toString(): String {
        return buildString {
            append("EpgEntity(")
            append("id=").append(id).append(", ")
            append("showId=").append(showId).append(", ")
            append("title=").append(title).append(", ")
            append("episodeTitle=").append(episodeTitle).append(", ")
            append("cid=").append(cid).append(", ")
            append("categoryList=").append(categoryList).append(", ")
            append("categoryIds=").append(categoryIds).append(", ")
            append("start=").append(start).append(", ")
            append("end=").append(end).append(", ")
            // Description and credits are printed in full, so log lines built from this string can
            // be long.
            append("description=").append(description).append(", ")
            append("year=").append(year).append(", ")
            append("country=").append(country).append(", ")
            append("credits=").append(credits).append(", ")
            append("isBlackout=").append(isBlackout).append(", ")
            append("imageToken=").append(imageToken).append(", ")
            append("genresList=").append(genresList).append(", ")
            append("isSeriesRecordingEligible=").append(isSeriesRecordingEligible).append(", ")
            append("isRecordingEligible=").append(isRecordingEligible).append(", ")
            append("seriesId=").append(seriesId).append(", ")
            append("fsk=").append(fsk).append(", ")
            append("episode=").append(episode).append(", ")
            append("season=").append(season).append(", ")
            append("hideUnlessRecording=").append(hideUnlessRecording).append(", ")
            append("continueWatching=").append(continueWatching).append(", ")
            append("cast=").append(cast).append(", ")
            append("crew=").append(crew).append(", ")
            append("replayUntilInMillis=").append(replayUntilInMillis).append(", ")
            append("recordingUntilInMillis=").append(recordingUntilInMillis).append(", ")
            append("youthProtectionRequired=").append(youthProtectionRequired).append(", ")
            // The last pair has no trailing separator before the closing parenthesis.
            append("connectedContent=").append(connectedContent)
            append(")")
        }
    }
}
