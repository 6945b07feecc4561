/*
 * Builds the menu shown in a bottom sheet over the list screen: six sheet items for sorting,
 * sharing, timeslot editing, deleting all lines and two cancel actions, in that order. Each item's
 * tap is forwarded to the parent fragment's ListViewModel, which owns all resulting behaviour. The
 * enabled states and the share badge come from cyreTorModeBottomSheetViewDataMaker's linesEditor
 * and prefs at the moment getViewData runs, so the view model must already exist on the parent
 * fragment when the sheet asks for its data.
 */
package app.listmenu

import androidx.fragment.app.viewModels
import com.eldevex.albertheijn.R
import app.bottomsheet2.SheetContentFragment
import app.label.text.ResourceString
import app.mylist.view.ListViewModel

class EditListMenuFragment: SheetContentFragment() {

    /**
     * The list screen's view model (the sheet is shown in its child fragment manager).
     */
    private val viewModel: ListViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Rebuilds the whole item list on every call, so a list that was emptied since the last call
     * shows share and delete disabled the next time the sheet asks.
     */
    override fun getViewData(): ViewData
    {
        // Uses the reopen-mode context, so lines and prefs come from
        // cyreTorModeBottomSheetViewDataMaker rather than the order-mode one.
        viewModel.cyreTorModeBottomSheetViewDataMaker.run {

            // Read once so that the share badge and the share enabled flag agree; e.g. with zero
            // lines, share is disabled and shows no badge, even if my_list_share_used was never
            // set.
            val listHasAnyItems = !linesEditor.isEmpty

            return ViewData(
                listOf(
                    SheetItem(
                        label = ResourceString(2131953337, null),
                        iconResId = R.drawable.ic_sort_white_24dp,
                        trailingIconResId = R.drawable.ic_dialog_close_white_24dp,
                        onSelected = { viewModel.onSortingSelected() }
                    ),
                    SheetItem(
                        label = ResourceString(2131953336, null),
                        iconResId = R.drawable.ic_share_white_24dp,
                        // Badge the share item until sharing has been used, as long as the list has items
                        trailingIconResId =
                        if (!prefs.prefs.getBoolean("my_list_share_used", false) && listHasAnyItems)
                            R.drawable.status_icon_frequent_rounded_rect
                        else null,
                        onSelected = { viewModel.onShareListMenuItemSelected() },
                        trailingIconScaleFactor = 0,
                        enabled = listHasAnyItems
                    ),
                    SheetItem(
                        label = ResourceString(2131953332, null),
                        iconResId = R.drawable.ic_access_time_white_24dp,
                        onSelected = { viewModel.onEditTimeslotMenuItemSelected() }
                    ),
                    SheetItem(
                        label = ResourceString(2131953331, null),
                        iconResId = R.drawable.ic_delete_24dp,
                        enabled = !linesEditor.isEmpty,
                        onSelected = { viewModel.onDeleteAllMenuItemSelected() }
                    ),
                    SheetItem(
                        label = ResourceString(2131953328, null),
                        iconResId = 2131232304,
                        onSelected = { viewModel.onCancelEditingMenuItemSelected() }
                    ),
                    SheetItem(
                        label = ResourceString(2131953329, null),
                        iconResId = R.drawable.ic_close_list_black_24dp,
                        labelColorResId = R.color.white,
                        iconTintResId = R.color.white,
                        onSelected = { viewModel.onCancelSubmittedOrderMenuItemSelected() }
                    )
                )
            )
        }
    }
}
