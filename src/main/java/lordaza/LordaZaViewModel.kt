/*
 * Drives a sheet where the user picks favorite groups for the current account, adds new groups and
 * saves the selection. loadGroups fills groups with a header row plus the account's groups, and
 * records which names were selected at that point. onItemClicked and onDialogSaveClicked replace
 * the list only while it holds content. onSaveClicked compares the current selection with the
 * loaded one and either reports no change or persists it. The outcome goes to the view through the
 * effects stream, and subclasses supply the data access, texts and counts through the abstract
 * members.
 */
package lordaza

import groupmodel.FavoriteGroupItem
import lordaza.model.GroupEntry
import lordaza.model.GroupsHeader
import lordaza.model.GroupsWrapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.SavedStateHandle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.lifecycle.observer.SingleEventLiveData
import app.lifecycle.observer.launchAsResourceWithErrorListener
import app.lifecycle.observer.postTrigger
import app.models.FavoritesResult
import app.util.result.ApiError
import dialog.doublebutton.DoubleButtonEditTextDialogViewData
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import result.Result2
import nl.ah.appie.composed.favorites.groups.presentation.error.LordaZaError

/**
 * Abstract: subclasses provide the account id, group loading, creation, persistence and all texts.
 */
abstract class LordaZaViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    private val _effects = SingleEventLiveData<LordaZaEffect>()
    val effects: SingleEventLiveData<LordaZaEffect> = _effects

    /**
     * Name typed in the create-group dialog. It is cleared after a successful create, kept on
     * failure, and passed to persistGroups on save.
     */
    internal var groupName = ""

    private val _groups = MutableLiveData<Resource<List<GroupEntry>>>()
    val groups: MutableLiveData<Resource<List<GroupEntry>>> = _groups

    /**
     * The sheet's title and button texts, recomputed from getSelectableGroups whenever the groups change
     * (loaded, a group toggled or created).
     */
    val sheetViewData: LiveData<GroupsWrapper> = groups.map { getSelectableGroups() }

    private val _dismissDialog = SingleEventLiveData<Unit>()
    val dismissDialog: SingleEventLiveData<Unit> = _dismissDialog

    // Holds the header data of the groups screen, refreshed on every load
    private val groupsSource: MutableLiveData<GroupsWrapper> by lazy {
        MutableLiveData<GroupsWrapper>()
    }

    /**
     * Names of the groups selected when the list was last loaded; this is the baseline that
     * saveGroups and hasSelectedGroups compare against.
     */
    internal var groupNames: List<String> = emptyList()

    fun containsGroupName(itemId: String): Boolean {
        return groupNames.contains(itemId)
    }

    /**
     * True if any group was selected at load or is selected now, so a group deselected since
     * loading still counts; false while the list is not showing content.
     */
    open fun hasSelectedGroups(): Boolean {
        getSelectableGroupsValue()
            ?.forEach { groupItem ->
                if (containsGroupName(groupItem.name) || groupItem.isSelected) return true
            }
        return false
    }

    /**
     * Toggles the clicked group's selection in the loaded list; nothing happens while loading or failed.
     */
    open fun onItemClicked(viewData: FavoriteGroupItem) {
        val currentList = getGroupsValue() ?: return
        _groups.value = ContentResource(
            currentList.map { if (it is FavoriteGroupItem && it.id == viewData.id) it.copy(isSelected = !it.isSelected) else it },
            false
        )
    }

    /**
     * Saves the current selection (the sheet's save button); a failed save is reported and closes the sheet
     * with an error result.
     */
    fun onSaveClicked() {
        // Null unless the list is showing content, so saving during loading or after an error does
        // nothing.
        val selectedGroups = getSelectableGroupsValue() ?: return
        // viewModelScope runs on the main thread, which the LiveData value writes in saveGroups
        // need.
        viewModelScope.launch {
            try {
                saveGroups(selectedGroups, groupName)
            } catch (e: Exception) {
                onSaveError(e)
                sendEffect(LordaZaEffect.FavoriteOverview(FavoritesResult.ErrorResult(e)))
            }
        }
    }

    open fun onDialogSaveClicked(enteredGroupName: String) {
        val currentList = getGroupsValue() ?: return
        groupName = enteredGroupName
        // Creation runs on Default, so the success path switches to Main to set the value, while
        // the failure paths use postValue and postTrigger.
        viewModelScope.launch(Dispatchers.Default) {
            when (val group = createGroup(enteredGroupName)) {
                is Result2.Success -> withContext(Dispatchers.Main) {
                    // Re-read after the suspension so that toggles made in the meantime are kept;
                    // the earlier snapshot is used only if the list no longer holds content.
                    val newList = (getGroupsValue() ?: currentList).toMutableList()
                    // Index 1 puts the new group straight under the header that
                    // getFavoriteListViewData places at index 0.
                    newList.add(1, group.value)
                    _groups.value = ContentResource(newList, false)
                    groupName = ""
                }
                is Result2.Failure -> {
                    // With no connection the whole list becomes an error resource; other failures
                    // report DialogSaveError and close the dialog.
                    if (group.error == ApiError.NoConnection) _groups.postValue(ErrorResource(Exception(group.error.toString())))
                    else {
                        onError(LordaZaError.DialogSaveError())
                        _dismissDialog.postTrigger()
                    }
                }
            }
        }
    }

    open fun onSaveError(exception: Exception) {
        onError(LordaZaError.SaveError())
    }

    open fun onError(error: LordaZaError) {}

    protected abstract fun getViewData(): DoubleButtonEditTextDialogViewData
    protected abstract suspend fun createGroup(name: String): Result2<ApiError, FavoriteGroupItem>
    protected abstract fun getSelectableGroups(): GroupsWrapper
    protected abstract val currentAccountId: Long
    protected abstract suspend fun getLordaZa(accountId: Long): List<FavoriteGroupItem>
    protected abstract suspend fun persistGroups(groupItems: ArrayList<FavoriteGroupItem>, name: String)

    fun loadGroups() {
        (viewModelScope + Dispatchers.Default).launchAsResourceWithErrorListener(
            liveData = _groups,
            errorListener = {
                onError(LordaZaError.LoadError())
            },
            block = {
                getFavoriteListViewData()
            }
        )
        // Runs right after launching the load, not after it finishes.
        groupsSource.value = getSelectableGroups()
    }

    private suspend fun getFavoriteListViewData(): List<GroupEntry> {
        val header = listOf<GroupEntry>(GroupsHeader(getSelectableGroups().title))
        val lordaZa = getLordaZa(currentAccountId)
        // Example: groups A (selected) and B (not selected) give groupNames = [A].
        groupNames = lordaZa.filter { it.isSelected }.map { it.name }
        return header + lordaZa
    }

    private suspend fun saveGroups(selectedGroups: ArrayList<FavoriteGroupItem>, name: String) {
        val selected = selectedGroups.filter { it.isSelected }
        // Order-sensitive list comparison: with groupNames [A], selecting B as well gives [A, B],
        // which differs, so the groups are persisted; keeping only A selected reports NoResult.
        sendEffect(
            LordaZaEffect.FavoriteOverview(
                if (selected.map { it.name } == groupNames)
                    FavoritesResult.NoResult(true) else {
                    // Shows loading while persisting; persistGroups receives every group, selected
                    // or not.
                    _groups.value = LoadingResource
                    persistGroups(selectedGroups, name)
                    FavoritesResult.SuccessResult(getSelectedCount(selected), selected.size)
                }
            )
        )
    }

    protected abstract fun getSelectedCount(selectedGroups: List<FavoriteGroupItem>): Int

    private fun getGroupsValue(): List<GroupEntry>? {
        val value = _groups.value
        // Null for loading, error, or a value not yet set.
        return if (value is ContentResource) value.content else null
    }

    fun getSelectableGroupsValue(): ArrayList<FavoriteGroupItem>? {
        // Drops the header row and copies the groups into a new ArrayList.
        return getGroupsValue()?.filterIsInstance<FavoriteGroupItem>()
            ?.let { items -> ArrayList(items) }
    }

    fun sendEffect(effect: LordaZaEffect) {
        // Uses setValue, so this must be called on the main thread.
        _effects.value = effect
    }

    open fun showGroupsDialog() {
        sendEffect(LordaZaEffect.GroupsDialog(getViewData()))
    }

    /**
     * The list's add-group row asks for the new group's name, as the new group button does.
     */
    open fun onAddGroupClicked() {
        showGroupsDialog()
    }
}
