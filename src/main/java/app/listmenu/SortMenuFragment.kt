package app.listmenu

import com.eldevex.albertheijn.R

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.analytics.events3.SortingStoreChangedEvent
import app.bottomsheet2.SheetContentFragment
import app.label.text.ResourceString
import app.mylist.sort.ListSortStorage
import app.mylist.view.ListViewModel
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

    override fun getViewData() =
        viewModel.run {
            val onSortSelected = this::onSortChanged
            // The store choice (ViewLambda's kind 3 and ViewEventHandler's SortingActivity, merged classes), built in
            // place: the store selection activity sorts the list by the chosen store.
            val openStoreSelector = { storeSelection.launch(Intent(requireContext(), SelectStoreForMyListSortingActivity::class.java)) }
            nonOrderModeSortingBottomSheetViewDataMaker.run {
                // Read once per build, so the selected marks reflect storage at the moment the
                // sheet is built.
                val sortType = storage.getSortType()
                SheetContentFragment.ViewData(items = listOfNotNull(
                    SheetContentFragment.SheetItem(
                        title = ResourceString(R.string.mylist_menu_sort_by_manual_sorting, null),
                        checkable = true,
                        checked = sortType == ListSortStorage.SortType.Manual,
                        // StateFunction1 (a merged class), built in place.
                        onClick = { onSortSelected(ListSortStorage.SortType.Manual) },
                    ),
                    SheetContentFragment.SheetItem(
                        title = ResourceString(if (getGarleTroUseCase.getIntent() == GarleTro.ECOM) {
                            R.string.mylist_menu_sort_by_alphabetical_items
                        } else {
                            R.string.mylist_menu_sort_by_departments_item
                        }, null),
                        checkable = true,
                        checked = sortType == ListSortStorage.SortType.Department,
                        // DepartmentSortCallback (nowhere), built in place.
                        onClick = { onSortSelected(ListSortStorage.SortType.Department) },
                    ),
                    storage.getSelectedStore().let { selectedStore ->
                        if (!featureFlagRepository.isFeatureEnabled(FeatureFlag.REMOVE_SORT_ON_WALKING_ROUTE) && selectedStore != null) {
                            SheetContentFragment.SheetItem(
                                title = ResourceString(R.string.mylist_menu_sort_by_selected_store, listOf(selectedStore.addressModel.run {
                                    "$street $houseNumber, $city"
                                })),
                                checkable = true,
                                checked = sortType is ListSortStorage.SortType.Store,
                                onClick = SortSelectionCallback(onSortSelected, selectedStore)
                            )
                        } else {
                            null
                        }
                    },
                    if (!featureFlagRepository.isFeatureEnabled(FeatureFlag.REMOVE_SORT_ON_WALKING_ROUTE)) {
                        SheetContentFragment.SheetItem(
                            title = ResourceString(if (storage.hasSelectedStore()) {
                                R.string.mylist_menu_sort_change_store
                            } else {
                                R.string.mylist_menu_sort_by_store_item
                            }, null),
                            leadingIcon = R.drawable.ic_store_hollow,
                            trailingIcon = R.drawable.ic_arrow_right,
                            // The store choice is tracked first (DeferredAction's kind 2 and WebSortCallback, merged
                            // classes, built in place): a change of the chosen store, or a first choice.
                            onClick = ActionRunner(
                                    if (storage.hasSelectedStore()) {
                                        { analyticsManager.eventTracker.track(SortingStoreChangedEvent(true)) }
                                    } else {
                                        { analyticsManager.eventTracker.track(SortingStoreChangedEvent(false)) }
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
