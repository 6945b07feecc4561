/*
 * Builds the list adapter by registering one delegate per item kind: product cards, list items in
 * default and compact form, an empty state, section headers, banners, a lane of products and the
 * ObleLia row. Screen code assigns the lateinit callbacks after construction; a callback still
 * unset when its delegate fires throws UninitializedPropertyAccessException. Card and lane actions
 * go to the presenter first, with the card's list name, and some are then also passed to a screen
 * callback.
 */
package nl.ah.appie.mylist.mylistview.adapters

import app.ui.listitems.AdapterDelegateList
import app.listing.ListItem
import nl.ah.appie.mylist.mylistview.adapters.banners.BannerSectionAdapterDelegate
import nl.ah.appie.mylist.mylistview.adapters.dontforgetlane.DontForgetLaneAdapterDelegate
import nl.ah.appie.mylist.mylistview.adapters.emptystate.EmptyViewAdapterDelegate
import nl.ah.appie.mylist.mylistview.adapters.header.SectionHeaderAdapter
import nl.ah.appie.mylist.mylistview.adapters.products.BasketProductCardAdapterDelegate
import nl.ah.appie.mylist.mylistview.adapters.pelvenex.CompactObvaBexAdapterDelegate
import nl.ah.appie.mylist.mylistview.adapters.pelvenex.DefaultObvaBexAdapterDelegate
import app.checkout7.Product2
import app.model.basket.ProductCardViewData
import app.productcard2.ProductCollectionPresenter
import app.swipe.ItemRelativePosition

internal class ProductCollectionAdapter constructor(
    val productCollectionPresenterImpl: ProductCollectionPresenter
) : AdapterDelegateList() {

    /** The presenter that the cards' cart actions go to. */
    val productCollectionPresenter: ProductCollectionPresenter
        get() = productCollectionPresenterImpl

    /**
     * Shared by the card, default and compact delegates, so a check toggle from any of them lands
     * here.
     */
    lateinit var onItemCheckedChanged: (ListItem, Boolean) -> Unit

    lateinit var onItemFavouriteChanged: (ListItem, Boolean) -> Unit

    lateinit var onItemClicked: (ListItem) -> Unit

    lateinit var onObvaBexChanged: (ItemRelativePosition, ProductCardViewData, String) -> Unit

    lateinit var onObvaBexDeleted: (ItemRelativePosition, ProductCardViewData, String) -> Unit

    lateinit var onDontForgetItemChanged: (Product2) -> Unit

    lateinit var onDontForgetItemRemoved: (Product2) -> Unit

    lateinit var onProductClicked: (ListItem) -> Unit

    lateinit var onProductLongClicked: (ListItem) -> Unit

    /** A card's alternatives button, after the presenter has tracked it. */
    lateinit var onChooseAlternativeClicked: (Product2) -> Unit

    lateinit var onBannerClicked: () -> Unit

    lateinit var onActionClicked: () -> Unit

    /**
     * Receives the banner item whose section header was tapped in the banner section.
     */
    lateinit var onSectionHeaderClicked: (MyListListItems.BannerItem) -> Unit

    lateinit var onObleLiaShown: () -> Unit

    init {
        // Delegates call through lambdas, so callbacks assigned after construction are still used.
        // The cart actions of a product card go to the presenter, with the card's list name.
        val presenter = productCollectionPresenterImpl
        // A card's remove and add buttons reach only the presenter; no screen callback hears of
        // them.
        addDelegate(
            BasketProductCardAdapterDelegate(
                { product, checked -> onItemCheckedChanged(product, checked) },
                { position, card -> presenter.removeFromCart(position, card, card.listName) },
                { position, card -> presenter.increaseQuantity(position, card, card.listName) },
                { position, card ->
                    presenter.openProduct(position, card, card.listName)
                    // The presenter sees the open first, then the screen gets the card's original
                    // list item.
                    onProductClicked(card.originalProduct)
                },
                { position, card ->
                    presenter.chooseAlternative(position, card, card.listName)
                    onChooseAlternativeClicked(card.originalProduct)
                }
            )
        )
        // Both click slots of the default delegate go to onItemClicked, so its two tap targets act
        // the same.
        addDelegate(
            DefaultObvaBexAdapterDelegate(
                { item, checked -> onItemCheckedChanged(item, checked) },
                { onItemClicked(it) },
                { onItemClicked(it) }
            )
        )
        addDelegate(EmptyViewAdapterDelegate())
        addDelegate(
            CompactObvaBexAdapterDelegate(
                { item, checked -> onItemCheckedChanged(item, checked) },
                { onItemClicked(it) }
            )
        )
        // Section headers and the empty state take no callbacks.
        addDelegate(SectionHeaderAdapter())
        addDelegate(
            BannerSectionAdapterDelegate(
                { onSectionHeaderClicked(it) }
            )
        )
        // Uses the same click handler as the product cards, so lane items act like list products;
        // the lane's plus and minus go to the presenter like a card's.
        addDelegate(
            DontForgetLaneAdapterDelegate().apply {
                // The slot named dismissAction opens the product and reports it through
                // onProductClicked.
                dismissAction = { position, card ->
                    presenter.openProduct(position, card, card.listName)
                    onProductClicked(card.originalProduct)
                }
                // Adding one more goes through the presenter, then onDontForgetItemChanged gets
                // the card's original product.
                secondaryAction = { position, card ->
                    presenter.increaseQuantity(position, card, card.listName)
                    onDontForgetItemChanged(card.originalProduct)
                }
                // The lane has a decrease action that product cards lack here; after the presenter
                // lowers the quantity, onDontForgetItemRemoved is called.
                tertiaryAction = { position, card ->
                    presenter.decreaseQuantity(position, card, card.listName)
                    onDontForgetItemRemoved(card.originalProduct)
                }
            }
        )
        // Taps on the row call onActionClicked, and every bind of it calls onObleLiaShown.
        addDelegate(
            ObleLiaAdapterDelegate(
                { onActionClicked() },
                { onObleLiaShown() }
            )
        )
    }

}
