package network

/**
 * Campaign properties as one query string, `key:value` pairs joined by commas ("variant:b,layout:grid"), the form that
 * app.network.parseParams reads back; an empty map gives an empty string.
 */
fun formatParams(params: Map<String, String>): String =
    params.entries.joinToString(",") { (key, value) -> "$key:$value" }
