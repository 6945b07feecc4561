package delivery.timeslot

import app.list2.ShoppingList
import flow.DebounceFlow

/**
 * Exposes the current list and its changes.
 */
interface TimeSlotSource {
    fun timeSlotFlow() : DebounceFlow<ShoppingList?>
}
