package app.listmenu

import com.eldevex.albertheijn.R

import androidx.fragment.app.viewModels
import app.bottomsheet2.SheetContentFragment
import app.compose.screens2.ClickCallback
import app.label.text.ResourceString
import app.mylist.view.ListViewModel
import app.mylist.view.ResetCrossedOffAction
import app.mylist.view.ToggleCompactModeAction
import app.belbetor.callbacks.BelbetorConsumer
import kotlin.collections.listOf

class MyListMenuFragment : ListMenuFragment() {

    /**
     * The list screen's view model (the sheet is shown in its child fragment manager).
     */
    private val viewModel by viewModels<ListViewModel>(ownerProducer = { requireParentFragment() })

    override fun getViewData(): SheetContentFragment.ViewData =
        with(viewModel) {
            // Bound references to the view model's handlers, taken once here; each is then wrapped
            // in a different callback type below. The tree holds two as their reference classes (the view mode's
            // toggle, the reset of the crossed-off lines); delete all is clearSelectedLines.
            val onChangeViewModeClicked = ToggleCompactModeAction(this)
            val onDeleteAllMenuItemSelected = this::clearSelectedLines
            val onRemoveCrossedOffItemsMenuItemSelected = this::onRemoveCrossedOffItemsMenuItemSelected
            val onResetCrossedOffItemsMenuItemSelected = ResetCrossedOffAction(0, 0, ListViewModel::class.java, this, "onResetCrossedOffItemsMenuItemSelected", "onResetCrossedOffItemsMenuItemSelected()V")
            val onShareListMenuItemSelected = this::onShareListMenuItemSelected
            val onSortingSelected = this::onSortingSelected
            // In eCommerce intent the three conditional entries become null, leaving only sort,
            // share and delete all.
            nonOrderModeBottomSheetViewDataMaker.let { maker ->
                SheetContentFragment.ViewData(items = listOfNotNull(
                    SheetContentFragment.SheetItem(
                        title = ResourceString(R.string.mylist_menu_sort_item, null),
                        leadingIcon = R.drawable.ic_sort,
                        trailingIcon = R.drawable.ic_arrow_right,
                        onClick = ClickCallback(onSortingSelected),
                    ),
                    // no view mode items in eCommerce mode
                    if (!maker.isEcomMode()) {

                        // When isCompactViewModeActive is true the item offers hiding images with
                        // the image-view icon; otherwise it offers showing them with the text-view
                        // icon.
                        val showImages = maker.prefs.isCompactViewModeActive
                        SheetContentFragment.SheetItem(
                            title = if (showImages) {
                                ResourceString(R.string.mylist_menu_hide_images_item, null)
                            } else {
                                ResourceString(R.string.mylist_menu_show_images_item, null)
                            },
                            leadingIcon = if (showImages) {
                                R.drawable.ic_list_image_view
                            } else {
                                R.drawable.ic_list_text_view
                            },
                            onClick = BelbetorConsumer(onChangeViewModeClicked),
                        )
                    } else {
                        null
                    },
                    // no ticked off items in ecom mode
                    if (!maker.isEcomMode()) {
                        SheetContentFragment.SheetItem(
                            title = ResourceString(R.string.mylist_menu_reset_multiple_ticked_off_items_item, null),
                            leadingIcon = R.drawable.ic_visibility_off,
                            // DispatchFunction's kind 4 (a merged class), built in place.
                            onClick = { onResetCrossedOffItemsMenuItemSelected() },
                        )

                    } else {
                        null
                    },
                    // no ticked off items in ecom mode
                    if (!maker.isEcomMode()) {
                        SheetContentFragment.SheetItem(
                            title = ResourceString(R.string.mylist_menu_remove_ticked_off_items_item, null),
                            leadingIcon = R.drawable.ic_delete,
                            // ActionFunction1's kind 3 (a merged class), built in place.
                            onClick = { onRemoveCrossedOffItemsMenuItemSelected() },
                        )
                    } else {
                        null
                    },
                    SheetContentFragment.SheetItem(
                        title = ResourceString(R.string.mylist_menu_share_list_item, null),
                        leadingIcon = R.drawable.ic_share,
                        trailingIcon = if (!maker.prefs.isShareFeatureUsed && !maker.linesEditor.isEmpty()) {
                            R.drawable.ic_info_hollow
                        } else {
                            null
                        },
                        trailingIconColor = 0,
                        // CallbackDispatcher's kind 6 (a merged class), built in place.
                        onClick = { onShareListMenuItemSelected() },
                    ),
                    SheetContentFragment.SheetItem(
                        title = ResourceString(R.string.mylist_menu_delete_all_items_item, null),
                        titleColor = R.color.semantics_error,
                        leadingIcon = R.drawable.ic_remove,
                        leadingIconColor = R.color.semantics_error,
                        // LegacyWebFragmentCallback's kind 3 (a merged class), built in place.
                        onClick = { onDeleteAllMenuItemSelected() },
                    ),
                ))
            }
        }
}
