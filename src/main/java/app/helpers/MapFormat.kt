package app.helpers

/**
 * Formats a map whose values are [Iterable] as
 * `key=value,value|key=value`
 */
fun Map<*, *>.formatMultiMap() = map { (key, value) ->
    "$key=${(value as Iterable<*>).joinToString(",")}"
}.joinToString("|")
