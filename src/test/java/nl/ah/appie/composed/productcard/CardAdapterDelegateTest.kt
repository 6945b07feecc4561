/*
 * Tests the product-card delegates against a Layout fake that records every CardState bound to it
 * and a Config whose callbacks do nothing. One test checks the state the choose-alternatives
 * delegate binds. The other two check which items the delegate accepts, and when two items count
 * as the same for list diffing.
 */
package nl.ah.appie.composed.productcard

import analytics11.AnalyticsListener
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.checkout7.Product2
import cards.CardItem
import cards.CardState
import cards.CollapsibleCardsPresenter
import fl0.DelegateViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import products.BonusProduct

/** Product cards: the delegate takes the cards its check accepts, and a list's holder adjusts the card it binds. */
@RunWith(RobolectricTestRunner::class)
class CardAdapterDelegateTest {

    /**
     * Each bind appends the state to shown, so a test sees every state in order; the created view
     * is a bare FrameLayout.
     */
    private class Layout : CardItem {
        val shown = mutableListOf<CardState>()
        override fun createView(parent: ViewGroup, presenter: CollapsibleCardsPresenter): View = FrameLayout(parent.context)
        override fun bind(state: CardState) { shown += state }
        override fun spanSizeFor(resources: Resources, width: Int) = 1
    }

    private class Config : CardAdapterDelegate.Configurator {
        /**
         * Cards made from a product wrap it twice, as both the item and the product.
         */
        override fun createCard(product: Product2, position: Int) = CardState(product, product)
        /**
         * Makes cards with showQuantity true and isVisible false; the cast fails on any item that
         * is not a Product2.
         */
        override fun createCardForItem(item: Any, position: Int) = CardState(item, item as Product2, showQuantity = true, isVisible = false)
        override fun setAnalyticsListener(analyticsLister: AnalyticsListener) {}
        override fun setViewHolderListener(viewHolderListener: RecyclerView.Adapter<DelegateViewHolder>) {}
        override fun getAnalyticsParams(): Map<String, Any?> = emptyMap()
        override fun onResume() {}
        override fun onPause() {}
        override fun onAction(entry: Any, position: Int, key: String?) {}
        override fun extras(): MutableMap<String, Any?> = mutableMapOf()
    }

    /**
     * The two products differ in webshopId, the field the same-item test depends on.
     */
    private val apple = Product2(webshopId = 1, title = "apple")
    private val pear = Product2(webshopId = 2, title = "pear")

    @Test
    fun aChooseAlternativesCardIsAlwaysVisibleAndHasNoQuantityControl() {
        val layout = Layout()
        // layoutCreator returns the same Layout each time, so the test can read what was bound.
        val delegate = ChooseAlternativesCardAdapterDelegate(
            configurator = Config(), extraViewTypeCheck = { true }, layoutCreator = { layout })
        val holder = delegate.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()))

        // Binds the bare product, not a CardState.
        delegate.onBindViewHolder(apple, holder)

        // Exactly one bind, with quantity control off and the card visible, whatever flags the
        // Config would give.
        assertEquals(listOf(CardState(apple, apple, showQuantity = false, isVisible = true)), layout.shown)
    }

    @Test
    fun theDelegateTakesOnlyCardsAndBonusProductsItsCheckAccepts() {
        // The check is given the product the card or bonus product wraps.
        val onlyApple = CardAdapterDelegate(configurator = Config(), extraViewTypeCheck = { it == apple }, layoutCreator = ::Layout)
        assertTrue(onlyApple.isForViewType(CardState(apple, apple)))
        assertFalse(onlyApple.isForViewType(CardState(pear, pear)))
        assertTrue(onlyApple.isForViewType(BonusProduct(apple)))
        // A bare product is rejected even when the check would accept it: only cards and bonus
        // products are taken.
        assertFalse(onlyApple.isForViewType(apple))
        // the default check takes nothing
        assertFalse(CardAdapterDelegate(configurator = Config(), layoutCreator = ::Layout).isForViewType(CardState(apple, apple)))
    }

    @Test
    fun cardsAreTheSameItemOnlyWhenBothWrapProductsWithOneId() {
        val delegate = CardAdapterDelegate(configurator = Config(), layoutCreator = ::Layout)
        // Same webshopId counts as the same item even though the titles differ.
        assertTrue(delegate.areItemsTheSame(CardState(apple, apple), CardState(apple.copy(title = "red apple"), apple)))
        assertFalse(delegate.areItemsTheSame(CardState(apple, apple), CardState(pear, pear)))
        // a card made for another kind of item never matches, even for the same product
        assertFalse(delegate.areItemsTheSame(CardState("line", apple), CardState("line", apple)))
        // Bare products are compared by webshopId too.
        assertTrue(delegate.areItemsTheSame(apple, apple.copy(title = "red apple")))
    }
}
