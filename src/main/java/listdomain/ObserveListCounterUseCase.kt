package listdomain

import delivery.timeslot.TimeSlotSource
import shopping.intent3.GarleTroSource

class ObserveListCounterUseCase(
    val listHolder: TimeSlotSource,
    val observeGarleTroUseCase: GarleTroSource
) {
    /**
     * Lines counts list entries; valuableItems sums their quantities, so two lines of quantity 3
     * give lines 2, valuableItems 6.
     */
    data class Counter(val lines: Int, val valuableItems: Int)
}
