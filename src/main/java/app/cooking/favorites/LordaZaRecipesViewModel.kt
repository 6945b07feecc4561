/*
 * Lets the user choose which favourite recipe groups hold one recipe by filling in the hooks of
 * LordaZaViewModel. getLordaZa loads the groups and marks those that already contain the recipe.
 * persistGroups compares the number of selected groups with the base class's groupNames, then
 * calls either the update use case or the remove-all use case. The recipe id, author and source
 * come from SavedStateHandle, and the groups start loading in init. Creating a group is only
 * offered to loyalty members, and most user steps also send a tracking event.
 */
package app.cooking.favorites

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import app.util.result.ApiError
import dialog.doublebutton.DoubleButtonEditTextDialogViewData
import app.recipe.favorite.FavoriteErrorComponent
import app.recipe.favorite.FavoriteListActionComponent
import app.recipe.favorite.FavoriteListCreateComponent
import app.recipe.favorite.FavoriteListSaveComponent
import lordaza.LordaZaEffect
import lordaza.LordaZaViewModel
import groupmodel.FavoriteGroupItem
import lordaza.model.GroupsWrapper
import kotlinx.coroutines.flow.first
import app.member.holder.GetMemberUseCase
import nl.ah.appie.member.domain.model.MembershipModel
import app.models.RecipeAuthorArg
import model.convert.toDomainAction
import model.FavoriteListAction as RecipeCategoryAction
import app.models.RecipeSource
import recipeusecase.CreateRecipeCategoryUseCase
import app.recipes.usecase.GetFavoriteRecipeGroupsUseCase
import recipeusecase.RemoveRecipeFromAllCategoriesUseCase
import recipeusecase.UpdateRecipeWithCategoriesUseCase
import result.Result2
import app.label.text.QuantityString
import app.label.text.ResourceString
import app.tracking6.EventTracker

