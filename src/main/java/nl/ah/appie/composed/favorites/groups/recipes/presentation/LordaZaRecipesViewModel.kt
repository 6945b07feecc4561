/*
 * Drives a bottom sheet that puts one recipe into favorite recipe groups by filling in the hooks
 * of BaseFavoriteGroupsViewModel. On creation it calls loadGroups. Groups become view data whose
 * selection flag marks where the recipe already sits. The sheet's title, save label and enabled
 * flag are derived from the current items. Creating a list requires loyalty membership. Saving
 * either replaces the recipe's groups or removes it from all of them. Each user step is tracked
 * along with the favorite source read from saved state.
 */
package nl.ah.appie.composed.favorites.groups.recipes.presentation

import app.tracking6.EventTracker
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import com.eldevex.albertheijn.R
import core.CreateFavoriteGroupUseCase
import core.UpdateFavoriteGroupsUseCase
import core.requireValue
import dialog.InputDialogState
import domain.FavoriteGroup
import errors.ErrorViewedEvent
import favorite.RemoveRecipeFromFavoriteGroupsUseCase
import groups.BaseFavoriteGroupsViewModel
import groups.FavoriteGroupsAction
import image.ImageUrl
import kotlinx.coroutines.flow.first
import lists.GetFavoriteGroupsUseCase
import member.Membership
import membership.MembershipProvider
import resources.ResourceProvider
import source.FavoriteSource
import tracking.FavoriteListCreatedEvent
import tracking.FavoriteListsUpdatedEvent
import tracking.NewListButtonClickedEvent
import update.FavoriteListUpdateType
import viewdata.BottomSheetState
import viewdata.FavoriteGroupViewData

