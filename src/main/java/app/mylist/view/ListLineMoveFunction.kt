/*
 * Drag-move handler: in order mode it refuses (returns false); otherwise it moves the line in the
 * active list.
 */
package app.mylist.view

class ListLineMoveFunction(private val viewModel: ListViewModel) : Function2<Int, Int, Boolean> {
    override fun invoke(fromIndex: Int, toIndex: Int): Boolean {
        if (viewModel.isOrderMode()) return false

        // Returns true even if there is no active list and no move happens.
        viewModel.linesEditor.getActiveList()?.move(fromIndex, toIndex)
        return true
    }
}
