/*
 * Converts three shapes of credit data into one flat Person list for a detail screen. Role labels
 * come either from the data itself or from localized strings. Only cast and crew entries get
 * avatar image URLs; the other two sources leave the image null.
 */
package com.lanvonex.core.component.detail

import app.common.base.content.StringProvider
import com.lanvonex.core.model.CreditsInfo
import com.lanvonex.core.model.VodCredits
import com.lanvonex.core.model.programinfo.CastPerson
import com.lanvonex.core.model.programinfo.CrewPerson
import com.lanvonex.core.model.programinfo.Person
import com.lanvonex.core.util.ImageType
import com.lanvonex.core.util.ImageUrlBuilder
import net.appmodule.osnatelTV.R

class CreditsMapper(
    private val zapiImageUrlFactory: ImageUrlBuilder,
    private val stringProvider: StringProvider
) {

    fun fromCreditsInfo(info: CreditsInfo?): List<Person> {
        val persons = mutableListOf<Person>()
        // Null info or a null map gives an empty list. Each key is used as a role with its first
        // letter upper-cased, so "director" becomes "Director", and that role is applied to every
        // name under the key.
        info?.map?.keys?.forEach { role ->
            info.map[role]?.map { name ->
                Person(name, null, role.capitalize())
            }?.also {
                persons.addAll(it)
            }
        }
        return persons
    }

    fun fromVodCredits(credits: VodCredits?): List<Person> {
        val persons = mutableListOf<Person>()
        // Directors are added before actors. A null credits object or a null list contributes
        // nothing.
        credits?.directors?.map { person ->
            Person(
                name = person.name,
                imageUrl = null,
                role = stringProvider.getString(R.string.directors)
            )
        }?.also {
            persons.addAll(it)
        }
        credits?.actors?.map { person ->
            Person(
                name = person.name,
                imageUrl = null,
                role = stringProvider.getString(R.string.actors)
            )
        }?.also {
            persons.addAll(it)
        }
        return persons
    }

    /**
     * Crew entries come first in the result, followed by cast entries.
     */
    fun fromCastAndCrew(cast: List<CastPerson>, crew: List<CrewPerson>): List<Person> {
        val mappedCrew = crew.map { programCrewMember ->
            Person(
                name = programCrewMember.fullName,
                imageUrl = zapiImageUrlFactory.buildImageUrl(
                    imageId = programCrewMember.imageToken,
                    resolution = ImageType.AVATAR_HIGH
                ),
                role = programCrewMember.role
            )
        }
        val mappedCast = cast.map { programCastMember ->
            Person(
                name = programCastMember.fullName,
                imageUrl = zapiImageUrlFactory.buildImageUrl(
                    imageId = programCastMember.imageToken,
                    resolution = ImageType.AVATAR_HIGH
                ),
                role = programCastMember.characterName?.takeIf { it.isNotBlank() }?.let { characterName ->
                    "${stringProvider.getString(R.string.credits_as_character)} $characterName"
                } ?: programCastMember.role
            )
        }
        return mappedCrew + mappedCast
    }
}
