/*
 * Drives a sheet where the user puts one product into favorite lists or takes it out of them,
 * building on LordaZaViewModel. The product id comes from saved state, and init starts loading the
 * groups at once. getLordaZa maps each list to a FavoriteGroupItem whose isSelected shows whether
 * the product is already in that list. Each user action (checkbox click, dialog save, opening the
 * groups dialog, final save) sends a tracking event first and then hands off to the base class.
 * persistGroups checks each group's selection against containsGroupName to add or remove the
 * product, and getSelectableGroups builds the header texts from the current groups state.
 */
package app.checkout.viewmodel

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import app.favorites.components.CreateListCard
import app.favorites.components.CreateListDefaultCard
import app.favorites.components.FavoriteCheckboxInteraction
import app.favorites.components.LordaZaErrorEvent
import app.favorites.components.FavoriteSaveButtonInteraction
import app.favorites.components.FavoriteToggleEvent
import app.label.text.QuantityString
import app.label.text.ResourceString
import app.lifecycle.observer.ContentResource
import app.util.result.ApiError
import dialog.doublebutton.DoubleButtonEditTextDialogViewData
import lordaza.LordaZaViewModel
import groupmodel.FavoriteGroupItem
import lordaza.model.GroupsWrapper
import nl.ah.appie.composed.favorites.groups.presentation.error.LordaZaError
import result.Result2 as Result
import app.tracking6.EventTracker
import usecases.AddToFavoriteListUseCase
import usecases.CreateFavoritesListUseCase
import usecases.GetProductFavoritesListsUseCase
import usecases.RemoveFromFavoriteListUseCase