class LordaZaRecipesViewModel(
    private val groupService: CreateFavoriteGroupUseCase,
    private val eventTracker: EventTracker,
    private val groupRepository: GetFavoriteGroupsUseCase,
    private val membershipProvider: MembershipProvider,
    private val recipeFavoriteService: RemoveRecipeFromFavoriteGroupsUseCase,
    private val resourceProvider: ResourceProvider,
    private val favoriteUpdateService: UpdateFavoriteGroupsUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseFavoriteGroupsViewModel(savedStateHandle) {

    /**
     * Read from saved state under "favorite_source" on first use, which is tracking or
     * isSaveEnabled, not at construction.
     */
    val favoriteSource: FavoriteSource by lazy {
        savedStateHandle.requireValue<FavoriteSource>("favorite_source")
    }

    init {
        loadGroups()
    }

    /**
     * The new group has no recipes yet, so its subtitle uses count 0. Both selection flags are
     * true, so it shows as selected and counts toward the save label. groupId is not passed here,
     * unlike in fetchLordaZaViewData.
     */
    override suspend fun createFavoriteGroup(groupName: String): FavoriteGroupViewData =
        groupService(groupName)
            .let { newGroupUid ->
                FavoriteGroupViewData(
                    id = newGroupUid,
                    icons = null,
                    isAutoSelected = true,
                    name = groupName,
                    subTitle = resourceProvider.getQuantityString(
                        R.plurals.favorites_recipes_subtitle_result_count,
                        0,
                    ),
                    wasPreviouslySelected = true,
                )
            }

    /**
     * invalidate = true and first() take a single fresh emission. A group is preselected when the
     * recipe id, as Int, is in its recipeIds. For example, recipeIds [5, 9] with recipeId 9 gives
     * a subtitle for count 2 and wasPreviouslySelected true. Only the first image URL becomes an
     * icon, at 324 by 440.
     */
    override suspend fun fetchLordaZaViewData(recipeId: Long): List<FavoriteGroupViewData> = groupRepository(invalidate = true)
        .first()
        .map { authorizedFavoriteGroup: FavoriteGroup ->
            FavoriteGroupViewData(
                id = authorizedFavoriteGroup.id,
                name = authorizedFavoriteGroup.name,
                subTitle = resourceProvider.getQuantityString(
                    R.plurals.favorites_recipes_subtitle_result_count,
                    authorizedFavoriteGroup.recipeIds.size,
                ),
                wasPreviouslySelected = recipeId.toInt() in authorizedFavoriteGroup.recipeIds,
                icons = authorizedFavoriteGroup.imageUrls.firstOrNull()?.let { imageAsset ->
                    listOf(ImageUrl(324, 440, imageAsset))
                },
                isAutoSelected = false,
                groupId = authorizedFavoriteGroup.id,
            )
        }

    override fun buildBottomSheetState(): BottomSheetState {
        val title = resourceProvider.getString(R.string.favorites_recipes_bottom_sheet_title)
        val addNewListButtonLabel = resourceProvider.getString(R.string.favorites_recipes_new_list_button_label)
        // The label depends on how many items are selected. Zero gives the plain label, one gives
        // a label with that group's name, and three gives a label formatted with 3. Null items
        // give an empty string through orEmpty.
        val saveButtonState =
            getCurrentItems()?.run {
                when {
                    count { it.wasPreviouslySelected } == 0 -> resourceProvider.getString(R.string.favorites_recipes_save_button_label)
                    count { it.wasPreviouslySelected } == 1 -> resourceProvider.getFormattedString(
                        R.string.favorites_recipes_save_button_label_list_name,
                        first { it.wasPreviouslySelected }.name,
                    )
                    else -> resourceProvider.getFormattedString(
                        R.string.favorites_recipes_save_button_label_list_count,
                        count { it.wasPreviouslySelected },
                    )
                }
            }.orEmpty()

        return BottomSheetState(
            title = title,
            addNewListIcon = R.drawable.ic_plus_black,
            showTitleDivider = true,
            addNewListLabel = addNewListButtonLabel,
            saveButtonText = saveButtonState,
            saveButtonEnabled = isSaveEnabled(),
        )
    }

    /**
     * The input is prefilled with groupNameInput from the base class.
     */
    override fun buildCreateListDialogState(): InputDialogState {
        val title = resourceProvider.getString(R.string.favorites_recipes_create_new_list_dialog_title)
        val positiveLabel = resourceProvider.getString(R.string.favorites_recipes_save_button_label)
        val negativeLabel = resourceProvider.getString(R.string.dialog_cancel)

        return InputDialogState(
            title = title,
            message = null,
            text = groupNameInput,
            hint = resourceProvider.getString(R.string.favorites_recipes_create_new_list_dialog_hint),
            positiveLabel = positiveLabel,
            negativeLabel = negativeLabel,
        )
    }

    /**
     * An empty selection means the recipe was taken out of every list, which matches the CLEARED
     * branch in saveSelectedGroups.
     */
    @StringRes
    override fun getSuccessMessageResource(selectedItems: List<FavoriteGroupViewData>): Int =
        if (selectedItems.isEmpty()) {
            R.string.favorites_recipes_successfully_removed_from_all_lists
        } else {
            R.string.favorites_recipes_successfully_updated
        }

    /**
     * Tracking happens before the base class handles the name.
     */
    override fun onNewGroupNameEntered(enteredGroupName: String) {
        eventTracker.track(
            FavoriteListCreatedEvent(
                favoriteSource = favoriteSource,
                recipeId = getRecipeId(),
            ),
        )

        super.onNewGroupNameEntered(enteredGroupName)
    }

    override fun onCreateNewListClicked() {
        eventTracker.track(
            NewListButtonClickedEvent(
                favoriteSource = favoriteSource,
                recipeId = getRecipeId(),
            ),
        )

        // The click is tracked for every user, but only loyalty members get the dialog. Everyone
        // else gets MembershipRequired.
        if (membershipProvider.getProfile().hasMembership(Membership.LOYALTY)) {
            actions.post(FavoriteGroupsAction.ShowCreateListDialog(buildCreateListDialogState()))
        } else {
            actions.post(FavoriteGroupsAction.MembershipRequired)
        }
    }

    /**
     * The error is only tracked here. A null message is tracked as an empty string.
     */
    override fun showErrorMessage(exception: Exception) {
        eventTracker.track(ErrorViewedEvent(exception.message.orEmpty()))
    }

    override suspend fun saveSelectedGroups(list: List<FavoriteGroupViewData>) {
        val selectedListIds = list.filter(FavoriteGroupViewData::wasPreviouslySelected).map(FavoriteGroupViewData::id)
        // Only the sizes are compared, not which ids. With two original groups, two different
        // selected groups give UPDATED, three give ADDED and one gives REMOVED. No selection gives
        // CLEARED, even when the original list was empty.
        val event = when {
            selectedListIds.isEmpty() -> FavoriteListUpdateType.CLEARED
            selectedListIds.size > originalGroupIds.size -> FavoriteListUpdateType.ADDED
            selectedListIds.size < originalGroupIds.size -> FavoriteListUpdateType.REMOVED
            else -> FavoriteListUpdateType.UPDATED
        }
        eventTracker.track(
            FavoriteListsUpdatedEvent(
                event = event,
                favoriteSource = favoriteSource,
                recipeId = getRecipeId(),
            ),
        )

        // CLEARED calls the removal use case instead of updating with an empty id list. Every
        // other case sends the full selected id list.
        when (event) {
            FavoriteListUpdateType.ADDED,
            FavoriteListUpdateType.UPDATED,
            FavoriteListUpdateType.REMOVED ->
                favoriteUpdateService(getRecipeId(), selectedListIds)
            FavoriteListUpdateType.CLEARED -> recipeFavoriteService(getRecipeId())
        }
    }

    // Save is enabled when a group is selected, or, outside the recipe builder, when a group the recipe was saved in is listed
    fun isSaveEnabled(): Boolean {
        val isRecipeBuilder = favoriteSource == FavoriteSource.RECIPE_BUILDER
        // && binds tighter than ||, so inside the recipe builder only a selected item enables
        // save. Null items give false.
        return getCurrentItems()
            ?.any { item ->
                isOriginalGroup(item.id) && !isRecipeBuilder
                    || item.wasPreviouslySelected
            }
            ?: false
    }
}
