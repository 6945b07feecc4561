/*
 * Holds the experiment-assignment, GarleTro and order-mode use cases so product search receives
 * them together.
 */
package app.productsearch2

import app.campaign2.GetAssignedVariationGroupUseCase
import listdomain.IsOrderModeUseCase
import shopping.intent3.GarleTroSource

class ProductSearchDependencies(
    val getAssignedVariationGroupUseCase: GetAssignedVariationGroupUseCase,
    val observeGarleTroUseCase: GarleTroSource,
    val isOrderModeUseCase: IsOrderModeUseCase
)
