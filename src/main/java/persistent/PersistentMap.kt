package persistent

/**
 * Map whose value type is covariant; changes go through a builder.
 */
interface PersistentMap<K, out V> : Map<K, V> {

    /**
     * Mutable staging map; build returns the persistent result.
     */
    interface MapBuilder<K, V> : MutableMap<K, V> {
        /**
         * Returns immutable map with elements from this collection.
         */
        fun build(): PersistentMap<K, V>
    }

    fun builder(): MapBuilder<K, @UnsafeVariance V>
}
