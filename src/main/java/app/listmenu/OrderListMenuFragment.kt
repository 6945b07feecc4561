/*
 * Builds the bottom-sheet menu for a list in order mode: five items for sorting, sharing, timeslot
 * editing, deleting all lines and cancelling ordering, each forwarding its tap to the parent
 * fragment's ListViewModel. Lines and preferences come from orderModeBottomSheetViewDataMaker. The
 * share badge and the enabled flags are computed from them each time getViewData is called.
 */
package app.listmenu

import androidx.fragment.app.viewModels
import com.eldevex.albertheijn.R
import app.bottomsheet2.SheetContentFragment.SheetItem
import app.bottomsheet2.SheetContentFragment.ViewData
import app.label.text.ResourceString
import app.mylist.view.ListViewModel

class OrderListMenuFragment: ListMenuBase() {

    /**
     * The list screen's view model (the sheet is shown in its child fragment manager).
     */
    private val viewModel: ListViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun getViewData(): ViewData
    {
        // Inside run, linesEditor and prefs refer to the order-mode maker's values.
        viewModel.orderModeBottomSheetViewDataMaker.run {

            // Shared by the share item's badge and its enabled flag; e.g. a list with three lines
            // enables share and shows the badge until my_list_share_used reads true.
            val listHasAnyItems = !linesEditor.isEmpty

            // Item order here is the order shown in the sheet. The last item, the only cancel
            // option in this menu, is the only one given a white label and icon tint.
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
                        label = ResourceString(R.string.cancel_ordering_button_title, null),
                        iconResId = R.drawable.ic_close_list_black_24dp,
                        labelColorResId = R.color.white,
                        iconTintResId = R.color.white,
                        onSelected = { viewModel.onCancelOrderingMenuItemSelected() }
                    )
                )
            )
        }
    }
}
