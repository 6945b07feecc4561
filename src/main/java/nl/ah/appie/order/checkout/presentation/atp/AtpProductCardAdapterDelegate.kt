/*
 * Adapter delegate that renders each ValidationOrderLineModel as a Compose product card. When a
 * row is bound it tracks the item through a lazily built RecyclerBinding, maps it to
 * BasketProductCardViewData, and sets that as the ComposeView's content. The click and shown
 * callbacks are kept as public properties, so the card content can reach them through the
 * delegate.
 */
package nl.ah.appie.order.checkout.presentation.atp

import app.ui.listitems.AdapterDelegate
import android.content.res.Resources
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import torteto.AtpMoreInfoAction
import torteto.AtpRecyclerSetup
import app.model.basket.BasketProductCardViewData
import app.swipe.ItemRelativePosition
import app.checkout7.Product2
import impression.RecyclerBinding
import app.checkout.model.ValidationOrderLineModel
import app.compose.recycler.BaseViewHolder

class AtpProductCardAdapterDelegate(
    recyclerView: RecyclerView,
    viewDataMapper: (ValidationOrderLineModel) -> BasketProductCardViewData,
    onProductShown: (ItemRelativePosition, BasketProductCardViewData) -> Unit,
    onPlusClicked: (ItemRelativePosition, BasketProductCardViewData) -> Unit,
    onMinusClicked: AtpMoreInfoAction,
    onChooseAlternativeClicked: (ItemRelativePosition, BasketProductCardViewData) -> Unit
) : AdapterDelegate<BaseViewHolder, ValidationOrderLineModel>(
        ValidationOrderLineModel::class
    ) {

    val viewDataMapper: (ValidationOrderLineModel) -> BasketProductCardViewData = viewDataMapper
    val onProductShown: (relativePosition: ItemRelativePosition, viewData: BasketProductCardViewData) -> Unit = onProductShown
    val onPlusClicked: (relativePosition: ItemRelativePosition, viewData: BasketProductCardViewData) -> Unit = onPlusClicked
    val onMinusClicked: (relativePosition: ItemRelativePosition, viewData: BasketProductCardViewData) -> Unit = onMinusClicked
    val onChooseAlternativeClicked: (relativePosition: ItemRelativePosition, viewData: BasketProductCardViewData) -> Unit = onChooseAlternativeClicked

    /**
     * The binding is built on first access, which is the first bind, so recyclerView must already
     * be set up by then. The cast is unchecked and is not verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val productCardViewModel: RecyclerBinding<ValidationOrderLineModel> by lazy {
        AtpRecyclerSetup(0, recyclerView, this).invoke() as RecyclerBinding<ValidationOrderLineModel>
    }

    /**
     * Every pair of items counts as the same item; contents are compared by equality, so a diff
     * reports a change when an item differs.
     */
    override fun areItemsTheSame(
        oldItem: ValidationOrderLineModel,
        newItem: ValidationOrderLineModel
    ) = true

    /**
     * Together with areItemsTheSame returning true, any item that is not equal is diffed as a
     * content change at the same position, not as a move or a new item.
     */
    override fun areContentsTheSame(
        oldItem: ValidationOrderLineModel,
        newItem: ValidationOrderLineModel
    ) = oldItem == newItem

    /**
     * This is not an override and returns 1 for every position; resources is not read.
     */
    fun getItemViewType(resources: Resources, position: Int) = 1

    override fun isForViewType(item: Any) = item is ValidationOrderLineModel

    /**
     * Each holder gets a fresh ComposeView with no layout params; the card content is only set on
     * bind.
     */
    override fun createViewHolder(parent: ViewGroup) =
        ProductCardViewHolder(
            ComposeView(parent.context)
        )

    inner class ProductCardViewHolder(itemView: ComposeView) :
        BaseViewHolder.GenericViewHolder<ValidationOrderLineModel>(itemView) {
            override fun bind(item: Any?) {
                // The cast throws for a null item or an item of another type; after it, item is
                // smart-cast for the rest of bind.
                item as ValidationOrderLineModel
                val relativePosition = ItemRelativePosition(adapterPosition, 0)
                // Tracking runs on every bind, including rebinds of the same position, and it
                // passes a null second value where the card content gets 0.
                productCardViewModel.track(item, adapterPosition, ItemRelativePosition(adapterPosition, null))
                val product = viewDataMapper(item)

                (itemView as? ComposeView)?.setContent {
                    AtpViewHolderContent(this, product, this@AtpProductCardAdapterDelegate, relativePosition)()
                }
            }
        }
}
