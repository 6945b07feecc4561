/*
 * Builds a two-option sort sheet, Manual and Department, with the currently stored sort type
 * checked. Choosing an option passes that SortType to the parent fragment's ListViewModel through
 * onSortChanged.
 */
package app.listmenu

import androidx.fragment.app.viewModels
import app.bottomsheet2.SheetContentFragment.SheetItem
import app.bottomsheet2.SheetContentFragment.ViewData
import app.label.text.ResourceString
import app.mylist.sort.ListSortStorage
import app.mylist.view.ListViewModel

class ListSortFragment: ListSortBase() {

    // The list screen's view model (the sheet is shown in its child fragment manager).
    private val viewModel: ListViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun getViewData(): ViewData {
        // Inside run, listSortStorage and onSortChanged resolve against the view model.
        viewModel.run {

            // Read once per build; if the stored type is neither Manual nor Department, no option
            // shows as checked.
            val currentSortType = listSortStorage.getSortType()
            return ViewData(
                items = listOf(
                    SheetItem(
                        title = ResourceString(2131953013, null),
                        checkable = true,
                        checked = currentSortType == ListSortStorage.SortType.Manual,
                        onClick = { onSortChanged(ListSortStorage.SortType.Manual) }
                    ),
                    SheetItem(
                        title = ResourceString(2131953015, null),
                        checkable = true,
                        checked = currentSortType == ListSortStorage.SortType.Department,
                        onClick = { onSortChanged(ListSortStorage.SortType.Department) }
                    )
                )
            )
        }
    }
}
