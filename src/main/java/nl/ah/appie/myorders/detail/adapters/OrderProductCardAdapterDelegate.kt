/*
 * Shows ProductItem entries as product cards, each in a ComposeView filled by productCardContent
 * and one span wide. Only items that also pass extraViewTypeCheck are claimed, which leaves other
 * ProductItems to other delegates. Every bind records an impression through one RecyclerBinding,
 * created lazily from the recycler view and onProductShown.
 */
package nl.ah.appie.myorders.detail.adapters

import android.content.res.Resources
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.compose.recycler.BaseViewHolder
import app.model.basket.ProductCardViewData
import app.orderui.ProductItem
import app.swipe.ItemRelativePosition
import app.ui.listitems.AdapterDelegate
import impression.RecyclerBinding
class OrderProductCardAdapterDelegate(
    recyclerView: RecyclerView,
    val onProductShown: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onProductClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onPlusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onMinusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onSwipedToFavorize: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onSwipeToDelete: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onPickAndMixLabelClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val extraViewTypeCheck: (ProductItem) -> Boolean,
    val onChooseAlternativeClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
) : AdapterDelegate<BaseViewHolder, Any>(ProductItem::class) {

    /**
     * The binding is built on the first bind instead of in the constructor, and that single
     * instance then serves every holder.
     */
    private val lazyState = lazy {
        RecyclerBinding(recyclerView, onProductShown)
    }

    /**
     * Item identity uses full equality of the two items, while contents compare only the original
     * product's webshopId.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as ProductItem) == (newItem as ProductItem)

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ProductItem).viewData.originalProduct.webshopId == (newItem as ProductItem).viewData.originalProduct.webshopId
    }

    /**
     * Each card takes one span whatever maxSpanSize is, so a grid with a maxSpanSize of 2 fits two
     * cards per row.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int) = 1

    override fun isForViewType(item: Any): Boolean = item is ProductItem && extraViewTypeCheck(item)

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val composeView = ComposeView(parent.context)
        return ProductCardViewHolder(composeView)
    }

    inner class ProductCardViewHolder(
        itemView: ComposeView,
    ) : BaseViewHolder.GenericViewHolder<ProductItem>(itemView) {

        override fun bind(item: Any?) {
            item as ProductItem
            // The content gets a second value of 0, while the impression below passes null there.
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no adapter
            // position.
            val relativePosition = ItemRelativePosition(adapterPosition, 0)
            lazyState.value.track(
                item = item.viewData,
                position = adapterPosition,
                impressionData = ItemRelativePosition(adapterPosition, null),
            )

            (itemView as? ComposeView)?.setContent(productCardContent(this, item, relativePosition))
        }
    }
}
