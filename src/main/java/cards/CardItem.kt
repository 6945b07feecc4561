package cards

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

/**
 * The layout of a product card: builds the card's view, shows a [CardState] on it, and tells how many grid
 * columns a card takes.
 */
interface CardItem {

    /** Builds the card's view inside [parent]; collapsible sections register with [presenter]. */
    fun createView(parent: ViewGroup, presenter: CollapsibleCardsPresenter): View

    /** Shows [state] on the view that [createView] built. */
    fun bind(state: CardState)

    /** The grid columns a card takes in a list [width] wide. */
    fun spanSizeFor(resources: Resources, width: Int): Int

    /** A scrolling view inside the card, if the card holds one. */
    fun getEmbeddedScrollableView(): View? = null
}
