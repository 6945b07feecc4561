/*
 * Packs two product-list callbacks into one Function2 chosen by arity. Kind 0 marks a large
 * product card as favorite on ChooseAlternativeProductViewModel. Any other kind passes an Int to
 * the taxonomy list's analytics tracker.
 */
package app.productlist

import androidx.lifecycle.ViewModel
import app.model.basket.LargeProductCard
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.belbetor.params.ChooseAlternativeProductViewModel
import app.swipe.ItemRelativePosition

// `arity` selects which of the two callbacks this instance stands for.
internal class ProductClickAdapter(private val owner: ViewModel, private val arity: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (arity) {
      0 -> {
        val position = p1 as ItemRelativePosition
        val product = p2 as LargeProductCard
        val productKey = product.productKey
        (owner as ChooseAlternativeProductViewModel).markFavorite(position, product, productKey)
        Unit
      }
      else -> (owner as TaxonomyProductListViewModel).deps.analytics.track(p1 as Int)
    }
  }
}
