/*
 * Tests several RecyclerView adapter delegates the same way: create a holder under a plain
 * FrameLayout, bind one item, and read the CardState the delegate handed to a recording Layout.
 * Config is a minimal configurator. createCard uses the product as both item and product.
 * createCardForItem sets isOptional to true and wraps a ListItem that is not a Product2 into a
 * Product2 with its title. So each expected state is Config's default plus what the delegate
 * changed. The tests also check isForViewType, areItemsTheSame and areContentsTheSame.
 */
package cards

import analytics11.AnalyticsListener
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout7.Product2
import app.checkout7.IngredientModel
import app.label.text.UiText
import app.listing.ListItem
import fl0.DelegateViewHolder
import nl.ah.appie.bubbles.presentation.productbundle.productcollection.MandatoryProductAdapterDelegate
import nl.ah.appie.bubbles.presentation.productbundle.productcollection.ProductHeaderAdapterDelegate
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import listcomponents.IngredientListItem
import nl.ah.appie.model.list.IngredientListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.mylist.ListLineAdapterDelegate
import nl.ah.appie.mylist.mylistview.IngredientListAdapterDelegate
import nl.ah.appie.myorders.detail.OrderedProductModelAdapterDelegate
import nl.ah.appie.stamps.presentation.detail.items.StampProductAdapterDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import orderedproduct.OrderedProductItem
import vq.ProductBundleItem

/**
 * Card holders whose lists hand them their layout: a bundle's mandatory products are locked, stamp cards hide stamps,
 * list lines show their product, ingredient rows their own image, ordered products start at the ordered quantity.
 */
@RunWith(RobolectricTestRunner::class)
class CardHoldersTest {

    /**
     * Appends every bound state to shown; its view is an empty FrameLayout with span size 1.
     */
    private class Layout : CardItem {
        val shown = mutableListOf<CardState>()
        override fun createView(parent: ViewGroup, presenter: CollapsibleCardsPresenter): View = FrameLayout(parent.context)
        override fun bind(state: CardState) { shown += state }
        override fun spanSizeFor(resources: Resources, width: Int) = 1
    }

    private class Config : CardAdapterDelegate.Configurator {
        override fun createCard(product: Product2, position: Int) = CardState(product, product)
        override fun createCardForItem(item: Any, position: Int) =
            CardState(item, item as? Product2 ?: Product2(title = (item as ListItem).title), isOptional = true)
        override fun setAnalyticsListener(analyticsLister: AnalyticsListener) {}
        override fun setViewHolderListener(viewHolderListener: RecyclerView.Adapter<DelegateViewHolder>) {}
        override fun getAnalyticsParams(): Map<String, Any?> = emptyMap()
        override fun onResume() {}
        override fun onPause() {}
        override fun onAction(entry: Any, position: Int, key: String?) {}
        override fun extras(): MutableMap<String, Any?> = mutableMapOf()
    }

