/*
 * Holds four collaborators in one object, so a consumer can take a single constructor argument
 * instead of four; it has no behaviour of its own.
 */
package productcard

import app.campaign2.ObserveAssignmentsUseCase
import app.label.PromotionLabelMapper
import listdomain.CurrentListConsumer
import listdomain.GetShoppableQuantityUseCase

class ShoppableProductDependencies(
    val getShoppableQuantityUseCase: GetShoppableQuantityUseCase,
    val isShoppableCrossedOffUseCase: CurrentListConsumer,
    val landaRoFactory: PromotionLabelMapper,
    val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
)
