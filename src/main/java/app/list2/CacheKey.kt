/*
 * Wraps a string as a map key whose text form reads Key(key=...).
 */
package app.list2

data class CacheKey(val key: String) {
    override fun toString(): String = "Key(key=$key)"
}
