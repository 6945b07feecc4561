/*
 * Holds the product-availability mapper and the reserved-amount, shoppable-quantity and assignment
 * use cases together in one object; it has no behaviour of its own.
 */
package productcard

import app.campaign2.ObserveAssignmentsUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetShoppableQuantityUseCase

class ProductViewDependencies(
    val actionComponentViewDataMapper: ProductAvailabilityMapper,
    val getLastReservedProductAmountUseCase: GetLastReservedAmountUseCase,
    val getShoppableQuantityUseCase: GetShoppableQuantityUseCase,
    val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
)
