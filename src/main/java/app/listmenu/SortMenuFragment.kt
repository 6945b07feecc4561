package app.listmenu

import com.eldevex.albertheijn.R

import androidx.fragment.app.viewModels
import app.bottomsheet2.SheetContentFragment
import app.callbacks.StateFunction1
import app.label.text.ResourceString
import app.label.text.resourceString
import app.mylist.sort.ListSortStorage
import app.mylist.view.DepartmentSortCallback
import app.mylist.view.ListViewModel
import app.productimage.DeferredAction
import app.web.legacy.WebSortCallback
import app.featureflags.FeatureFlag
import garletro.GarleTro
import kotlin.collections.listOf

/**
 * Shows sorting options (Manual, Department, Store).
 */
internal class SortMenuFragment : SortMenuBaseFragment() {

    /**
     * Scoped to this fragment, not shared with the activity.
     */
    private val viewModel by viewModels<ListViewModel>(ownerProducer = { this })

    override fun getViewData() =
        viewModel.run {
            val onSortSelected = this::onSortSelected
            val openStoreSelector = this::openStoreSelector
            sortState.run {
                // Read once per build, so the selected marks reflect storage at the moment the
                // sheet is built.
                val sortType = storage.sortType
                SheetContentFragment.ViewData(listOf(
                    SheetContentFragment.SheetItem(
                        title = R.label.mylist_menu_sort_by_manual_sorting.resourceString,
                        isSelectable = true,
                        isSelected = sortType == ListSortStorage.SortType.Manual,
                        clickCallback = StateFunction1(onSortSelected),
                    ),
                    SheetContentFragment.SheetItem(
                        title = (if (getGarleTroUseCase.getIntent() == GarleTro.ECOM) {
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
                            null
                        }
                    },
                    if (!featureFlagRepository.isFeatureEnabled(FeatureFlag.REMOVE_SORT_ON_WALKING_ROUTE)) {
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
