/*
 * Optional text, a highlight flag and an optional icon, compared by value and given a readable
 * toString.
 */
package app.hub.teaser.model

class VodExtraInfo(
	val text: String?,
	val isHighlighted: Boolean,
	val icon: VodExtraIcon? = null
) {

	enum class VodExtraIcon {
		INFO, ALERT, PURCHASED
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VodExtraInfo) return false

		if (text != other.text) return false
		if (isHighlighted != other.isHighlighted) return false
		if (icon != other.icon) return false

		return true
	}

	override fun hashCode(): Int {
		var result = text?.hashCode() ?: 0
		// The flag contributes 1 or 0 rather than Boolean.hashCode's 1231 or 1237; equal objects
		// still hash alike.
		result = 31 * result + (if (isHighlighted) 1 else 0)
		result = 31 * result + (icon?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "VodExtraInfo(" +
				"text=$text, " +
				"isHighlighted=$isHighlighted, " +
				"icon=$icon" +
				")"
	}
}
