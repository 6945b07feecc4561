package app.lazylayout

internal object KeyIndexResolver {
    /**
     * Finds a first index of the item with the given key. Starts searching based on the
     * lastKnownIndex.
     * @param lastKnownIndex index of the item which is currently close to the item with this key
     * @param key the key we are looking for
     * @param itemProvider provider of the items to search in
     * @return the index in the dataset of an item with this key or [lastKnownIndex] if such key is not found.
     */
    fun findIndex(lastKnownIndex: Int, key: Any?, itemProvider: LazyItemProvider): Int {
        // With nothing to search, the caller's index is returned unchanged, even if it is out of
        // range.
        if (key == null || itemProvider.itemCount == 0) {
            // there is no key to search for
            return lastKnownIndex
        }
        
        // Bounds check first so getKey is never called past the end; an unmoved item avoids the
        // provider lookup.
        if (lastKnownIndex < itemProvider.itemCount &&
            key == itemProvider.getKey(lastKnownIndex)
        ) {
            // this item is still at the same index
            return lastKnownIndex
        }
        
        // Ask the provider for the index of the key.
        val newIndex = itemProvider.getIndex(key)
        if (newIndex != -1) {
            return newIndex
        }
        return lastKnownIndex
    }
}
