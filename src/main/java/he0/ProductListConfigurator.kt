package he0

import analytics11.AnalyticsListener
import androidx.recyclerview.widget.RecyclerView
import app.checkout7.Product2
import cards.CardState
import fl0.DelegateViewHolder
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import products.BonusProduct

/**
 * The product cards of a legacy product list screen: each card's state (with the quantity it starts at, the
 * `initialQuantity` extra), the screen's [extras] the cards read, and the products the member chose on them.
 */
class ProductListConfigurator : CardAdapterDelegate.Configurator {

    /** Settings the screen hands its cards (the alternatives button's type, the quantity a card starts at). */
    val extras: MutableMap<String, Any?> = mutableMapOf()

    private val chosen = LinkedHashSet<Long>()
    private val chosenProducts = LinkedHashMap<Long, BonusProduct>()
    private var analyticsListener: AnalyticsListener? = null
    private var viewHolderListener: RecyclerView.Adapter<DelegateViewHolder>? = null

    /** The products chosen on the cards, in the order they were chosen. */
    val chosenItems: List<BonusProduct> get() = chosen.mapNotNull { chosenProducts[it] }

    fun isChosen(product: Product2): Boolean = product.webshopId in chosen

    override fun createCard(product: Product2, position: Int): CardState =
        CardState(item = product, product = product, initialQuantity = extras["initialQuantity"] as? Int ?: 0)

    override fun createCardForItem(item: Any, position: Int): CardState = when (item) {
        is CardState -> item
        is BonusProduct -> createCard(item.product, position).copy(item = item)
        is Product2 -> createCard(item, position)
        else -> error("No product card for ${item::class.java.name}")
    }

    override fun setAnalyticsListener(analyticsLister: AnalyticsListener) {
        analyticsListener = analyticsLister
    }

    override fun setViewHolderListener(viewHolderListener: RecyclerView.Adapter<DelegateViewHolder>) {
        this.viewHolderListener = viewHolderListener
    }

    override fun getAnalyticsParams(): Map<String, Any?> = extras.toMap()

    override fun extras(): MutableMap<String, Any?> = extras

    override fun onResume() = Unit

    override fun onPause() = Unit

    /** A card's button: chooses its product, or takes the choice back. */
    override fun onAction(entry: Any, position: Int, key: String?) {
        val product = when (entry) {
            is BonusProduct -> entry
            is Product2 -> BonusProduct(entry)
            is CardState -> BonusProduct(entry.product)
            else -> return
        }
        val id = product.product.webshopId
        if (!chosen.add(id)) chosen.remove(id) else chosenProducts[id] = product
        if (position >= 0) viewHolderListener?.notifyItemChanged(position)
    }
}
