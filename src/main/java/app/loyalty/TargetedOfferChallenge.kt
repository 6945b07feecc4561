/*
 * Holds a targeted offer's challenge question with its id and an ordered list of answers, compared
 * and hashed on all three fields.
 */
package app.loyalty

class TargetedOfferChallenge(
    val id: Int,
    val question: String,
    val answers: List<TargetedOfferChallengeAnswer>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TargetedOfferChallenge) return false
        if (id != other.id) return false
        if (question != other.question) return false
        // Answer order matters: the same answers listed in another order make two challenges
        // unequal.
        if (answers != other.answers) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + question.hashCode()
        result = 31 * result + answers.hashCode()
        return result
    }

    override fun toString(): String {
        return "TargetedOfferChallenge(id=$id, question=$question, answers=$answers)"
    }

}
