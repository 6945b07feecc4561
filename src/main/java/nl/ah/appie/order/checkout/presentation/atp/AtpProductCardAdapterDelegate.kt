package nl.ah.appie.order.checkout.presentation.atp

import app.ui.listitems.AdapterDelegate
import android.content.res.Resources
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import torteto.AtpLambdaDispatcher
import torteto.AtpMoreInfoAction
import torteto.AtpPositionAction
import torteto.AtpRecyclerSetup
import app.model.basket.BasketProductCardViewData
import app.feature.recipesearch.ResultCallbackAdapter
import app.checkout.loading.CheckoutMappingFunction
import app.swipe.ItemRelativePosition
import app.checkout7.Product2
import recycler.RecyclerBinding
import app.checkout.model.ValidationOrderLineModel
import app.compose.recycler.BaseViewHolder

class AtpProductCardAdapterDelegate(
    recyclerView: RecyclerView,
    viewDataMapper: AtpLambdaDispatcher,
    onProductShown: AtpPositionAction,
    onPlusClicked: CheckoutMappingFunction,
    onMinusClicked: AtpMoreInfoAction,
    onChooseAlternativeClicked: ResultCallbackAdapter
) : AdapterDelegate<BaseViewHolder, Product2>(
        Product2::class
    ) {

    /**
     * These properties expose the constructor arguments as function types, so each one must be
     * assignable to the matching lambda signature.
     */
    val viewDataMapper: (ValidationOrderLineModel) -> BasketProductCardViewData = viewDataMapper
    val onProductShown: (relativePosition: ItemRelativePosition, viewData: BasketProductCardViewData) -> Unit = onProductShown
    val onPlusClicked: (relativePosition: ItemRelativePosition, viewData: BasketProductCardViewData) -> Unit = onPlusClicked
    val onMinusClicked: (relativePosition: ItemRelativePosition, viewData: BasketProductCardViewData) -> Unit = onMinusClicked
    val onChooseAlternativeClicked: (relativePosition: ItemRelativePosition, viewData: BasketProductCardViewData) -> Unit = onChooseAlternativeClicked

    /**
     * The binding is only built on first use, which is the first bind, so the recycler view is not
     * touched at construction.
     */
    val productCardViewModel: RecyclerBinding<ValidationOrderLineModel> by lazy(
        AtpRecyclerSetup(0, recyclerView, this)
    )

    /**
     * Every pair of items counts as the same with equal contents, so a diff never reports a change
     * between two items.
     */
    override fun areItemsTheSame(
        oldItem: Product2,
        newItem: Product2
    ) = true

    override fun areContentsTheSame(
        oldItem: Product2,
        newItem: Product2
    ) = true

    /**
     * Every item handled here gets view type 1, whatever its position.
     */
    override fun getItemViewType(resources: Resources, position: Int) = 1

    /**
     * The delegate is declared for Product2, but this check accepts ValidationOrderLineModel
     * items.
     */
    override fun isForViewType(item: Any) = item is ValidationOrderLineModel

    override fun createViewHolder(parent: ViewGroup) =
        ProductCardViewHolder(
            ComposeView(parent.context)
        )

    inner class ProductCardViewHolder(itemView: ComposeView) :
        BaseViewHolder.GenericViewHolder<ValidationOrderLineModel>(itemView) {
            override fun bind(item: ValidationOrderLineModel) {
                // This position uses 0 as its second value, while the one passed to bind below
                // uses null.
                val relativePosition = ItemRelativePosition(adapterPosition, 0)
                // adapterPosition is read at bind time and can be NO_POSITION if the holder is not
                // attached to an adapter.
                productCardViewModel.bind(item, adapterPosition, ItemRelativePosition(adapterPosition, null))
                val product = viewDataMapper(item)

                (itemView as? ComposeView)?.setContent {
                    AtpViewHolderContent(product, relativePosition)
                }
            }
        }
}