    /**
     * Parent for the created holders; it is never attached to a window.
     */
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())
    private val milk = Product2(webshopId = 1, title = "milk")
    private val bread = Product2(webshopId = 2, title = "bread")

    @Test
    fun aMandatoryBundleProductShowsALockedCardOfItsProduct() {
        val layout = Layout()
        // The factory returns this one layout, so the test can read what was bound.
        val delegate = MandatoryProductAdapterDelegate(Config()) { layout }
        val holder = delegate.onCreateViewHolder(parent)

        delegate.onBindViewHolder(ProductBundleItem.Product(milk, isOptional = false), holder)

        // The delegate turns off removing and quantity editing and sets isOptional to false.
        assertEquals(
            listOf(CardState(milk, milk, isOptional = false, isRemovable = false, isQuantityEditable = false)),
            layout.shown
        )
    }

    @Test
    fun onlyMandatoryProductsAreTakenAndTheyMatchByTheirProduct() {
        // A new Layout per holder is enough here, since only type and identity checks run.
        val delegate = MandatoryProductAdapterDelegate(Config(), ::Layout)
        assertTrue(delegate.isForViewType(ProductBundleItem.Product(milk, isOptional = false)))
        assertFalse(delegate.isForViewType(ProductBundleItem.Product(milk, isOptional = true)))
        assertFalse(delegate.isForViewType(milk))
        // These match despite a different title and optional flag, because both hold the product
        // with webshopId 1; milk and bread, with webshopIds 1 and 2, do not match.
        assertTrue(delegate.areItemsTheSame(
            ProductBundleItem.Product(milk, isOptional = false), ProductBundleItem.Product(milk.copy(title = "milk 1l"), isOptional = true)))
        assertFalse(delegate.areItemsTheSame(
            ProductBundleItem.Product(milk, isOptional = false), ProductBundleItem.Product(bread, isOptional = false)))
    }

    @Test
    fun theHeaderShowsItsTextAndAsksForNoDivider() {
        val delegate = ProductHeaderAdapterDelegate()
        val holder = delegate.onCreateViewHolder(parent)
        val text = object : UiText() {
            override fun resolve(resources: Resources) = "Choose your extras"
        }

        delegate.onBindViewHolder(ProductBundleItem.Header(text), holder)

        val view = holder.itemView as TextView
        assertEquals("Choose your extras", view.text.toString())
        // The tag is how a divider decoration can skip this row.
        assertEquals("no_divider", view.tag)
    }

    @Test
    fun aStampDetailCardHidesStampsAndKeepsTheRestOfTheCard() {
        val layout = Layout()
        // The predicate picks which products this delegate takes; here only milk.
        val delegate = StampProductAdapterDelegate(Config(), { it == milk }, { layout })
        val holder = delegate.onCreateViewHolder(parent)

        delegate.onBindViewHolder(milk, holder)

        // Config's isOptional=true survives; the delegate only adds showStamps=false.
        assertEquals(listOf(CardState(milk, milk, isOptional = true, showStamps = false)), layout.shown)
        assertTrue(delegate.isForViewType(CardState(milk, milk)))
        assertFalse(delegate.isForViewType(CardState(bread, bread)))
    }

    @Test
    fun aMyListLineShowsTheCardOfItsProductWhenItsCheckAcceptsIt() {
        val layout = Layout()
        // Only lines whose product passes the check belong to this delegate; bread's line is
        // refused.
        val delegate = ListLineAdapterDelegate(CollapsibleCardsPresenter(), Config(), { it == milk }, { layout })
        val holder = delegate.onCreateViewHolder(parent)

        delegate.onBindViewHolder(ProductListLine(milk), holder)

        assertEquals(listOf(CardState(milk, milk, isOptional = true)), layout.shown)
        assertTrue(delegate.isForViewType(ProductListLine(milk)))
        assertFalse(delegate.isForViewType(ProductListLine(bread)))
        assertFalse(delegate.isForViewType(milk))
        // The extra "search" argument does not change the line's identity.
        assertTrue(delegate.areItemsTheSame(ProductListLine(milk), ProductListLine(milk, "search")))
    }

    @Test
    fun aMyListLineWhoseProductChangedIsDrawnAgain() {
        val delegate = ListLineAdapterDelegate(CollapsibleCardsPresenter(), Config(), { it == milk }, { Layout() })

        // A changed title counts as changed content, so the row is drawn again.
        assertFalse(delegate.areContentsTheSame(ProductListLine(milk), ProductListLine(milk.copy(title = "milk 1l"))))
    }

    @Test
    fun anOrderedProductCardStartsAtTheOrderedQuantityAndIsHighlighted() {
        val layout = Layout()
        // The padding argument ends up as the item view's left padding, as checked below.
        val highlighting = OrderedProductModelAdapterDelegate(Config(), { layout }, padding = 8, highlighted = true)
        val holder = highlighting.onCreateViewHolder(parent)

        highlighting.onBindViewHolder(OrderedProductItem(milk, 3), holder)

        assertEquals(listOf(CardState(milk, milk, isOptional = true, initialQuantity = 3, isHighlighted = true)), layout.shown)
        assertEquals(8, holder.itemView.paddingLeft)
        // In these cases only the quantity decides: a changed title still counts as the same
        // content, while 3 versus 2 does not.
        assertTrue(highlighting.areContentsTheSame(OrderedProductItem(milk, 3), OrderedProductItem(milk.copy(title = "milk 1l"), 3)))
        assertFalse(highlighting.areContentsTheSame(OrderedProductItem(milk, 3), OrderedProductItem(milk, 2)))
    }

    @Test
    fun anIngredientRowShowsItsLinesCardWithItsOwnImage() {
        val layout = Layout()
        val pasta = IngredientModel(recipeId = 7, searchTerm = "pasta", title = "pasta")
        // The check accepts any IngredientModel, so a row that wraps a ProductListLine is refused.
        val delegate = IngredientListAdapterDelegate(CollapsibleCardsPresenter(), Config(), { it is IngredientModel }, { layout })
        val holder = delegate.onCreateViewHolder(parent)
        val row = IngredientListItem(IngredientListLine(pasta), "https://img.example/pasta.png")

        delegate.onBindViewHolder(row, holder)

        // single() also fails if the layout was bound zero times or more than once.
        assertEquals(pasta, layout.shown.single().item)
        assertEquals("https://img.example/pasta.png", layout.shown.single().ingredientImageUrl)
        assertTrue(delegate.isForViewType(row))
        assertFalse(delegate.isForViewType(IngredientListItem(ProductListLine(milk), null)))
    }
}
