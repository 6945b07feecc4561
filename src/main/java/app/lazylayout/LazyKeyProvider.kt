package app.lazylayout

interface LazyKeyProvider {
    // The index of the item that corresponds to the given [key].
    fun getIndex(key: Any): Int
    
    // The key at the given [index], or null if no such index exists.
    fun getKey(index: Int): Any?
    
    object EmptyKeyProvider : LazyKeyProvider {
        // Always -1, the usual not-found index; no key maps to an item.
        override fun getIndex(key: Any): Int = -1
        override fun getKey(index: Int): Any? = null
    }
}
