package nl.ah.appie.mylist

import android.view.View
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import cards.CollapsibleCardsPresenter
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.model.list.ListLine
import app.listing.ListItem as Shoppable
class ListLineAdapterDelegate<T : CardItem>(
    presenter: CollapsibleCardsPresenter,
    configurator: CardAdapterDelegate.Configurator,
    private val predicate: (Shoppable) -> Boolean,
    layoutCreator: () -> T
) : CardAdapterDelegate<T>(
    presenter,
    configurator,
    predicate,
    layoutCreator,
    ::LineViewHolder
) {

    /**
     * Items are matched by shoppable id, while contents compare the whole shoppable, so a
     * change in other fields of a line with the same id is treated as a content change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as ListLine<*>).shoppable.id == (newItem as ListLine<*>).shoppable.id

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as ListLine<*>).shoppable == (newItem as ListLine<*>).shoppable

    /**
     * Only list lines whose shoppable passes the predicate are handled; other items are left to
     * other delegates.
     */
    override fun isForViewType(item: Any): Boolean = item is ListLine<*> && predicate(item.shoppable)

    class LineViewHolder(
        view: View,
        cardLayout: CardItem,
        configurator: CardAdapterDelegate.Configurator
    ) : CardViewHolder(view, cardLayout, configurator) {

        // The position index is passed through to the base's mapping together with the shoppable.
        override fun createCardState(item: Any, index: Int): CardState = super.createCardState((item as ListLine<*>).shoppable, index)
    }
}
