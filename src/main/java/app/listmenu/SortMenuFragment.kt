/*
 * Builds the sort options sheet from the parent fragment's ListViewModel and its sortState:
 * manual, department, the selected store, and a store chooser. The stored sort type decides which
 * selectable item shows as selected, and choosing one calls the view model's onSortSelected. The
 * chooser first runs an action built on sortState, then launches
 * SelectStoreForMyListSortingActivity; on RESULT_OK the result callback applies the stored sort
 * type and closes the sheet. Both store items are left out while REMOVE_SORT_ON_WALKING_ROUTE is
 * enabled.
 */
package app.listmenu

import com.eldevex.albertheijn.R

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.bottomsheet2.SheetContentFragment
import app.label.text.ResourceString
import app.label.text.resourceString
import app.mylist.sort.ListSortStorage
import app.mylist.view.DepartmentSortCallback
import app.mylist.view.ListViewModel
import app.productimage.DeferredAction
import app.web.legacy.WebSortCallback
import app.featureflags.FeatureFlag
import garletro.GarleTro
import nl.ah.appie.app.mylist.SelectStoreForMyListSortingActivity
import kotlin.collections.listOf

/**
 * Shows sorting options (Manual, Department, Store).
 */
internal class SortMenuFragment : SortMenuBaseFragment() {

    /**
     * The list screen's view model (the sheet is shown in its child fragment manager).
     */
    private val viewModel by viewModels<ListViewModel>(ownerProducer = { requireParentFragment() })

    /** A store chosen in the store selection activity sorts the list from now on (its result), and the sheet closes. */
    private val storeSelection = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) { viewModel.onSortChanged(viewModel.listSortStorage.getSortType()); dismiss() }
    }

    /**
     * Recomputed on every call, so the selection and labels match the current storage.
     */
    override fun getViewData() =
        viewModel.run {
            val onSortSelected = this::onSortSelected
            // The store choice (ViewLambda's kind 3 and ViewEventHandler's SortingActivity, merged classes), built in
            // place: the store selection activity sorts the list by the chosen store.
            val openStoreSelector = { storeSelection.launch(Intent(requireContext(), SelectStoreForMyListSortingActivity::class.java)) }
            // Inside this block, names such as storage, getGarleTroUseCase and
            // featureFlagRepository resolve on sortState first, and a bare `this` below means
            // sortState, not the view model.
            sortState.run {
                // Read once, so every item compares against the same value.
                val sortType = storage.sortType
                SheetContentFragment.ViewData(listOf(
                    SheetContentFragment.SheetItem(
                        title = R.label.mylist_menu_sort_by_manual_sorting.resourceString,
                        isSelectable = true,
                        isSelected = sortType == ListSortStorage.SortType.Manual,
                        // StateFunction1 (a merged class, out), built in place.
                        clickCallback = { onSortSelected(ListSortStorage.SortType.Manual) },
                    ),
                    SheetContentFragment.SheetItem(
                        title = (if (getGarleTroUseCase.getIntent() == GarleTro.ECOM) {
                            // Ecom mode only changes the label; the item still selects
                            // SortType.Department.
                            R.label.mylist_menu_sort_by_alphabetical_items
                        } else {
                            R.label.mylist_menu_sort_by_departments_item
                        }).resourceString,
                        isSelectable = true,
                        isSelected = sortType == ListSortStorage.SortType.Department,
                        clickCallback = DepartmentSortCallback(onSortSelected),
                    ),
                    storage.selectedStore.let { selectedStore ->
                        if (!featureFlagRepository.isFeatureEnabled(FeatureFlag.REMOVE_SORT_ON_WALKING_ROUTE) && selectedStore != null) {
                            // Shown only with the flag off and a stored store. It counts as
                            // selected for any Store sort type, whatever store that sort type
                            // holds. Its title argument joins the address: street S, house number
                            // N and city C give "S N, C".
                            SheetContentFragment.SheetItem(
                                maxLines = storage.hasSelectedStore,
                                title = ResourceString(R.label.mylist_menu_sort_by_selected_store, listOf(selectedStore.address.run {
                                    "$street $houseNumber, $city"
                                })),
                                isSelectable = true,
                                isSelected = sortType is ListSortStorage.SortType.Store,
                                clickCallback = SortSelectionCallback(onSortSelected, selectedStore)
                            )
                        } else {
                            // The slot is null when no store is stored or the flag is on.
                            null
                        }
                    },
                    if (!featureFlagRepository.isFeatureEnabled(FeatureFlag.REMOVE_SORT_ON_WALKING_ROUTE)) {
                        // The label offers changing the store when one is stored, otherwise
                        // sorting by store. The click runs DeferredAction or WebSortCallback on
                        // sortState first, then opens the store selector.
                        SheetContentFragment.SheetItem(
                            title = (if (storage.hasSelectedStore) {
                                R.label.mylist_menu_sort_change_store
                            } else {
                                R.label.mylist_menu_sort_by_store_item
                            }).resourceString,
                            startIconResourceId = R.drawable.ic_store_hollow,
                            endIconResourceId = R.drawable.ic_arrow_right,
                            clickCallback = ActionRunner(
                                    if (storage.hasSelectedStore) {
                                        DeferredAction(this)
                                    } else {
                                        WebSortCallback(this)
                                    },
                                    openStoreSelector
                            )
                        )
                    } else {
                        null
                    }
                ))
            }
        }
}
