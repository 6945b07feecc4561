/*
 * Clears the view model's selected lines when called as a function with no arguments.
 */
package app.mylist.view

class ListViewModelCallback(private val viewModel: ListViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearSelectedLines()
    }
}
