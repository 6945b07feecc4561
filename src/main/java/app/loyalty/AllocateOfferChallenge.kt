/*
 * Pairs a challenge id with a chosen answer id as a value type, so two instances with the same two
 * ids are equal and hash alike.
 */
package app.loyalty

// The answer chosen for a given offer challenge
class AllocateOfferChallenge(
    val challengeId: Int,
    val answerId: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllocateOfferChallenge) return false
        if (challengeId != other.challengeId) return false
        if (answerId != other.answerId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = challengeId
        // Mixes both ids with the multiplier 31; for ids 2 and 5 the hash is 31*2+5 = 67.
        result = 31 * result + answerId
        return result
    }

    override fun toString(): String {
        return "AllocateOfferChallenge(challengeId=$challengeId, answerId=$answerId)"
    }

}