internal class LordaZaProductViewModel(
    private val addProductToFavoriteListUseCase: AddToFavoriteListUseCase,
    private val createFavoritesListUseCase: CreateFavoritesListUseCase,
    private val eventTracker: EventTracker,
    private val getAlmeTiaListsWithDetailsUseCase: GetProductFavoritesListsUseCase,
    private val removeProductFromFavoriteListUseCase: RemoveFromFavoriteListUseCase,
    savedStateHandle: SavedStateHandle,
) : LordaZaViewModel(savedStateHandle) {
    /**
     * Read lazily on first use. checkNotNull throws IllegalStateException when the argument is
     * missing, so nothing here can run without a product id.
     */
    private val productId: Long by lazy {
        checkNotNull(savedStateHandle.get<Long>(FavoriteProductGroupsArgs.PRODUCT_ID))
    }
    /**
     * True when the sheet was opened from the product page (FragmentFactory's launchedFromPdp); false when not passed.
     */
    private val hasSelection: Boolean by lazy {
        savedStateHandle.get<Boolean>(FavoriteProductGroupsArgs.HAS_SELECTION) ?: false
    }

    init {
        // The lazy delegates above are declared before this block, so they already exist when
        // loadGroups runs. Moving init above them would leave their backing delegates null during
        // the load.
        loadGroups()
    }

    /**
     * The base class sees the product id under this name. Every tracking call here sends it as the
     * product id, except onDialogSaveClicked, which passes it as listId.
     */
    override val currentAccountId: Long
        get() = productId

    override fun getViewData(): DoubleButtonEditTextDialogViewData {
        return DoubleButtonEditTextDialogViewData(
            dialogTitle = ResourceString(R.string.favorites_dialog_title),
            enteredText = groupName,
            hint = ResourceString(R.string.favorites_dialog_hint),
            positiveButtonText = ResourceString(android.R.string.ok),
            negativeButtonText = ResourceString(R.string.favorites_dialog_button_negative),
        )
    }

    /**
     * Returns a string resource id, not a number of items: favorites_title_select when nothing is
     * selected, basket_add_lists_title otherwise.
     */
    override fun getSelectedCount(selectedItems: List<FavoriteGroupItem>): Int {
        return if (selectedItems.isEmpty()) {
            R.string.favorites_title_select
        } else {
            R.string.basket_add_lists_title
        }
    }

    override fun onItemClicked(viewData: FavoriteGroupItem) {
        // viewData is the row before the click: the box's new state is the opposite
        eventTracker.track(
            event = FavoriteCheckboxInteraction(
                productId = currentAccountId,
                isFavorite = !viewData.isSelected,
            ),
        )
        super.onItemClicked(viewData)
    }

    override fun onDialogSaveClicked(enteredGroupName: String) {
        eventTracker.track(
            event = CreateListCard(
                listId = currentAccountId,
                isProductDetailPage = hasSelection,
            ),
        )
        super.onDialogSaveClicked(enteredGroupName)
    }

    override fun showGroupsDialog() {
        // The event only records whether the sheet came from the product page, and it is sent
        // before the base class shows the dialog.
        eventTracker.track(
            event = CreateListDefaultCard(hasSelection),
        )
        super.showGroupsDialog()
    }

    // Adds the product to newly checked lists and removes it from unchecked ones.
    override suspend fun persistGroups(groups: ArrayList<FavoriteGroupItem>, labelOption: String) {
        eventTracker.track(
            event = FavoriteSaveButtonInteraction(
                productId = currentAccountId,
                saveButtonText = labelOption,
            ),
        )
        // Additions cover only checked groups that containsGroupName does not report. For example,
        // if lists A and B are checked and only A is known, only B gets the product. The use case
        // calls run one after another in this suspend function, and each is followed by a toggle
        // event with isFavorite true.
        groups.filter { it.isSelected && !containsGroupName(it.name) }
            .forEach { group ->
                addProductToFavoriteListUseCase.addProductToList(
                    listId = group.id,
                    productId = currentAccountId,
                )
                eventTracker.track(
                    event = FavoriteToggleEvent(
                        productId = currentAccountId,
                        listName = group.name,
                        isFavorite = true,
                    ),
                )
            }
        // Removals are the mirror case: unchecked groups whose name is known, so groups whose
        // state did not change are left untouched.
        groups.filter { !it.isSelected && containsGroupName(it.name) }
            .forEach { group ->
                val listItemId = group.listItemId ?: return@forEach
                removeProductFromFavoriteListUseCase.removeProductFromLists(
                    listItemIds = listOf(listItemId),
                    listId = group.id,
                )
                eventTracker.track(
                    event = FavoriteToggleEvent(
                        productId = currentAccountId,
                        listName = group.name,
                        isFavorite = false,
                    ),
                )
            }
    }

    /**
     * Errors are only tracked here; the base class handler is not called.
     */
    override fun onError(error: LordaZaError) {
        eventTracker.track(
            event = LordaZaErrorEvent(error),
        )
    }

    // True when groups exist but none of them is marked as favorite.
    fun areAllGroupsSelected(): Boolean {
        // The name contradicts the result: it is true only when at least one group name is known
        // and no selectable group is favorite. A null from getSelectableGroupsValue yields false.
        return groupNames.isNotEmpty() && getSelectableGroupsValue()?.none(FavoriteGroupItem::isSelected) ?: false
    }

    override suspend fun createGroup(groupName: String): Result<ApiError, FavoriteGroupItem> {
        // A Success is rewrapped as a new item that reports zero products. A Failure is passed
        // through unchanged and keeps its ApiError.
        return when (val creationResult = createFavoritesListUseCase.createList(groupName)) {
            is Result.Success -> Result.Success(
                FavoriteGroupItem(
                    id = creationResult.value.id,
                    name = creationResult.value.title,
                    subtitle = QuantityString(R.plurals.n_products, 0),
                ),
            )

            is Result.Failure -> creationResult
        }
    }

    override suspend fun getLordaZa(productId: Long): List<FavoriteGroupItem> {
        // images takes only the first product image of each list, or null when the list has none.
        return getAlmeTiaListsWithDetailsUseCase.getAlmeTiaLists(productId).map {
            FavoriteGroupItem(
                id = it.id,
                images = it.productImages.firstOrNull(),
                name = it.description,
                subtitle = QuantityString(R.plurals.n_products, it.itemCount),
                isSelected = it.hasFavoriteProduct,
                listItemId = it.listItemIdOfFavoriteProduct,
            )
        }
    }

    override fun getSelectableGroups(): GroupsWrapper {
        val title = ResourceString(stringResId = R.string.card_favorites_title,
        )
        val subtitle = ResourceString(stringResId = R.string.favorites_bottom_sheet_description,
        )
        val selectedGroups: List<FavoriteGroupItem> =
            ((groups.value as? ContentResource<*>)?.content as List<*>?).orEmpty().filterIsInstance<FavoriteGroupItem>()
        val numberOfSelectedGroups = selectedGroups.count(FavoriteGroupItem::isSelected)
        // Example: with three groups and two of them selected, the count is 2 and the multiple
        // string gets 2 as its argument. With exactly one selected, the single string gets that
        // group's name instead.
        val selectedGroupsResourceString = when (numberOfSelectedGroups) {
            0 -> {
                // When no groups are loaded, groupNames is empty, so this is false and the none
                // text is used.
                if (areAllGroupsSelected()) {
                    ResourceString(R.string.favorites_subtitle_no_selection)
                } else {
                    ResourceString(R.string.favorites_subtitle_none)
                }
            }
            1 -> {
                ResourceString(stringResId = R.string.favorites_subtitle_single,
                    args = arrayListOf(selectedGroups.first { it.isSelected }.name),
                )
            }
            else -> {
                ResourceString(stringResId = R.string.favorites_subtitle_multiple,
                    args = arrayListOf(numberOfSelectedGroups),
                )
            }
        }

        // hasSelectedGroups and areAllGroupsSelected are evaluated again here from base class
        // state rather than from selectedGroups.
        return GroupsWrapper(
            title = title,
            subtitle = subtitle,
            selectedCount = selectedGroupsResourceString,
            hasSelectedGroups = hasSelectedGroups(),
            areAllGroupsSelected = areAllGroupsSelected(),
        )
    }
}
