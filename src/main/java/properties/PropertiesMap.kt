package properties

import app.metrics.Properties

/**
 * A campaign's properties as one map: a single property as its one pair, none as an empty map.
 */
fun Properties?.asMap(): Map<String, String> = when (this) {
    is Properties.MultiProperties -> properties
    is Properties.SingleProperty -> mapOf(name to value)
    null -> emptyMap()
}
