/*
 * Holds an advertisement slot and banner URL, either of which may be null; equals compares both
 * fields, and hashCode treats a null field as 0, so two nulls hash to 0.
 */
package bonus6

class BonusAdvertisement(
    val adheseSlot: String?,
    val mmiBannerUrl: String?
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BonusAdvertisement) return false
		if (adheseSlot != other.adheseSlot) return false
		if (mmiBannerUrl != other.mmiBannerUrl) return false
		return true
	}

	override fun hashCode(): Int {
		var result = adheseSlot?.hashCode() ?: 0
		result = 31 * result + (mmiBannerUrl?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "BonusAdvertisement(adheseSlot=$adheseSlot, mmiBannerUrl=$mmiBannerUrl)"
	}

}
