/*
 * Backs a bottom sheet where the user picks which favorite groups hold one product, by overriding
 * hooks of BaseFavoriteGroupsViewModel. It loads the groups with the product's membership, builds
 * the sheet and new-list dialog texts, creates groups, and on save adds the product to some groups
 * and removes items from others. Shared state lives in the base class: listItemsState feeds the
 * save-button label, and addListTextQuery fills the dialog. Clicks, saves and errors are each sent
 * to eventTracker.
 */
package nl.ah.appie.composed.favorites.groups.product.bottomsheet

import app.tracking6.EventTracker

import androidx.compose.ui.platform.t0_2
import androidx.lifecycle.SavedStateHandle

import base.BaseFavoriteGroupsViewModel

import com.eldevex.albertheijn.R

import dialog.InputDialogViewData

import events.ErrorEvent
import events.ListCheckedChangedEvent
import events.SaveListsEvent

import groupitems.GroupItemsRepository

import mapper.PositionMapper

import nl.ah.appie.composed.favorites.groups.presentation.error.LordaZaError

import repository.LordaZaRepository

import resources.ResourceProvider

import usecase.AddProductToFavoriteGroupUseCase
import usecase.GetFavoriteGroupsUseCase

import viewdata.BottomSheetViewData
import viewdata.ListItemViewData

import viewstate.Success

/**
 * The add, fetch and create calls reach LordaZaRepository only by casting repository or b, so each
 * of those dependencies must hold a LordaZaRepository at runtime.
 */
