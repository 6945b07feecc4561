/*
 * Groups two use-case dependencies for the product filter screen and only holds them.
 */
package productfilter

import app.campaign2.GetAssignedVariationGroupUseCase
import app.crosssell.CrossSellStateFactory

class ProductFilterScreenDependencies(
    val getBaseProductFilterScreenFeatureConfigUseCase: CrossSellStateFactory,
    val getAssignedVariationGroupUseCase: GetAssignedVariationGroupUseCase,
)
