/*
 * Handles a swiped-away line. It reports the selection with a negated quantity, tracks Product
 * lines, and deletes the line from the active list if there is one. It then posts the deletion so
 * that an undo can be offered.
 */
package app.mylist.view

import nl.ah.appie.model.list.ListLine

class ListLineDeleteFunction(private val viewModel: ListViewModel) : Function1<ListLine, Unit> {
    override fun invoke(line: ListLine) {
        with(line) {
            viewModel.onShoppableSelected(
                shoppable = shoppable,
                isChecked = isStricken,
                quantity = quantity * -1, // * -1 simply indicates that this is a delete from list.
                gesture = Gesture.SwipeGesture
            )
            shoppable.let {
                if (it is app.checkout7.Product) {
                    viewModel.dontForgetLaneSelveVikTracker.track(it)
                }
            }
            viewModel.linesEditor.getActiveList()?.delete(shoppable)
            // The deletion is posted even when no active list existed and nothing was deleted.
            viewModel.productsMessages.notifyLineDeleted(this)


        }
    }
}
