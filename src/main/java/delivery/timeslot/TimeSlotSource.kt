package delivery.timeslot

import app.list2.ShoppingList
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes the current list and its changes.
 */
interface TimeSlotSource {
    fun timeSlotFlow() : StateFlow<ShoppingList?>
}
