package app.metrics

/**
 * Flattens either form into a map; SingleProperty yields a one-entry map, null an empty one.
 */
fun toMap(property: Properties?): Map<String, String> {
    return when (property) {
        is Properties.SingleProperty -> mapOf(property.name to property.value)
        is Properties.MultiProperties -> property.properties
        else -> emptyMap<String, String>()
    }
}
