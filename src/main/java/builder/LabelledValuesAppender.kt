package builder

/**
 * Writes a value between a prefix and a suffix, as a data-class toString does.
 */
object LabelledValuesAppender {
    @JvmStatic
    fun append(prefix: String, suffix: String, value: Any?): String =
        StringBuilder(prefix).append(value).append(suffix).toString()
}
