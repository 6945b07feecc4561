package app.graphql.text

/**
 * Ends a model's toString: appends the last field's value and the closing text to the builder.
 */
object ToStringHelper {
    fun finish(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
