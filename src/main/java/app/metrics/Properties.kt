/*
 * Models properties either as one name-value pair or as a whole string map.
 */
package app.metrics

sealed class Properties {
    data class SingleProperty(
        val name: String,
        val value: String
    ) : Properties()

    data class MultiProperties(
        val properties: Map<String, String>
    ) : Properties()
}
