/*
 * Two cases, each tied to a raw integer that maps both ways.
 */
package barcodescanner

enum class BackPressedLambda(private val rawValue: Int) {
    NO_CAMERA(0),
    NO_PERMISSIONS(1);

    fun raw(): Int = rawValue

    companion object {
        /**
         * Any integer other than 0 or 1, such as 2, gives null.
         */
        fun ofRaw(raw: Int): BackPressedLambda? = entries.firstOrNull { it.rawValue == raw }
    }
}
