/*
 * Optional text plus an optional locked or unlocked icon, compared by value. Both icons are
 * objects, so comparing icons matches on which singleton is held, and a null icon hashes to 0.
 */
package app.hub.teaser.model

class VodContentInfo(
	val text: String?,
	private val icon: VodContentIcon?
) {

	sealed class VodContentIcon {
		object UnlockedIcon : VodContentIcon()
		object LockedIcon : VodContentIcon()
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VodContentInfo) return false

		if (text != other.text) return false
		if (icon != other.icon) return false

		return true
	}

	override fun hashCode(): Int {
		var result = text?.hashCode() ?: 0
		result = 31 * result + (icon?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "VodContentInfo(" +
				"text=$text, " +
				"icon=$icon" +
				")"
	}
}
