package listdomain

import delivery.timeslot.TimeSlotSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import shopping.intent3.GarleTroSource

class ObserveListCounterUseCase(
    val listHolder: TimeSlotSource,
    val observeGarleTroUseCase: GarleTroSource
) {
    /**
     * The counter of the current list (the order while one is held, else my list), counted again
     * whenever the list or the shopping intent changes; nothing is emitted while no list is held.
     */
    operator fun invoke(): Flow<Counter> {
        val counter = ListCounterFunction(this)
        return combine(
            listHolder.timeSlotFlow().filterNotNull(),
            observeGarleTroUseCase.garleTroHolder.garleTroState,
        ) { list, garleTro -> counter(list, garleTro) }
    }

    /**
     * Lines counts list entries; valuableItems sums their quantities, so two lines of quantity 3
     * give lines 2, valuableItems 6.
     */
    data class Counter(val lines: Int, val valuableItems: Int)
    {
        /** The number of list entries. */
        val count: Int get() = lines
    }
}
