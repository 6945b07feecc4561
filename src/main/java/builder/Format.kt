package builder

/** The id written after its prefix, e.g. 123 with "wi" gives "wi123". */
fun Long.format(prefix: String): String = "$prefix$this"
