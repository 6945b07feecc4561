/*
 * Holds one shared insertion-ordered map, reached through the companion instance.
 */
package app.player.ui

class RequestCache {
    val entries: LinkedHashMap<Any, Any> = linkedMapOf()

    companion object {
        val instance = RequestCache()
    }
}
