/*
 * Holds one answer option for a targeted offer challenge, with id, label and text, equal only when
 * all three match.
 */
package app.loyalty

/**
 * Has the same fields as ChallengeAnswer, but the two never compare equal, because each equals
 * checks its own type.
 */
class TargetedOfferChallengeAnswer(
    val id: Int,
    val label: String,
    val text: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TargetedOfferChallengeAnswer) return false
        if (id != other.id) return false
        if (label != other.label) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + label.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "TargetedOfferChallengeAnswer(id=$id, label=$label, text=$text)"
    }

}