class LordaZaProductViewModel(
    private val productListRepository: AddProductToFavoriteGroupUseCase,
    private val createGroupRepository: t0_2,
    private val viewDataMapper: PositionMapper,
    private val eventTracker: EventTracker,
    private val lordaZaRepository: GetFavoriteGroupsUseCase,
    private val listItemRepository: GroupItemsRepository,
    private val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
) : BaseFavoriteGroupsViewModel(savedStateHandle) {

    init {
        // Runs after all constructor properties are assigned, so initialize can already use the
        // injected dependencies.
        initialize()
    }

    override fun trackError(error: LordaZaError) {
        eventTracker.track(ErrorEvent(error))
    }

    override fun createBottomSheetViewData(): BottomSheetViewData {
        val title = resourceProvider.getString(R.string.bottom_sheet_title)
        val createNewListTitle = resourceProvider.getString(R.string.new_list_button_label)
        val saveButtonTitle = buildSaveButtonLabel()
        val listItems = getListItemsViewData()
        // Example: no checked items and no locally created group hides the button, while one newly
        // created group shows it even if nothing is checked; a null list always hides it.
        val addToSaveButton = listItems != null &&
            listItems.any { isLocallyCreatedGroup(it.id) || it.isListItemViewVisible }

        return BottomSheetViewData(
            title = title,
            createNewListButtonTitle = createNewListTitle,
            addNewListIcon = R.drawable.ic_plus_black,
            shouldShowCreateButton = true,
            saveButtonTitle = saveButtonTitle,
            isSaveButtonVisible = addToSaveButton,
        )
    }

    override fun createNewListDialogViewData(): InputDialogViewData {
        val title = resourceProvider.getString(R.string.create_new_list_dialog_title)
        val addButtonTitle = resourceProvider.getString(R.string.save_button_label)
        val cancelButtonTitle = resourceProvider.getString(R.string.dialog_cancel)
        // The dialog is prefilled with whatever text the base class currently holds, and it never
        // starts with an error message.
        val textQuery = addListTextQuery
        val textPlaceHolder = resourceProvider.getString(R.string.create_new_list_dialog_hint)

        return InputDialogViewData(
            title = title,
            inputErrorMessage = null,
            textPlaceHolder = textPlaceHolder,
            textQuery = textQuery,
            addButtonTitle = addButtonTitle,
            cancelButtonTitle = cancelButtonTitle,
        )
    }

    override suspend fun createFavoriteGroup(
        text: String,
    ): ListItemViewData {
        // The cast throws ClassCastException if b is not a LordaZaRepository.
        val groupId = (createGroupRepository.b as LordaZaRepository)
            .createGroup(text).id

        return ListItemViewData(
            id = groupId,
            disposeState = null,
            checkboxState = true,
            textQuery = text,
            textPlaceHolder = resourceProvider.getQuantityString(R.plurals.subtitle_result_count, 0),
            isListItemViewVisible = true,
        )
    }

    override suspend fun saveLists(newState: List<ListItemViewData>) {
        // The label is computed from the current list state before any repository call, so the
        // tracked text matches what the user saw.
        eventTracker.track(SaveListsEvent(getProductId(), buildSaveButtonLabel()))

        // Groups that are checked now and get the product added
        val diffLordaZaIds = newState.filter { viewData ->
            viewData.isListItemViewVisible && !isLocallyCreatedGroup(viewData.id)
        }.map { viewData ->
            viewData.id
        }

        // Keeps only locally created groups that are now unchecked; all other rows are ignored
        // here.
        val listsToAddProductsTo = newState.filter { viewData ->
            val isNewListWithNoProducts = !viewData.isListItemViewVisible && isLocallyCreatedGroup(viewData.id)

            isNewListWithNoProducts
        }

        // Group id to the id of the product's item in that group, for the groups that get it removed
        val groupIdOpenFdcIdPairs = listsToAddProductsTo.mapNotNull { viewData ->
            viewData.itemId?.let { openFdcId ->
                Pair(viewData.id, openFdcId)
            }
        }.toMap()

        // Calls run one after another in this suspend function; if one throws, the remaining
        // additions and all removals are skipped.
        diffLordaZaIds.forEach {
            (productListRepository.repository as LordaZaRepository).addProduct(
                it,
                getProductId(),
            )
        }

        groupIdOpenFdcIdPairs.forEach { pair ->
            listItemRepository.removeItem(
                pair.key,
                pair.value,
            )
        }
    }

    /**
     * Only tracks the toggle; the checked state itself is not stored here.
     */
    override fun onListItemCheckedChanged(listItemViewData: ListItemViewData) {
        eventTracker.track(
            ListCheckedChangedEvent(
                deeplinkInformation = getProductId(),
                newState = listItemViewData.isListItemViewVisible,
            ),
        )
    }

    override suspend fun fetchLordaZaViewData(openFdcId: Long): List<ListItemViewData> {
        // A group's checked state comes from containsProduct, its image from the first of its
        // images, and its subtitle from productCount; for example, a count of 3 picks the plural
        // form for 3.
        val listItems = (lordaZaRepository.repository as LordaZaRepository).getGroups(openFdcId).map { viewData ->
            ListItemViewData(
                id = viewData.id,
                disposeState = viewData.images.firstOrNull(),
                checkboxState = true,
                textQuery = viewData.name,
                textPlaceHolder = resourceProvider.getQuantityString(R.plurals.subtitle_result_count, viewData.productCount),
                isListItemViewVisible = viewData.containsProduct,
                itemId = viewData.itemId,
            )
        }

        // Each item gets the position that withPositions supplies, and the result is copied into a
        // List.
        return viewDataMapper.withPositions(listItems) { list, position ->
            list.copy(position = position)
        }.toList()
    }

    override fun getSuccessMessageRes(selectedItems: List<ListItemViewData>): Int {
        return when {
            // An empty selection means the product now sits in no group, so the removal message is
            // shown instead of the generic update message.
            selectedItems.isEmpty() -> R.string.successfully_removed_from_all_lists
            else -> R.string.successfully_updated
        }
    }

    fun buildSaveButtonLabel(): String {
        // Returns an empty label while the state is not Success or its data is null.
        val listItemViewData = (listItemsState.value as? Success<*>)?.data as List<*>? ?: return ""
        val checkedListItemViewDataItems = listItemViewData.filterIsInstance<ListItemViewData>().filter { viewData ->
            viewData.isListItemViewVisible
        }
        val checkedItemsCount = checkedListItemViewDataItems.count()

        // Example: zero checked items give the plain save label; one checked item named Snacks
        // gives the list-name format with Snacks; three checked items give the count format with
        // 3.
        return when (checkedItemsCount) {
            0 -> resourceProvider.getString(R.string.save_button_label)
            1 -> {
                // Safe to call first here, because the count above guarantees exactly one visible
                // item.
                val firstSelectedItem = listItemViewData.filterIsInstance<ListItemViewData>().first {
                    it.isListItemViewVisible
                }

                resourceProvider.getFormattedString(R.string.save_button_label_list_name, firstSelectedItem.textQuery)
            }
            else -> resourceProvider.getFormattedString(R.string.save_button_label_list_count, checkedItemsCount)
        }
    }
}
