package repository

import nl.ah.appie.dto.velvetia.Item
import nl.ah.appie.dto.velvetia.Message
import nl.ah.appie.dto.velvetia.Prompt

/**
 * The handscanner trip's events (scans, prompts, messages, basket changes) for the screen in front;
 * while inactive, nothing is passed on.
 */
class TripRepository {

    interface Listener {
        /** Returns true when the listener handled the scanned [value]. */
        fun onScan(value: String): Boolean
        fun onPrompt(prompt: Prompt)
        fun onTripUpdated()
        fun onTripEnded()
        fun onMessage(message: Message)
        fun onItemUpdated(item: Item)
        fun onInfo(value: String)
        fun onItemsChanged(items: List<Item>)
        fun onSelectionChanged(selected: Boolean)
        fun onOpenUrl(url: String)
    }

    private val listeners = mutableListOf<Listener>()

    var active = false
        private set

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun addListener(listener: Listener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** Passes a scanned code to the listeners until one handles it; false when none did. */
    fun scan(value: String): Boolean = active && listeners.toList().any { it.onScan(value) }

    /** Tells the listeners that the trip's transaction is over. */
    fun tripEnded() {
        if (active) listeners.toList().forEach { it.onTripEnded() }
    }

    fun itemsChanged(items: List<Item>) {
        if (active) listeners.toList().forEach { it.onItemsChanged(items) }
    }
}
