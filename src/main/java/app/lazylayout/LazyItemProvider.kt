package app.lazylayout

import androidx.compose.runtime.Composable

/**
 * Provider of the content for [LazyLayoutHost.LazyLayout].
 */
interface LazyItemProvider {
    val itemCount: Int
    
    /**
     * Returns the key of the item at the given index.
     */
    fun getKey(index: Int): Any
    /**
     * Inverse of getKey; KeyIndexResolver treats a result of -1 as key not found.
     */
    fun getIndex(key: Any): Int
    
    /**
     * Returns a given index item content type. Items with the same content type can reuse
     * each other's composed slots.
     */
    fun getContentType(index: Int): Any?
    
    @Composable
    fun composeItem(index: Int, key: Any)
}
