/*
 * Keeps posted messages until display hands them to the listeners; a message leaves only once some
 * listener returns true for it.
 */
package dt

class MessageBoard {

    interface Listener {
        fun onMessage(message: String): Boolean
    }

    val listeners: MutableList<Listener> = mutableListOf()

    private val pending: MutableList<String> = mutableListOf()

    fun post(message: String) {
        pending.add(message)
    }

    fun display() {
        // any stops at the first listener that accepts, so later ones miss it; with no listeners
        // all stay pending.
        val shown = pending.filter { message -> listeners.any { it.onMessage(message) } }
        pending.removeAll(shown)
    }
}
