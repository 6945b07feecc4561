package app.collections3

/**
 * Ends a model's toString with a list field: appends the list and the closing text to the builder.
 */
object ListToStringHelper {
    fun appendList(builder: StringBuilder, list: List<*>?, suffix: String): String =
        builder.append(list).append(suffix).toString()
}
