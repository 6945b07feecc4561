package forms2

/**
 * sealed Comparison Class\
 * 
 * @field operators Defines a map of [Comparison] Operators
 */
sealed class Comparison {
    companion object {
        /**
         * Keys are the literal operator strings, and any other string looks up as null.
         */
        val operators = hashMapOf(
            "===" to Identical,
            "!==" to NotIdentical
        )
    }

    object Identical : Comparison()
    object NotIdentical : Comparison()
}
