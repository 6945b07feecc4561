/*
 * Holds one answer option with id, text and label, and treats two answers as equal only when all
 * three fields match.
 */
package app.loyalty

class ChallengeAnswer(
    val id: Int,
    val text: String,
    val label: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeAnswer) return false
        if (id != other.id) return false
        if (text != other.text) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + text.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints under the name AnswerModel, not the class name, so log searches should use that
        // text.
        return "AnswerModel(id=$id, text=$text, label=$label)"
    }

}
