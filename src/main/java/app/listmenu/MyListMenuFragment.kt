/*
 * Builds the list screen's overflow menu sheet from the ListViewModel owned by the parent
 * fragment. getViewData binds the view model's handlers, then reads state through its
 * nonOrderModeBottomSheetViewDataMaker to put the items in a fixed order: sort, image toggle,
 * reset ticked-off items, remove ticked-off items, share, delete all. The image toggle and both
 * ticked-off items become null in ecom mode. Each click callback calls straight back into the
 * shared view model, so the menu itself keeps no state.
 */
package app.listmenu

import com.eldevex.albertheijn.R

import androidx.fragment.app.viewModels
import app.bottomsheet2.SheetContentFragment
import app.compose.screens2.ClickCallback
import app.label.text.resourceString
import app.mylist.view.ListViewModel
import app.belbetor.callbacks.BelbetorConsumer
import kotlin.collections.listOf

class MyListMenuFragment : ListMenuFragment() {

    /**
     * The list screen's view model (the sheet is shown in its child fragment manager).
     */
    private val viewModel by viewModels<ListViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Rebuilt on each call, so titles, icons and dividers reflect the prefs, mode and lines at
     * that moment; nothing is cached between calls.
     */
    override fun getViewData(): SheetContentFragment.ViewData =
        with(viewModel) {
            // Bound references to this view model's handlers, captured once and used by the click
            // callbacks below.
            val onChangeViewModeClicked = this::onChangeViewModeClicked
            val onDeleteAllMenuItemSelected = this::onDeleteAllMenuItemSelected
            val onRemoveCrossedOffItemsMenuItemSelected = this::onRemoveCrossedOffItemsMenuItemSelected
            val onResetCrossedOffItemsMenuItemSelected = this::onResetCrossedOffItemsMenuItemSelected
            val onShareListMenuItemSelected = this::onShareListMenuItemSelected
            val onSortingSelected = this::onSortingSelected
            // Every mode and content check below reads this one maker, so the items agree with
            // each other within one build.
            nonOrderModeBottomSheetViewDataMaker.let { maker ->
                SheetContentFragment.ViewData(listOf(
                    SheetContentFragment.SheetItem(
                        title = R.label.mylist_menu_sort_item.resourceString,
                        startIconResourceId = R.drawable.ic_sort,
                        endIconResourceId = R.drawable.ic_arrow_right,
                        clickCallback = ClickCallback(onSortingSelected),
                    ),
                    // no view mode items in eCommerce mode
                    if (!maker.isEcomMode()) {

                        // When isCompactViewModeActive is false the item offers hiding images with
                        // the image-view icon; otherwise it offers showing them with the text-view
                        // icon.
                        val showImages = !maker.prefs.isCompactViewModeActive
                        SheetContentFragment.SheetItem(
                            title = if (showImages) {
                                R.label.mylist_menu_hide_images_item.resourceString
                            } else {
                                R.label.mylist_menu_show_images_item.resourceString
                            },
                            startIconResourceId = if (showImages) {
                                R.drawable.ic_list_image_view
                            } else {
                                R.drawable.ic_list_text_view
                            },
                            clickCallback = BelbetorConsumer(onChangeViewModeClicked),
                        )
                    } else {
                        // In ecom mode this slot is null rather than left out of listOf, so the
                        // positions of the later items stay the same.
                        null
                    },
                    // no ticked off items in ecom mode
                    if (!maker.isEcomMode()) {
                        // Its divider follows hasStrickenLines, the same condition as the remove
                        // item below, so the two items show or hide their divider together.
                        SheetContentFragment.SheetItem(
                            title = R.label.mylist_menu_reset_multiple_ticked_off_items_item.resourceString,
                            startIconResourceId = R.drawable.ic_visibility_off,
                            showDividerBelowItem = maker.hasStrickenLines(),
                            // DispatchFunction's kind 4 (a merged class, out), built in place.
                            clickCallback = { onResetCrossedOffItemsMenuItemSelected() },
                        )

                    } else {
                        // Null in ecom mode, like the view mode slot.
                        null
                    },
                    // no ticked off items in ecom mode
                    if (!maker.isEcomMode()) {
                        // Shown only outside ecom mode, with a divider whenever hasStrickenLines
                        // is true.
                        SheetContentFragment.SheetItem(
                            title = R.label.mylist_menu_remove_ticked_off_items_item.resourceString,
                            startIconResourceId = R.drawable.ic_delete,
                            showDividerBelowItem = maker.hasStrickenLines(),
                            // ActionFunction1's kind 3 (a merged class, out), built in place.
                            clickCallback = { onRemoveCrossedOffItemsMenuItemSelected() },
                        )
                    } else {
                        null
                    },
                    SheetContentFragment.SheetItem(
                        title = R.label.mylist_menu_share_list_item.resourceString,
                        startIconResourceId = R.drawable.ic_share,
                        endIconResourceId = if (!maker.prefs.isShareFeatureUsed && maker.linesEditor.isNotEmpty()) {
                            // The info icon appears only when isShareFeatureUsed is false and
                            // linesEditor is not empty; for example, an unused share feature with
                            // an empty linesEditor shows no icon. The share and delete-all
                            // dividers use the same non-empty check.
                            R.drawable.ic_info_hollow
                        } else {
                            null
                        },
                        endIconTintResourceId = 0,
                        showDividerBelowItem = maker.linesEditor.isNotEmpty(),
                        // CallbackDispatcher's kind 6 (a merged class, out), built in place.
                        clickCallback = { onShareListMenuItemSelected() },
                    ),
                    SheetContentFragment.SheetItem(
                        title = R.label.mylist_menu_delete_all_items_item.resourceString,
                        titleColorResourceId = R.color.semantics_error,
                        startIconResourceId = R.drawable.ic_remove,
                        iconTintResourceId = R.color.semantics_error,
                        showDividerBelowItem = maker.linesEditor.isNotEmpty(),
                        // LegacyWebFragmentCallback's kind 3 (a merged class, out), built in place.
                        clickCallback = { onDeleteAllMenuItemSelected() },
                    ),
                ))
            }
        }
}
