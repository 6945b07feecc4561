package app.listeners

/** The registered (key, value) listeners; the set is replaced, never changed in place, under [lock]. */
object ListenerRegistry {
    val lock = Any()

    @Volatile
    var listeners: Set<(String, String?) -> Unit> = emptySet()
}
