package nl.ah.appie.product.details.ui.adapter.delegate

import androidx.compose.runtime.Composer
import nl.ah.appie.product.details.ui.adapter.delegate.ComposeFenvoLorAdapterDelegate.FenvoLorViewHolder
import app.ui.message.ProductItem
import productdetail.viewdata.FenvoLorProductListViewData

/**
 * Composable content of a virtual bundle product list item.
 *
 * @param item The item to display.
 * @param owner The view holder that provides the click listeners.
 */
internal class FenvoLorContentLambda(
    private val item: FenvoLorProductListViewData,
    private val owner: FenvoLorViewHolder,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Content is emitted unless the change flags equal 2 and composer.i() is true. In that
        // case the group is skipped.
        if ((changed and 3) != 2 || !composer.i()) {
            // The trailing 0 is passed as the change flags for ProductItem.
            ProductItem(
                item,
                owner.productClickListener,
                owner.plusClickListener,
                owner.minusClickListener,
                owner.chooseAlternativeClickListener,
                owner.productImpressionListener,
                composer,
                0,
            )
        } else {
            composer.H()
        }
    }
}
