/*
 * Describes the outcome of requesting an offer. It is either a success with the offer, campaign
 * and segment ids, or one of three singleton outcomes: no offer, general error and wrong answer.
 * The sealed interface lets callers cover every case in an exhaustive when.
 */
package app.loyalty

import java.util.UUID

sealed interface OfferResult {

    /**
     * offerId may be null even on success, so a success does not always name an offer.
     */
    class OfferSuccess(
        val offerId: UUID?,
        val campaignId: Int,
        val segmentId: String
    ): OfferResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OfferSuccess) return false
            if (offerId != other.offerId) return false
            if (campaignId != other.campaignId) return false
            if (segmentId != other.segmentId) return false
            return true
        }

        override fun hashCode(): Int {
            // A null offerId contributes 0 to the hash, which agrees with equals, where two null
            // ids compare equal.
            var result = offerId?.hashCode() ?: 0
            result = 31 * result + campaignId
            result = 31 * result + segmentId.hashCode()
            return result
        }

        override fun toString(): String {
            return "Success(offerId=$offerId, campaignId=$campaignId, segmentId=$segmentId)"
        }

    }

    /**
     * Each singleton returns a fixed hash and is equal only to itself.
     */
    object NoOfferAvailable: OfferResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoOfferAvailable) return false

            return true
        }

        override fun hashCode(): Int {
            return 1948150508
        }

        override fun toString(): String {
            return "NoOfferAvailable"
        }

    }

    object OfferGeneralError: OfferResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OfferGeneralError) return false

            return true
        }

        override fun hashCode(): Int {
            return 1871910910
        }

        override fun toString(): String {
            // Prints the same text as ChallengeResult2.ChallengeGeneralError, so logs alone cannot
            // tell the two apart.
            return "GeneralError"
        }

    }

    object OfferWrongAnswer: OfferResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OfferWrongAnswer) return false

            return true
        }

        override fun hashCode(): Int {
            return -1442038259
        }

        override fun toString(): String {
            return "WrongAnswer"
        }
    }

}
