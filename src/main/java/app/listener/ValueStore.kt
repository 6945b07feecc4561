/*
 * Holds keyed entries and a single value; set and remove return a Boolean, and supports tests an
 * integer code.
 */
package app.listener

interface ValueStore {
    fun contains(key: String): Boolean
    fun set(value: Any?): Boolean
    fun get(): Any?
    fun update(first: Boolean, second: Boolean)
    fun put(key: String?, value: Number?, extras: Map<*, *>?)
    fun supports(code: Int): Boolean
    fun setEnabled(enabled: Boolean)
    fun remove(key: String): Boolean
}
