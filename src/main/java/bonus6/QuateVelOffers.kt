/*
 * Groups a list of bonus offers with two counts, maxActivatedOffers and nonActivatableOffersCount,
 * which it stores but never checks against the list. withOffers swaps in a new list while keeping
 * both counts.
 */
package bonus6

import app.checkout7.ActivationStatus

class QuateVelOffers(
    val maxActivatedOffers: Int,
    val nonActivatableOffersCount: Int,
    val offers: List<BonusOffer>
) {

	fun withOffers(offers: List<BonusOffer>) = QuateVelOffers(
		maxActivatedOffers = maxActivatedOffers,
		nonActivatableOffersCount = nonActivatableOffersCount,
		offers = offers
	)

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is QuateVelOffers) return false
		if (offers != other.offers) return false
		if (maxActivatedOffers != other.maxActivatedOffers) return false
		if (nonActivatableOffersCount != other.nonActivatableOffersCount) return false
		return true
	}

	/**
	 * Adds the two counts directly after the list hash; for example, list hash 0 with counts 3 and
	 * 2 gives (0*31+3)*31+2 = 95.
	 */
	override fun hashCode(): Int {
		var result = offers.hashCode()
		result = 31 * result + maxActivatedOffers
		result = 31 * result + nonActivatableOffersCount
		return result
	}

	override fun toString(): String {
		return "QuateVelOffersModel(offers=$offers, maxActivatedOffers=$maxActivatedOffers, nonActivatableOffersCount=$nonActivatableOffersCount)"
	}

	companion object {

		/**
		 * These are the statuses that make AlvoVanModel.isActivated return true; any other
		 * ActivationStatus gives false.
		 */
		val ACTIVATED_STATUSES = listOf(
			ActivationStatus.ACTIVATED,
			ActivationStatus.ACTIVATION_PENDING,
			ActivationStatus.ACTIVATION_SUCCESS
		)
	}

}
