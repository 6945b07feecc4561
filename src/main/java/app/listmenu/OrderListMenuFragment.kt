package app.listmenu

import androidx.fragment.app.viewModels
import com.eldevex.albertheijn.R
import app.bottomsheet2.SheetContentFragment.SheetItem
import app.bottomsheet2.SheetContentFragment.ViewData
import app.label.text.ResourceString
import app.mylist.view.ListViewModel

/**
 * Bottom sheet menu shown while an order is being placed; every item acts through the shared
 * ListViewModel.
 */
class OrderListMenuFragment: ListMenuBase() {

    /**
     * The list screen's view model (the sheet is shown in its child fragment manager).
     */
    private val viewModel: ListViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun getViewData(): ViewData
    {
        // Run against the order-mode context so linesEditor and prefs resolve to its lines and
        // sort store.
        viewModel.orderModeBottomSheetViewDataMaker.run {

            // Read once so the share badge and the share item's enabled state agree; the delete
            // item reads linesEditor again.
            val listHasAnyItems = !linesEditor.isEmpty()

            // Items appear in list order: sort, share, timeslot, delete all, cancel ordering.
            return ViewData(
                items = listOf(
                    SheetItem(
                        title = ResourceString(2131953337, null),
                        leadingIcon = R.drawable.ic_sort_white_24dp,
                        trailingIcon = R.drawable.ic_dialog_close_white_24dp,
                        onClick = { viewModel.onSortingSelected() }
                    ),
                    SheetItem(
                        title = ResourceString(2131953336, null),
                        leadingIcon = R.drawable.ic_share_white_24dp,
                        // Badge the share item until sharing has been used, as long as the list has items
                        trailingIcon =
                        if (!prefs.prefs.getBoolean("my_list_share_used", false) && listHasAnyItems)
                            R.drawable.status_icon_frequent_rounded_rect
                        else null,
                        onClick = { viewModel.onShareListMenuItemSelected() },
                        trailingIconColor = 0,
                        enabled = listHasAnyItems
                    ),
                    SheetItem(
                        title = ResourceString(2131953332, null),
                        leadingIcon = R.drawable.ic_access_time_white_24dp,
                        onClick = { viewModel.onEditTimeslotMenuItemSelected() }
                    ),
                    SheetItem(
                        title = ResourceString(2131953331, null),
                        leadingIcon = R.drawable.ic_delete_24dp,
                        enabled = !linesEditor.isEmpty(),
                        onClick = { viewModel.clearSelectedLines() }
                    ),
                    SheetItem(
                        title = ResourceString(R.string.cancel_ordering_button_title, null),
                        leadingIcon = R.drawable.ic_close_list_black_24dp,
                        titleColor = R.color.white,
                        leadingIconColor = R.color.white,
                        onClick = { viewModel.onCancelOrderingMenuItemSelected() }
                    )
                )
            )
        }
    }
}
