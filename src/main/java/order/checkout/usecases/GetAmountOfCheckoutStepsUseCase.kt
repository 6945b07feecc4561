/*
 * Reports a fixed number of checkout steps as the count of listed CheckOutEvent classes, which is
 * three.
 */
package order.checkout.usecases

import checkout2.CheckOutEvent

class GetAmountOfCheckoutStepsUseCase {
    companion object {
        fun countRules(): Int {
            return checkOutEventMappers.size
        }

        /**
         * This is a getter, so each access builds a new list.
         */
        private val checkOutEventMappers
            get() = listOf(
                CheckOutEvent.CompleteOrder::class,
                CheckOutEvent.OrderOverview::class,
                CheckOutEvent.FinishConfirmedOrder::class,
            )
    }
}
