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

class ProductCollectionAdapter constructor(
    val productCollectionPresenterImpl: ProductCollectionPresenter
) : AdapterDelegateList() {

    /**
     * All lateinit callbacks must be set before the first event; an unset one throws on
     * invocation.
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

    lateinit var onBannerClicked: () -> Unit

    lateinit var onActionClicked: () -> Unit

    lateinit var onSectionHeaderClicked: (MyListAdapterItem.BannerItem) -> Unit

    init {
        // Delegates call through lambdas, so callbacks assigned after construction are still used.
        addDelegate(
            BasketProductCardAdapterDelegate(
                { item, favourite -> onItemFavouriteChanged(item, favourite) },
                { item, checked -> onItemCheckedChanged(item, checked) },
                { onProductClicked(it) },
                { onItemClicked(it) },
                { onProductLongClicked(it) }
            )
        )
        addDelegate(
            DefaultObvaBexAdapterDelegate(
                { position, product, note -> onObvaBexChanged(position, product, note) },
                { position, product, note -> onObvaBexDeleted(position, product, note) },
                { onSectionHeaderClicked(it) }
            )
        )
        addDelegate(EmptyViewAdapterDelegate())
        addDelegate(
            CompactObvaBexAdapterDelegate(
                { onProductLongClicked(it) },
                { onProductClicked(it) }
            )
        )
        addDelegate(SectionHeaderAdapter())
        addDelegate(
            BannerSectionAdapterDelegate(
                { onBannerClicked() }
            )
        )
        // Uses the same click and long-click handlers as the product cards, so lane items act like
        // list products.
        addDelegate(
            DontForgetLaneAdapterDelegate().apply {
                onItemChanged = { onDontForgetItemChanged(it) }
                onItemClick = { onProductClicked(it) }
                onItemLongClick = { onProductLongClicked(it) }
                onItemRemoved = { onDontForgetItemRemoved(it) }
            }
        )
        // The shown signal goes to the presenter, not to a lateinit callback, so it needs no
        // setup.
        addDelegate(
            ObleLiaAdapterDelegate(
                { onActionClicked() },
                { productCollectionPresenterImpl.updateObleLiaItemShown() }
            )
        )
    }

}
