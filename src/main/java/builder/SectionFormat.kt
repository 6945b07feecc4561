package builder

/**
 * The prefix followed by the value, as the analytics section texts read ("digital savings - 1700000000000").
 */
fun String.formatMessage(value: Long): String = this + value

fun formatMessage(value: Long, prefix: String): String = prefix.formatMessage(value)

fun Long.formatWithPrefix(prefix: String): String = prefix.formatMessage(this)
