package builder

/**
 * The id with its prefix in front: 123 with "wi" gives "wi123".
 */
fun Long.format(prefix: String): String = "$prefix$this"
