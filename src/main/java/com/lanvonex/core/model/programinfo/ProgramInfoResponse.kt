/*
 * Holds one program entry as Gson reads it from JSON under short keys, turns it into a ProgramInfo
 * for the rest of the app, and carries it across a Parcel. Parcel data flows out through
 * writeToParcel and back through Creator.createFromParcel, so the two must stay in lockstep, with
 * the same fields in the same order and of the same types. Nullable numbers and booleans go out as
 * a 1/0 presence flag, followed by the value only when it is present. The companion's CREATOR
 * exposes the nested Creator to the Android Parcel machinery.
 */
package com.lanvonex.core.model.programinfo

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.CreditsInfoJson
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.util.millisBetween

/**
 * The Parcelable CREATOR is declared by hand in the companion object below and is backed by the
 * nested Creator class.
 */
@SuppressLint("ParcelCreator")
data class ProgramInfoResponse(

        @SerializedName("id")
        val programId: Long,

        @SerializedName("t")
        val title: String?,

        @SerializedName("et")
        val episodeTitle: String?,

        @SerializedName("s")
        val startInSeconds: Long,

        @SerializedName("e")
        val endInSeconds: Long,

        @SerializedName("i_t")
        val imageToken: String?,

        @SerializedName("cid")
        val cid: String,

        @SerializedName("d")
        val description: String?,

        @SerializedName("bo")
        val isBlackout: Boolean,

        @SerializedName("c")
        val categoryList: List<String>,

        @SerializedName("c_ids")
        val categoryIds: List<Int>,

        @SerializedName("year")
        val productionYear: Int,

        @SerializedName("country")
        val productionCountryCode: String?,

        @SerializedName("g")
        val genresList: ArrayList<String>,

        @SerializedName("cr")
        val credits: CreditsInfoJson?,

        @SerializedName("ts_id")
        val seriesId: Int,

        @SerializedName("ser_e")
        val isSeriesRecordingEligible: Boolean,

        @SerializedName("r_e")
        val isRecordingEligible: Boolean,

        @SerializedName("yp_r")
        val fsk: String?,

        @SerializedName("e_no")
        val episode: Int?,

        @SerializedName("s_no")
        val season: Int?,

        @SerializedName("hide_unless_recording")
        var hideUnlessRecording: Boolean = false,

        @SerializedName("cw")
        var continueWatching: Boolean = false,

        @SerializedName("cast")
        val cast: ArrayList<CastPerson>,

        @SerializedName("crew")
        val crew: ArrayList<CrewPerson>,

        @SerializedName("ry_u")
        val replayUntilInSeconds: Long?,

        @SerializedName("rg_u")
        val recordingUntilInSeconds: Long?,

        @SerializedName("yp_req")
        val youthProtectionRequired: Boolean?,

        @SerializedName("cc")
        val connectedContents: List<ConnectedContent>?

) : Parcelable {

    // Arguments are positional and follow ProgramInfo's constructor order, not this class's field
    // order: imageToken comes after description, for instance. Times are scaled from seconds to
    // milliseconds, so s=3600 and e=5400 become 3_600_000 and 5_400_000, and millisBetween
    // receives those same millisecond values. An absent replay or recording limit becomes -1L, a
    // null youthProtectionRequired becomes false, and a null connectedContents becomes an empty
    // list.
    fun toProgramInfo(): ProgramInfo = ProgramInfo(
            programId,
            title,
            episodeTitle,
            startInSeconds * 1000,
            endInSeconds * 1000,
            cid,
            categoryList,
            categoryIds,
            isBlackout,
            description,
            imageToken,
            productionYear,
            productionCountryCode,
            credits,
            genresList,
            seriesId,
            isSeriesRecordingEligible,
            isRecordingEligible,
            fsk,
            episode,
            season,
            hideUnlessRecording,
            continueWatching,
            millisBetween(startInSeconds * 1000, endInSeconds * 1000),
            cast,
            crew,
            replayUntilInSeconds?.times(1000) ?: -1L,
            recordingUntilInSeconds?.times(1000) ?: -1L,
            youthProtectionRequired ?: false,
            connectedContents.orEmpty()
    )

    override fun describeContents() = 0

    // Each write here has a matching read, in the same position, in Creator.createFromParcel.
    // Adding, removing or reordering a field means changing both places, or every later field is
    // read from the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(programId)
        dest.writeString(title)
        dest.writeString(episodeTitle)
        dest.writeLong(startInSeconds)
        dest.writeLong(endInSeconds)
        dest.writeString(imageToken)
        dest.writeString(cid)
        dest.writeString(description)
        // Booleans go out as an int 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isBlackout) 1 else 0)
        dest.writeStringList(categoryList)
        // The id list is written as a count followed by each int, and the reader sizes its loop
        // from that count.
        dest.writeInt(categoryIds.size)
        categoryIds.forEach { dest.writeInt(it) }
        dest.writeInt(productionYear)
        dest.writeString(productionCountryCode)
        dest.writeInt(genresList.size)
        genresList.forEach { dest.writeString(it) }
        // writeParcelable also records the class name, which the reader resolves through
        // ProgramInfoResponse's class loader.
        dest.writeParcelable(credits, flags)
        dest.writeInt(seriesId)
        dest.writeInt(if (isSeriesRecordingEligible) 1 else 0)
        dest.writeInt(if (isRecordingEligible) 1 else 0)
        dest.writeString(fsk)
        // Presence flag pattern: episode = 5 writes 1 then 5, while null writes only 0, so the
        // reader must check the flag before reading a value.
        if (episode != null) {
            dest.writeInt(1)
            dest.writeInt(episode)
        } else {
            dest.writeInt(0)
        }
        if (season != null) {
            dest.writeInt(1)
            dest.writeInt(season)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (hideUnlessRecording) 1 else 0)
        dest.writeInt(if (continueWatching) 1 else 0)
        dest.writeInt(cast.size)
        // Each person writes its fields directly, with no class-name header, so the reader has to
        // call CastPerson's creator itself instead of readParcelable. The same holds for crew.
        cast.forEach { it.writeToParcel(dest, 0) }
        dest.writeInt(crew.size)
        crew.forEach { it.writeToParcel(dest, 0) }
        if (replayUntilInSeconds != null) {
            dest.writeInt(1)
            dest.writeLong(replayUntilInSeconds)
        } else {
            dest.writeInt(0)
        }
        if (recordingUntilInSeconds != null) {
            dest.writeInt(1)
            dest.writeLong(recordingUntilInSeconds)
        } else {
            dest.writeInt(0)
        }
        // Three states are kept apart here: null writes 0, true writes 1,1 and false writes 1,0.
        if (youthProtectionRequired != null) {
            dest.writeInt(1)
            dest.writeInt(if (youthProtectionRequired) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        // A null list is written as a lone 0 and an empty list as 1,0, so the Parcel round trip
        // keeps null apart from empty even though toProgramInfo treats both alike.
        if (connectedContents != null) {
            dest.writeInt(1)
            dest.writeInt(connectedContents.size)
            connectedContents.forEach { dest.writeParcelable(it, flags) }
        } else {
            dest.writeInt(0)
        }
    }

    // Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them.
    class Creator : Parcelable.Creator<ProgramInfoResponse> {
        override fun createFromParcel(source: Parcel): ProgramInfoResponse {
            val programId = source.readLong()
            val title = source.readString()
            val episodeTitle = source.readString()
            val startTimeInSeconds = source.readLong()
            val endTimeInSeconds = source.readLong()
            val imageToken = source.readString()
            val cid = source.readString()
            val description = source.readString()
            val isBlackout = source.readInt() != 0
            val categoryList = source.createStringArrayList()
            val listSize = source.readInt()
            // The count read just before gives the initial capacity and the loop bound. A count of
            // 0 yields an empty list.
            val categoryIds = ArrayList<Int>(listSize)
            for (i in 0 until listSize) {
                categoryIds.add(source.readInt())
            }
            val productionYear = source.readInt()
            val countryCode = source.readString()
            val genresListSize = source.readInt()
            val genreslist = ArrayList<String>(genresListSize)
            for (i in 0 until genresListSize) {
                genreslist.add(source.readString())
            }
            val creditsInfo = source.readParcelable<CreditsInfoJson>(ProgramInfoResponse::class.java.classLoader)
            val seriesId = source.readInt()
            val isSeriesRecordingEligible = source.readInt() != 0
            val isRecordingEligible = source.readInt() != 0
            val fsk = source.readString()
            // The flag int is read first, and the value int is read only when the flag is
            // non-zero, mirroring the write side.
            val episode: Int? = if (source.readInt() != 0) source.readInt() else null
            val season: Int? = if (source.readInt() != 0) source.readInt() else null
            val hideUnlessRecording = source.readInt() != 0
            val continueWatching = source.readInt() != 0
            val castSize = source.readInt()
            val castList = ArrayList<CastPerson>(castSize)
            for (i in 0 until castSize) {
                // parcelableCreator from kotlinx.parcelize returns CastPerson's creator, which
                // reads the header-less data written by it.writeToParcel.
                castList.add(kotlinx.parcelize.parcelableCreator<CastPerson>().createFromParcel(source))
            }
            val crewSize = source.readInt()
            val crewList = ArrayList<CrewPerson>(crewSize)
            for (i in 0 until crewSize) {
                crewList.add(kotlinx.parcelize.parcelableCreator<CrewPerson>().createFromParcel(source))
            }
            val replayUntil: Long? = if (source.readInt() != 0) source.readLong() else null
            val recordingUntil: Long? = if (source.readInt() != 0) source.readLong() else null
            // The first readInt is the presence flag and the second is the boolean itself, so 1,0
            // becomes false and a lone 0 becomes null.
            val youthProtectionRequired: Boolean? = if (source.readInt() != 0) source.readInt() != 0 else null
            // When the flag is set, the size is read and then that many parcelables, each through
            // readParcelable with this class's loader.
            val connectedContentsList: List<ConnectedContent>? = if (source.readInt() != 0) {
                val size = source.readInt()
                ArrayList<ConnectedContent>(size).apply {
                    repeat(size) {
                        add(source.readParcelable(ProgramInfoResponse::class.java.classLoader))
                    }
                }
            } else {
                null
            }
            // Arguments follow the primary constructor order; hideUnlessRecording and
            // continueWatching are passed explicitly, so their defaults are not used.
            return ProgramInfoResponse(
                    programId,
                    title,
                    episodeTitle,
                    startTimeInSeconds,
                    endTimeInSeconds,
                    imageToken,
                    cid,
                    description,
                    isBlackout,
                    categoryList,
                    categoryIds,
                    productionYear,
                    countryCode,
                    genreslist,
                    creditsInfo,
                    seriesId,
                    isSeriesRecordingEligible,
                    isRecordingEligible,
                    fsk,
                    episode,
                    season,
                    hideUnlessRecording,
                    continueWatching,
                    castList,
                    crewList,
                    replayUntil,
                    recordingUntil,
                    youthProtectionRequired,
                    connectedContentsList
            )
        }

        /**
         * Supplies a typed array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<ProgramInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramInfoResponse> = Creator()
    }
}
