package swipe

import nl.ah.appie.belbetor.list.BelbetorListView
import nl.ah.appie.dto.belbetor.Item

/** A row swiped away: the list's presenter takes its item out of the trip. */
class SwipeAction(private val view: BelbetorListView, private val kind: Int) : (Item) -> Unit {
    override fun invoke(item: Item) = view.presenter.removeItem(item)
}
