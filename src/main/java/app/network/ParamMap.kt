package app.network

/**
 * Parse a compact parameter string into a map.
 * Accepts formats like "key1:val1,key2:val2".
 */
fun String.parseParams(): Map<String, String> =
    if (':' in this) {
        // Each pair splits at the first colon only; a pair without a colon throws on
        // destructuring.
        split(",")
            .associate { it.split(":", limit = 2)
                .let { (k, v) -> k.trim() to v.trim() }
            }
    } else {
        // Input with no colon at all yields an empty map rather than an error.
        emptyMap()
    }

/**
 * Write a parameter map back to compact "key:value" string form.
 */
fun Map<String, String>.formatParams(): String =
    this.entries.joinToString(separator = ",") { "${it.key}:${it.value}" }
