package app.metrics

/**
 * A property payload holds either one name-value pair or a whole map.
 */
sealed class Properties {
    data class Single(
        val name: String,
        val value: String
    ) : Properties()

    data class Multiple(
        val properties: Map<String, String>
    ) : Properties()
}
