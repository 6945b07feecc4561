package app.metrics

/**
 * Flattens either form into a map; Single yields a one-entry map.
 */
fun toMap(property: Properties): Map<String, String> {
    return when (property) {
        is Properties.Single -> mapOf(property.name to property.value)
        is Properties.Multiple -> property.properties
        else -> emptyMap<String, String>()
    }
}
