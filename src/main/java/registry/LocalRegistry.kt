package registry

/**
 * Holds the entries that composition-local holders register when they are first read
 * (`TodayLocalHolder` registers its entry before it creates its local), in registration order.
 */
object LocalRegistry {
    private val entries = mutableListOf<Any>()

    fun register(entry: Any) {
        entries.add(entry)
    }
}
