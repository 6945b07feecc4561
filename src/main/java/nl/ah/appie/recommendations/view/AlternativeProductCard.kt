/*
 * Builds a product card in code and fills it from a CardState. createView makes a title, a price
 * and a choose button in a vertical LinearLayout; bind then sets their texts and wires the button
 * to the ProductListConfigurator, whose isChosen decides the button's label. createView must run
 * before bind, since the three views are lateinit. Each supplier class makes a fresh card per call
 * around its activity's configurator, and the two check objects accept every product.
 */
package nl.ah.appie.recommendations.view

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.label.format.formatDecimal
import cards.CardItem
import cards.CardState
import cards.CollapsibleCardsPresenter
import com.eldevex.albertheijn.R
import he0.ProductListConfigurator

/** A product card of the alternatives screens: the product's title and price, and its choose button. */
class AlternativeProductCard(private val configurator: ProductListConfigurator) : CardItem {

    /**
     * Set only in createView; reading these in bind before createView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var title: TextView
    private lateinit var price: TextView
    private lateinit var choose: Button

    override fun createView(parent: ViewGroup, presenter: CollapsibleCardsPresenter): View {
        val context = parent.context
        title = TextView(context)
        price = TextView(context)
        choose = Button(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Full width, and tall enough for the three stacked views.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(price)
            addView(choose)
        }
    }

    override fun bind(state: CardState) {
        title.text = state.product.title
        // Uses currentPrice, else priceBeforeBonus, with a euro sign before it; when both are
        // null, orEmpty leaves the text empty.
        price.text = (state.product.currentPrice ?: state.product.priceBeforeBonus)?.let { "€ ${it.formatDecimal(true)}" }.orEmpty()
        // A local function, so the first bind and each click read isChosen afresh.
        fun showChoice() {
            choose.setText(if (configurator.isChosen(state.product)) R.string.product_list_chosen else R.string.product_list_choose)
        }
        showChoice()
        // setOnClickListener replaces the listener from an earlier bind, so a reused card acts on
        // its latest state.
        choose.setOnClickListener {
            configurator.onAction(state.item, -1, CHOOSE_KEY)
            // Runs after onAction, so the label follows what the configurator reports for this
            // product after the action.
            showChoice()
        }
    }

    /**
     * One span at every width.
     */
    override fun spanSizeFor(resources: Resources, width: Int): Int = 1

    companion object {
        const val CHOOSE_KEY = "choose"
    }
}

/** Cards of the choose screen. */
class ChooseCardSupplier(private val activity: ChooseAlternativeProductsActivity) : () -> CardItem {
    /**
     * configurator is read each time a card is made, so every card uses the activity's
     * configurator as it is at that moment.
     */
    override fun invoke(): CardItem = AlternativeProductCard(activity.configurator)
}

/** Cards of the default alternatives screen. */
class DefaultCardSupplier(private val activity: DefaultAlternativeProductsActivity) : () -> CardItem {
    override fun invoke(): CardItem = AlternativeProductCard(activity.configurator)
}

/** Cards of the swap screen. */
class SwapCardSupplier(private val activity: SwapAlternativeProductsActivity) : () -> CardItem {
    override fun invoke(): CardItem = AlternativeProductCard(activity.configurator)
}

/** The choose screen lists every alternative. */
object ChooseExtraViewTypeCheck : (app.checkout7.Product2) -> Boolean {
    /**
     * Returns true for every product.
     */
    override fun invoke(product: app.checkout7.Product2): Boolean = true
}

/** The swap screen lists every alternative. */
object SwapExtraViewTypeCheck : (app.checkout7.Product2) -> Boolean {
    override fun invoke(product: app.checkout7.Product2): Boolean = true
}
