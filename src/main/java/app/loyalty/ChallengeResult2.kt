/*
 * Represents a fetched challenge as either a success with its id, question and answer list, or one
 * shared general-error object. The sealed interface lets callers branch on every case
 * exhaustively.
 */
package app.loyalty

sealed interface ChallengeResult2 {

    class ChallengeSuccess(
        val id: Int,
        val question: String,
        val answers: List<ChallengeAnswer>
    ): ChallengeResult2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChallengeSuccess) return false
            if (id != other.id) return false
            if (question != other.question) return false
            // List equality compares answers element by element in order, so the same answers in a
            // different order make two successes unequal.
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
            return "Success(id=$id, question=$question, answers=$answers)"
        }

    }

    object ChallengeGeneralError: ChallengeResult2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChallengeGeneralError) return false

            return true
        }

        override fun hashCode(): Int {
            // A fixed constant is enough because this object has only one instance.
            return 405580064
        }

        override fun toString(): String {
            return "GeneralError"
        }

    }


}
