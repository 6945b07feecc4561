/*
 * Shows a virtual bundle on the product detail page as a lane of product cards.
 * FenvoTiaAdapterDelegate receives three things from this class: FenvoLorProductItemsSelector to
 * turn the bundle into its product list, a binding function that styles the lane, and one lazily
 * built CardLaneAdapter that renders the cards. Clicks are resolved by position in that adapter
 * and passed back as a BonusProduct. The layout depends on the device. Phones stack the cards
 * vertically with two-span dividers, and other devices keep a horizontal lane with indented
 * margins.
 */
package nl.ah.appie.feature.pdp.view.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StatefulViewHolder
import factory.ProductFactory
import cardlane.CardLaneAdapter
import cardlane.SpacingItemDecoration
import bundle.VirtualBundleItem
import products.BonusProduct
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import com.eldevex.albertheijn.R
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.composed.productcard.FenvoTiaAdapterDelegate
import nl.ah.appie.util.grid.applyDividers
import dimens.getDimensionPixelSize
import databinding.OffersLaneBinding
import app.ui.click.RecyclerClickAttacher
import views.setHorizontalMargins
import views.setMargins

class FenvoLorProductListAdapterDelegate(
    val cardCallbacks: CardAdapterDelegate.Configurator,
    private val onProductClick: (product: BonusProduct) -> Unit,
    laneAttacher: RecyclerClickAttacher,
    private val resources: Resources,
    val productFactory: ProductFactory,
) : FenvoTiaAdapterDelegate<VirtualBundleItem>(
    VirtualBundleItem::class,
    laneAttacher,
    cardCallbacks
) {
    /**
     * Read once at construction; bindingDelegate checks it on every bind to choose the vertical or
     * the horizontal layout.
     */
    val isPhone = resources.getBoolean(R.bool.device_is_phone)

    /**
     * Built on first access and then reused, so the adapter getter always returns this same
     * instance. FenvoLorViewHolderCreator is handed this delegate to build the card holders.
     */
    private val bundleLaneAdapter by lazy {
        CardLaneAdapter(
            baseCardAdapterDelegate = CardAdapterDelegate(
                configurator = cardCallbacks,
                extraViewTypeCheck = ExtraViewTypes::CHECK,
                viewHolderCreator = FenvoLorViewHolderCreator(this)
            )
        ).apply { debugTag = "bundle-products" }
    }

    /**
     * Always true, so diffing treats any new bundle item as an update of the existing lane, not a
     * new entry.
     */
    override fun areItemsTheSame(oldItem: VirtualBundleItem, newItem: VirtualBundleItem): Boolean = true

    /**
     * Looks up the clicked position in the lane adapter's items. Positions out of range and
     * entries that are not a BonusProduct are ignored.
     */
    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        (bundleLaneAdapter.items.getOrNull(position) as? BonusProduct)?.let { onProductClick(it) }
    }

    override val adapter: CardLaneAdapter get() = bundleLaneAdapter

    /**
     * Typed on Any to match the selector, which does the cast to VirtualBundleItem itself.
     */
    override val bindingItems: (Any) -> List<BonusProduct> = FenvoLorProductItemsSelector

    override val bindingDelegate: (
        VirtualBundleItem,
        OffersLaneBinding,
        StatefulViewHolder<VirtualBundleItem>
    ) -> Unit = { item, binding, _ ->
        with(binding) {
            title.text = root.context.getString(R.string.virtual_bundle_lane_title)
            showAllLink.visibility = View.GONE

            if (isPhone) {
                // Orientation changes only when the layout manager is a LinearLayoutManager; any
                // other manager is left as it is.
                with(laneRecyclerView.layoutManager) {
                    (this as? LinearLayoutManager)?.orientation = RecyclerView.VERTICAL
                }

                // Replace the lane's default decoration with vertical card spacing
                laneRecyclerView.removeItemDecorationAt(0)
                // The removal above needs at least one existing decoration, otherwise
                // removeItemDecorationAt throws. The Rect puts product_card_middle_spacing on the
                // right side only.
                laneRecyclerView.addItemDecoration(
                    SpacingItemDecoration(
                        padding = Rect(
                            0,
                            0,
                            root.context.getDimensionPixelSize(R.dimen.product_card_middle_spacing),
                            0
                        ),
                        withEndSpacing = false,
                    )
                )
                // Adds dividers laid out for two spans to the vertical list.
                laneRecyclerView.applyDividers(spanCount = 2)
                // Zeroes all four paddings of the lane's RecyclerView.
                laneRecyclerView.setPadding(0, 0, 0, 0)

                laneDivider.visibility = View.VISIBLE
            } else {
                // Non-phone branch: keeps the lane horizontal and indents both the list and the
                // title by fir_horizontal_indent on each side.
                with(laneRecyclerView.layoutManager) {
                    (this as? LinearLayoutManager)?.orientation = RecyclerView.HORIZONTAL
                }

                laneRecyclerView.setHorizontalMargins(R.dimen.fir_horizontal_indent)
                title.setMargins(
                    startMarginDimens = R.dimen.fir_horizontal_indent,
                    endMarginDimens = R.dimen.fir_horizontal_indent
                )
            }
        }
    }

    /**
     * Card holder for bundle products. It keeps a regular card's state but marks it as isInBundle
     * and hides the big add button and the add-to-list button.
     */
    class FenvoLorProductCardAdapter(
        view: View,
        cardItem: CardItem,
        cardCallbacks: CardAdapterDelegate.Configurator
    ) : CardViewHolder(view, cardItem, cardCallbacks) {
        /**
         * Starts from the base card state and uses copy to override only these three flags,
         * leaving every other field as computed.
         */
        override fun createCardState(item: Any, position: Int): CardState {
            return super.createCardState(item, position).copy(
                showBigAddButton = false,
                isInBundle = true,
                showAddToListButton = false
            )
        }
    }
}
