package nl.ah.appie.composed.productcard

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout7.Product2
import app.label.format.formatDecimal
import app.ui.click.RecyclerClickAttacher
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import cards.CollapsibleCardsPresenter
import products.BonusProduct

/**
 * The card delegate of a product lane: its cards are [LaneProductCard]s, taken for every product [extraViewTypeCheck]
 * accepts (all by default), their holders made by [viewHolderCreator].
 */
fun CardAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator,
    extraViewTypeCheck: (Product2) -> Boolean = { true },
    viewHolderCreator: (View, CardItem, CardAdapterDelegate.Configurator) -> CardViewHolder = ::CardViewHolder,
): CardAdapterDelegate<CardItem> = CardAdapterDelegate(
    configurator = configurator,
    extraViewTypeCheck = extraViewTypeCheck,
    layoutCreator = ::LaneProductCard,
    viewHolderCreator = viewHolderCreator,
)

/** The card delegate of a product lane whose card taps go to [listener] (the tapped product and its position). */
fun CardAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator,
    listener: ProductCardListener,
): CardAdapterDelegate<CardItem> = CardAdapterDelegate(
    configurator = configurator,
    viewHolderCreator = { view, card, cardConfigurator -> ListenedCardViewHolder(view, card, cardConfigurator, listener) },
)

/** Takes the taps on a lane's product cards. */
fun interface ProductCardListener {
    fun onProductCardClicked(product: BonusProduct, position: Int)
}

/** A card holder that takes the taps on its card: a tap on a product's card goes to [listener]. */
class ListenedCardViewHolder(
    view: View,
    cardItem: CardItem,
    configurator: CardAdapterDelegate.Configurator,
    private val listener: ProductCardListener,
) : CardViewHolder(view, cardItem, configurator), RecyclerClickAttacher.OnItemClickListener {

    private var boundItem: Any? = null

    override fun bind(item: Any) {
        boundItem = item
        super.bind(item)
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, view: View) {
        (boundItem as? BonusProduct)?.let { listener.onProductCardClicked(it, position) }
    }
}

/** A product card of a lane: the product's title and, unless the card is compact, its price; one column wide. */
class LaneProductCard : CardItem {

    private lateinit var root: View
    private lateinit var title: TextView
    private lateinit var price: TextView

    override fun createView(parent: ViewGroup, presenter: CollapsibleCardsPresenter): View {
        val context = parent.context
        title = TextView(context)
        price = TextView(context)
        root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(price)
        }
        return root
    }

    override fun bind(state: CardState) {
        title.text = state.product.title
        price.text = (state.product.currentPrice ?: state.product.priceBeforeBonus)?.let { "€ ${it.formatDecimal(true)}" }.orEmpty()
        price.visibility = if (state.isCompact) View.GONE else View.VISIBLE
        // A card that takes no taps is disabled, so a touch on it does not click.
        root.isEnabled = state.isClickable
    }

    override fun spanSizeFor(resources: Resources, width: Int): Int = 1
}
