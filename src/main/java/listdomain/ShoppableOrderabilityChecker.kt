/*
 * Decides whether a product may be ordered. Outside order mode every product passes. In order mode
 * only assortment products or last-reserved products pass.
 */
package listdomain

import app.checkout7.Product2
import javax.inject.Inject

class ShoppableOrderabilityChecker @Inject constructor(
    val isOrderModeUseCase: IsOrderModeUseCase,
    val canProductBeOrderedUseCase: CanProductBeOrderedUseCase,
) {

    /**
     * This short-circuits: isLockedProduct is checked only while order mode is on.
     */
    fun canBeOrdered(product: Product2): Boolean =
        !isOrderModeUseCase.isOrderMode() || canProductBeOrderedUseCase.isLockedProduct(product)

    /** As [canBeOrdered]. */
    operator fun invoke(product: Product2): Boolean = canBeOrdered(product)
}
