/*
 * Converts list, enum and nested-object values to and from storable column values. Lists are
 * stored as Gson JSON text, and enums as their serialized string or integer codes. Null input is
 * handled per method: some methods give an empty list, some give null, and the enum writers store
 * a fallback code.
 */
package com.lanvonex.core.room

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodQuality
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.programinfo.CastPerson
import com.lanvonex.core.model.programinfo.ConnectedContent
import com.lanvonex.core.model.programinfo.CrewPerson

class TypeConverters {

    /**
     * One Gson instance is shared by every converter method.
     */
    private val gson = Gson()

    /**
     * Gson writes a null list as the text "null".
     */
    fun serializeIntegers(someObjects: List<Int>?): String? {
        return gson.toJson(someObjects)
    }

    fun deserializeIntegers(value: String): List<Int> {
        // Reading the text "null" gives a null array, so a list stored as null comes back empty,
        // not null.
        val objects = gson.fromJson(value, Array<Int>::class.java)
        return objects?.toList() ?: emptyList()
    }

    fun serializeStrings(value: List<String>?): String {
        return gson.toJson(value)
    }

    fun deserializeStrings(value: String): List<String> {
        // As with integers, JSON null becomes an empty list.
        val objects = gson.fromJson(value, Array<String>::class.java)
        return objects?.toList() ?: emptyList()
    }

    fun serializeCastPersons(someObjects: List<CastPerson>): String {
        return gson.toJson(someObjects)
    }

    /**
     * A null column stays null here rather than becoming an empty list. A TypeToken keeps the
     * element type so the items decode as CastPerson.
     */
    fun deserializeCastPersons(description: String?): List<CastPerson>? {
        description ?: return null
        return gson.fromJson(
            description,
            object : TypeToken<List<CastPerson>>() {}.type,
        )
    }

    fun serializeCrewPersons(someObjects: List<CrewPerson>): String {
        return gson.toJson(someObjects)
    }

    /**
     * Same handling as cast persons: null stays null, and a TypeToken is used for the element
     * type.
     */
    fun deserializeCrewPersons(description: String?): List<CrewPerson>? {
        description ?: return null
        return gson.fromJson(
            description,
            object : TypeToken<List<CrewPerson>>() {}.type,
        )
    }

    fun toTeasableType(serialized: String): TeasableType {
        return TeasableType.find(serialized)
    }

    fun fromTeasableType(type: TeasableType?): String? {
        // A null type is written as TeasableType.NULL's code, so the column gets a string instead
        // of SQL null.
        return type?.serialized ?: TeasableType.NULL.serialized
    }

    fun toVodType(serialized: Int): VodType {
        return VodType.fromSerialized(serialized)
    }

    fun fromVodType(type: VodType?): Int {
        // A null type is stored as UNKNOWN's code.
        return type?.serialized ?: VodType.UNKNOWN.serialized
    }

    fun toVodQuality(serialized: Int): VodQuality {
        return VodQuality.fromSerialized(serialized)
    }

    fun fromVodQuality(quality: VodQuality?): Int {
        // A null quality is stored as UNKNOWN's code.
        return quality?.serialized ?: VodQuality.UNKNOWN.serialized
    }

    fun serializeConnectedContents(someObjects: List<ConnectedContent>): String {
        return gson.toJson(someObjects)
    }

    /**
     * Null, empty or whitespace-only text gives an empty list, so callers never get null.
     */
    fun deserializeConnectedContents(data: String?): List<ConnectedContent> {
        return when {
            data.isNullOrBlank() -> emptyList()
            else -> gson.fromJson(
                data,
                object : TypeToken<List<ConnectedContent>>() {}.type,
            )
        }
    }
}
