package cb0

import listdomain.GetCurrentListUseCase
import products.BonusProduct

/** The current list (the open order's, else My List) as the legacy alternatives screens change it. */
interface OrderModeHelper {
    /** The number of items on the current list. */
    val itemCount: Int

    /** Puts each chosen product on the current list, once where it is not on it yet. */
    fun applyChanges(products: List<BonusProduct>)
}

class CurrentListOrderModeHelper(private val getCurrentListUseCase: GetCurrentListUseCase) : OrderModeHelper {

    override val itemCount: Int
        get() = getCurrentListUseCase.currentList?.itemCount ?: 0

    override fun applyChanges(products: List<BonusProduct>) {
        val list = getCurrentListUseCase.currentList ?: return
        products.forEach { bonusProduct ->
            val product = bonusProduct.product
            if ((list.getLine(product)?.quantity ?: 0) == 0) list.updateLine(product, product.imageUrl, 1)
        }
    }
}
