package listdomain

import app.checkout7.Product2
import app.mapping3.isInAssortment
import javax.inject.Inject

/**
 *  Checks whether a [product] can be ordered.
 *  It considers it orderable in one of those scenarios:
 *    - it belongs to the assortment
 *    - it is a reserved product
 *
 *  This returns non-sensical result if the user is not in order mode.
 *  If not in order mode, all products are able to be ordered.
 */
class CanProductBeOrderedUseCase @Inject constructor(

    val isLastReservedProductUseCase: IsLastReservedProductUseCase,
) {
    /**
     * The assortment check runs first, so the order list is read only for products outside the
     * assortment.
     */
    fun isLockedProduct(product: Product2): Boolean = run {
        val isInAssortment = product.isInAssortment()
        if (isInAssortment) return@run true
        isLastReservedProductUseCase.isLastReserved(product)
    }
}
