/*
 * Maps a nutriscore label to one of five grades.
 */
package app.checkout7

enum class NutriScoreGrade(val label: String) {
    A("A"),
    B("B"),
    C("C"),
    D("D"),
    E("E");

    companion object {
        /**
         * Uses only the first value under the "nutriscore" key. A missing key, a null or empty
         * list, or a label with no exact case-sensitive match gives null, so "a" gives null.
         */
        fun fromProperties(properties: Map<String, List<String>?>): NutriScoreGrade? {
            val label = properties["nutriscore"]
                ?.firstOrNull()
                ?: return null
            return fromLabel(label)
        }

        fun fromLabel(value: String): NutriScoreGrade? {
            return entries.find { it.label == value }
        }
    }
}