class LordaZaRecipesViewModel(
    private val createRecipeCategoryUseCase: CreateRecipeCategoryUseCase,
    private val eventTracker: EventTracker,
    private val getFavoriteRecipeGroupsUseCase: GetFavoriteRecipeGroupsUseCase,
    private val getMemberUseCase: GetMemberUseCase,
    private val removeRecipeFromAllCategoriesUseCase: RemoveRecipeFromAllCategoriesUseCase,
    private val updateRecipeWithCategoriesUseCase: UpdateRecipeWithCategoriesUseCase,
    savedStateHandle: SavedStateHandle
) : LordaZaViewModel(savedStateHandle) {

    private val groupId by lazy {
        // A missing argument falls back to 0, which is then used as the recipe id in getLordaZa
        // and persistGroups.
        savedStateHandle.get<Long>(GROUP_ID_TAG) ?: 0L
    }

    /**
     * requireNotNull throws IllegalArgumentException when the argument is missing. Because of
     * lazy, that happens on first use rather than at construction.
     */
    private val member by lazy {
        requireNotNull(savedStateHandle.get<RecipeAuthorArg>(MEMBER_TAG)).toDomainAction()
    }

    /**
     * Public and lazily required like member. The RECIPE_BUILDER value changes the selection and
     * button rules below.
     */
    val source by lazy {
        requireNotNull(savedStateHandle.get<RecipeSource>(TAG_SOURCE))
    }

    /**
     * Returns the recipe id, which is used for the use case calls and every tracking event.
     */
    override val currentAccountId: Long
        get() = groupId

    init {
        loadGroups()
    }

    /**
     * Built on every call, so the dialog shows the current groupName from the base class.
     */
    override fun getViewData(): DoubleButtonEditTextDialogViewData {
        return DoubleButtonEditTextDialogViewData(
            dialogTitle = ResourceString(R.string.create_recipe_category_dialog_title, null),
            enteredText = groupName,
            hint = ResourceString(R.string.createRecipeCategoryDialogInputNewCategoryInputEmpty, null),
            negativeButtonText = ResourceString(R.string.create_recipe_category_dialog_btn_negative, null),
            positiveButtonText = ResourceString(R.string.create_recipe_category_dialog_btn_positive, null)
        )
    }

    /**
     * The parameter shadows the property. A group counts as selected when the recipe id, narrowed
     * to Int, is in group.recipes. For example, id 42 and recipes [7, 42] gives true. Only the
     * flow's first emission is used. Images come from the first preview image, or are null when
     * there is none.
     */
    override suspend fun getLordaZa(groupId: Long): List<FavoriteGroupItem> {
        return getFavoriteRecipeGroupsUseCase().first().map { group ->
            FavoriteGroupItem(
                id = group.id.toString(),
                subtitle = QuantityString(R.plurals.number_of_recipes, group.recipes.size, null),
                isSelected = groupId.toInt() in group.recipes,
                name = group.name,
                images = group.previewImages.firstOrNull()?.renditions
            )
        }
    }

    /**
     * Group ids are stored as strings and parsed back to Int here. toInt throws
     * NumberFormatException on a non-numeric id.
     */
    override suspend fun persistGroups(
        items: ArrayList<FavoriteGroupItem>,
        groupName: String
    ) {
        val selectedItems = mutableListOf<FavoriteGroupItem>().apply {
            items.forEach { item ->
                if (item.isSelected) add(item)
            }
        }.map { it.id.toInt() }

        // Only counts are compared, not which groups are chosen. With 2 entries in groupNames: 3
        // selected gives ADD, 1 gives REMOVE, and any 2 gives MOVE. An empty selection always
        // gives REMOVE_ALL.
        val action = when {
            selectedItems.isEmpty() -> RecipeCategoryAction.REMOVE_ALL

            selectedItems.size > groupNames.size -> RecipeCategoryAction.ADD

            selectedItems.size < groupNames.size -> RecipeCategoryAction.REMOVE

            else -> RecipeCategoryAction.MOVE
        }

        // Tracked before the use case runs, so the event is sent even if the call then throws.
        eventTracker.track(FavoriteListActionComponent(action, source, currentAccountId, member))

        when (action) {
            // These three actions all send the complete new selection, so the use case receives
            // the final set rather than a difference.
            RecipeCategoryAction.ADD, RecipeCategoryAction.MOVE, RecipeCategoryAction.REMOVE -> {
                updateRecipeWithCategoriesUseCase(
                    recipeId = currentAccountId.toInt(),
                    member = member,
                    categoryIds = selectedItems
                )
            }
            RecipeCategoryAction.REMOVE_ALL -> {
                removeRecipeFromAllCategoriesUseCase(
                    currentAccountId.toInt(),
                    member
                )
            }
        }
    }

    /**
     * The new category id becomes the item's string id, and the item is labelled with zero
     * recipes. A failure is returned unchanged.
     */
    override suspend fun createGroup(name: String): Result2<ApiError, FavoriteGroupItem> {
        return when (val result = createRecipeCategoryUseCase(name)) {
            is Result2.Success -> Result2.Success(
                FavoriteGroupItem(
                    result.value.toString(),
                    name,
                    QuantityString(R.plurals.number_of_recipes, 0, null)
                )
            )
            is Result2.Failure -> result
        }
    }

    /**
     * From the recipe builder, saving needs at least one selected group, and a null list counts as
     * none. Other sources use the base rule.
     */
    override fun hasSelectedGroups(): Boolean {
        return if (source == RecipeSource.RECIPE_BUILDER) {
            getSelectableGroupsValue()?.any { it.isSelected } == true
        } else {
            super.hasSelectedGroups()
        }
    }

    override fun showGroupsDialog() {
        // Tracked whether or not the member ends up seeing the groups dialog.
        eventTracker.track(FavoriteListCreateComponent(source, currentAccountId))

        val member = getMemberUseCase.getMemberState()

        // Creating groups requires a loyalty membership, otherwise the bonus card prompt is shown
        sendEffect(if (member.hasMembership(MembershipModel.LOYALTY)) {
            LordaZaEffect.GroupsDialog(getViewData())
        } else {
            LordaZaEffect.ActivateSeldeNexPrompt
        })
    }

    override fun onSaveError(exception: Exception) {
        // A null exception message is tracked as an empty string.
        eventTracker.track(FavoriteErrorComponent(exception.message.orEmpty()))
    }

    override fun onDialogSaveClicked(enteredGroupName: String) {
        eventTracker.track(FavoriteListSaveComponent(source, currentAccountId))
        super.onDialogSaveClicked(enteredGroupName)
    }

    /**
     * Returns a string resource id, not text.
     */
    override fun getSelectedCount(selectedItems: List<FavoriteGroupItem>) = if (selectedItems.isEmpty()) {
        R.string.favorite_groups_select_group_title_none
    } else {
        R.string.favorite_groups_select_group_title
    }

    override fun getSelectableGroups(): GroupsWrapper {
        val title = ResourceString(R.string.favorite_groups_title, null)
        val createGroupText = ResourceString(R.string.favorite_groups_new_group, null)
        val groups = getSelectableGroupsValue().orEmpty()
        val selectedCount = groups.count { it.isSelected }
        // Examples: 0 selected from a non-builder source with earlier groups shows the remove
        // label, otherwise the negative button label. 1 selected shows that group's name. 3
        // selected shows the plural label with 3.
        val buttonText = when (selectedCount) {
            0 -> if (source != RecipeSource.RECIPE_BUILDER && groupNames.isNotEmpty()) {
                ResourceString(R.string.favorite_groups_button_remove, null)
            } else {
                ResourceString(R.string.create_recipe_category_dialog_btn_negative, null)
            }
            1 -> ResourceString(
                R.string.favorite_groups_button_save_single,
                arrayListOf(groups.first { it.isSelected }.name)
            )
            else -> ResourceString(R.string.favorite_groups_button_save_multiple, arrayListOf(selectedCount))
        }
        val isEnabled = hasSelectedGroups()
        // The recipe was in groups before and is now deselected from all of them
        val isRemoving = source != RecipeSource.RECIPE_BUILDER &&
            groupNames.isNotEmpty() &&
            getSelectableGroupsValue()?.none { it.isSelected } == true
        return GroupsWrapper(title, createGroupText, buttonText, isEnabled, isRemoving)
    }
}

// The sheet's arguments, under the keys FragmentFactory.favoriteRecipes puts them.
private const val GROUP_ID_TAG = "item_id"
private const val MEMBER_TAG = "recipe_author"
private const val TAG_SOURCE = "favorite_source"
