/*
 * ViewModel for a screen that creates or edits a recipe, restores a passed recipe from the
 * SavedStateHandle and keeps all editing data in one MutableStateFlow of RecipeBuilderState, which
 * is exposed to the UI as mapped view data. The start mode (edit, from scraper, or new) is fixed
 * once from that argument and steers back handling, the scraper draft and whether category
 * assignment opens. A save runs in a chain: saveRecipe stores the recipe, then
 * saveRecipeImageAndOpenAssignCategory saves the image once an id exists and opens category
 * assignment, and closeIfSaved emits CloseModal when the recipe, image and category mutations are
 * all settled. Camera, gallery and permission callbacks feed photos into state through
 * loadPhotoIntoState, and one-shot UI actions leave through the events and navigationEvents shared
 * flows.
 */
package recipebuilder

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.models.FavoritesResult
import tracking.trackScreenView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import model.convert.toDomainAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import logging.Logger
import app.mappers.ListSpecNormalizer
import app.model.RecipeAuthorModel
import app.model.RecipeBuilderModel
import permissions.ShouldShowPermissionRationaleProvider
import app.tracking6.EventTracker
import no.MutationState
import no.RecipeBuilderMode
import no.RecipeBuilderState
import no.RecipeBuilderViewData
import no.RecipeImage
import no.RowType
import no.SavedMutationCallState
import no.ScrapedRecipeViewData
import no.toViewData
import no.updateMutationState
import usecase.CreateRecipeImageFileUseCase
import usecase.DeleteRecipeImagesUseCase
import app.rensatia.GetMissingCameraPermissionUseCase as GetMissingCameraPermissionsUseCase
import usecase.LoadRecipeImageUseCase
import app.recipes.usecase.SaveRecipeImageUseCase
import app.recipes.usecase.SaveRecipeUseCase

class RecipeBuilderViewModel(
    internal val eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle,
    private val saveRecipeUseCase: SaveRecipeUseCase,
    private val saveRecipeImageUseCase: SaveRecipeImageUseCase,
    internal val createRecipeImageFileUseCase: CreateRecipeImageFileUseCase,
    private val loadRecipeImageUseCase: LoadRecipeImageUseCase,
    internal val getMissingCameraPermissionsUseCase: GetMissingCameraPermissionsUseCase,
    internal val deleteRecipeImagesUseCase: DeleteRecipeImagesUseCase,
    private val shouldShowPermissionRationaleProvider: ShouldShowPermissionRationaleProvider,
) : ViewModel() {

    /**
     * Location of the camera's output file, read by onCameraResult; while it is null, a successful
     * camera result loads nothing.
     */
    internal var photoUri: String? = null

    /**
     * Built once at construction and kept apart from state, so every later check of initialMode
     * sees the start mode even after a save has given a new recipe an id.
     */
    private val initialState: RecipeBuilderState = run {
        // Without a recipe argument, editing starts from RecipeBuilderModel.Zero.
        val initialRecipe = RecipeBuilderDestination.destination.argsFromState(savedStateHandle).recipe?.let {
            RecipeBuilderModel(
                recipeId = it.recipeId,
                title = it.title,
                author = it.author.toDomainAction(),
                preparation = it.preparation,
                ingredients = it.ingredients,
                description = it.description,
                cookTime = it.cookTime,
                servings = it.servings,
                imageUrl = it.imageUrl
            )
        } ?: RecipeBuilderModel.Zero
        // An id takes priority over an author url, so a recipe with id 12 and an author url opens
        // in EDIT, not FROM_SCRAPER.
        val initialMode = if (initialRecipe.recipeId != null) {
            RecipeBuilderMode.EDIT
        } else if (initialRecipe.author.url != null) {
            RecipeBuilderMode.FROM_SCRAPER
        } else {
            RecipeBuilderMode.NEW
        }
        RecipeBuilderState(
            recipe = initialRecipe,
            initialMode = initialMode,
            initialRecipe = initialRecipe,
            recipeImage = initialRecipe.imageUrl?.let { RecipeImage.UrlRecipeImage(it) },
            localImageIsLoading = false,
            saveRecipeState = SavedMutationCallState(
                lastSuccessState = initialRecipe.takeIf { it.recipeId != null }
            ),
            saveImageState = SavedMutationCallState(
                lastSuccessState = initialRecipe.imageUrl.takeIf { initialMode != RecipeBuilderMode.FROM_SCRAPER }
            ),
            saveCategoryState = SavedMutationCallState(
                lastSuccessState = Unit.takeIf { initialMode == RecipeBuilderMode.EDIT }
            )
        )
    }

    /**
     * Single source of truth; coroutines on Dispatchers.Default write it too, so every change goes
     * through update, updateAndGet or compareAndSet, which retry or fail on concurrent writes
     * instead of overwriting them.
     */
    internal val state = MutableStateFlow(initialState)
    internal val savingState = MutableStateFlow(false)
    internal val photoLoadingState = MutableStateFlow(false)
    internal val sectionState = MutableStateFlow(false)
    internal val backRequested = MutableStateFlow(false)

    /**
     * With one buffer slot, tryEmit succeeds while a subscriber can take the value; if the slot is
     * still full, the new event is dropped because tryEmit cannot suspend.
     */
    internal val events: MutableSharedFlow<ViewEvent> = MutableSharedFlow(extraBufferCapacity = 1)
    val eventsFlow: SharedFlow<ViewEvent> = events.asSharedFlow()

    private val navigationEvents: MutableSharedFlow<ViewEvent> =
        MutableSharedFlow(extraBufferCapacity = 1)
    val navigationEventsFlow: SharedFlow<ViewEvent> = navigationEvents.asSharedFlow()

    val savingStateFlow: StateFlow<Boolean> = savingState.asStateFlow()
    val photoLoadingStateFlow: StateFlow<Boolean> = photoLoadingState.asStateFlow()
    val sectionStateFlow: StateFlow<Boolean> = sectionState.asStateFlow()
    val backRequestedFlow: StateFlow<Boolean> = backRequested.asStateFlow()

    /**
     * Started eagerly and seeded with the same mapping of initialState, so the UI gets view data
     * at once and each state change is mapped again.
     */
    val stateFlow: StateFlow<RecipeBuilderViewData> = state.map {
        it.toViewData
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = initialState.toViewData
    )
    /**
     * Only a scraped recipe yields a draft; a missing image or host name falls back to an empty
     * string.
     */
    val draftRecipe: ScrapedRecipeViewData? = when (initialState.initialMode) {
        RecipeBuilderMode.FROM_SCRAPER -> ScrapedRecipeViewData(
            image = initialState.initialRecipe.imageUrl ?: "",
            title = initialState.initialRecipe.title,
            sourceHostname = initialState.initialRecipe.author.hostName ?: ""
        )

        else -> null
    }

    val dialogState = MutableStateFlow<Any?>(null)
    val errorState = MutableStateFlow(false)
    private val showRationaleState = MutableStateFlow(false)
    val showRationale: StateFlow<Boolean> = showRationaleState

    /**
     * Only one load can run at a time: the flag check and the compareAndSet together mean that a
     * call made while loading, or one whose state changed between the read and the swap, is
     * dropped rather than retried.
     */
    fun loadPhotoIntoState(fileName: String) {
        val current = state.value
        if (current.localImageIsLoading) return
        if (!state.compareAndSet(current, current.copy(localImageIsLoading = true))) return
        viewModelScope.launch(
            context = Dispatchers.Default
        ) {
            // Success replaces the image with the loaded bytes; failure clears recipeImage, so
            // even an earlier URL image is removed, and always resets the loading flag.
            val result = loadRecipeImageUseCase(fileName)
            result.fold(
                onSuccess = { image ->
                    state.update {
                        it.copy(
                            localImageIsLoading = false,
                            recipeImage = RecipeImage.LoadedRecipeImage(image)
                        )
                    }
                },
                onFailure = { error ->
                    Logger.error(error, "Failed to load recipe image")
                    state.update {
                        it.copy(
                            recipeImage = null,
                            localImageIsLoading = false
                        )
                    }
                }
            )
            // Image deletion is started in its own coroutine only after the result is in state,
            // and it runs whether the load succeeded or failed.
            viewModelScope.launch(
                context = Dispatchers.Default
            ) {
                deleteRecipeImagesUseCase()
            }
        }
    }

    /**
     * The change is applied and then clamped to 1..40: 39 + 5 gives 40, and 2 - 3 gives 1.
     */
    fun updateServings(change: Int) = state.update {
        it.copy(
            recipe = with(it.recipe) {
                copy(
                    servings = (servings + change).coerceIn(1, 40)
                )
            }
        )
    }

    /**
     * The block receives the current list of the chosen row type and returns its replacement;
     * because update may run its function again after a concurrent write, the block must not have
     * side effects.
     */
    fun updateListField(
        rowType: RowType,
        block: List<String>.() -> List<String>
    ) = state.update {
        it.copy(
            recipe = when (rowType) {
                RowType.PREPARATION_STEPS -> it.recipe.copy(preparation = it.recipe.preparation.block())
                RowType.INGREDIENT -> it.recipe.copy(ingredients = it.recipe.ingredients.block())
            }
        )
    }

    /**
     * When isSaveEnabled holds, the screen is told to leave (Scraper for a scraped recipe,
     * otherwise a CloseModal with no save); otherwise backRequested is set and stays true for the
     * UI to act on.
     */
    fun onBackPressed() {
        if (state.value.isSaveEnabled) {
            events.tryEmit(
                if (initialState.initialMode == RecipeBuilderMode.FROM_SCRAPER) {
                    ViewEvent.Scraper
                } else {
                    ViewEvent.CloseModal(
                        wasSaveClicked = false
                    )
                }
            )
        } else {
            backRequested.update { true }
        }
    }

    /**
     * The recipe is normalized (with the scraper flag from the start mode) and written into state
     * together with LOADING before the network call, so the UI shows the stored form while the
     * call runs. After the call, the snapshot from updateAndGet is passed on to
     * saveRecipeImageAndOpenAssignCategory.
     */
    suspend fun saveRecipe(recipe: RecipeBuilderState) {
        val recipeToSave = ListSpecNormalizer.normalize(recipe.recipe, recipe.initialMode == RecipeBuilderMode.FROM_SCRAPER)
        Logger.tag("Recipe Builder")
        Logger.log("Saving recipe -> recipeId=${recipeToSave.recipeId}")
        state.update {
            it.copy(
                recipe = recipeToSave,
                saveRecipeState = it.saveRecipeState.copy(currentState = MutationState.LOADING)
            )
        }
        val result = saveRecipeUseCase.saveRecipe(recipeToSave)
        val recipeState = state.updateAndGet {
            // On success only the returned id is copied onto the normalized recipe, e.g. a new
            // recipe saved as 57 gets recipeId 57; on failure the recipe in state is kept.
            val savedRecipe = result.getOrNull()?.let { saved ->
                recipeToSave.copy(recipeId = saved.recipeId)
            } ?: it.recipe
            it.copy(
                recipe = savedRecipe,
                saveRecipeState = it.saveRecipeState.updateMutationState(result) {
                    savedRecipe
                }
            )
        }
        Logger.tag("Recipe Builder")
        Logger.log(
            "Saving recipe result -> wasSuccess=${recipeState.saveRecipeState.currentState == MutationState.SUCCESS} " +
                    "isSaved=${recipeState.isRecipeSaved}"
        )
        saveRecipeImageAndOpenAssignCategory(recipeState)
    }

    /**
     * A URL image is saved by reference and loaded bytes are uploaded; the image key becomes the
     * last success, and the new snapshot goes to closeIfSaved, which may close the screen at once.
     */
    private suspend fun saveRecipeImage(recipeId: Int, recipeImage: RecipeImage) {
        Logger.tag("Recipe Builder")
        Logger.log("Saving image -> recipeId=$recipeId id=${recipeImage.key}")
        state.update {
            it.copy(
                saveImageState = it.saveImageState.copy(currentState = MutationState.LOADING)
            )
        }
        val result = when (recipeImage) {
            is RecipeImage.UrlRecipeImage -> {
                saveRecipeImageUseCase.saveImage(
                    receiptId = recipeId,
                    imageUrl = recipeImage.url
                )
            }

            is RecipeImage.LoadedRecipeImage -> {
                saveRecipeImageUseCase.uploadImage(
                    receiptId = recipeId,
                    bytes = recipeImage.data
                )
            }
        }
        val recipeState = state.updateAndGet {
            it.copy(
                saveImageState = it.saveImageState.updateMutationState(result) { recipeImage.key }
            )
        }
        Logger.tag("Recipe Builder")
        Logger.log(
            "Saving image result -> wasSuccess=${recipeState.saveImageState.currentState == MutationState.SUCCESS} " +
                    "isSaved=${recipeState.isRecipeImageReady}"
        )
        closeIfSaved(recipeState)
    }

    /**
     * A failed or still running recipe save stops the chain, and a finished save closes the screen
     * when closeIfSaved allows it. Otherwise the image is saved if it is not ready, not already
     * saving, and both an id and an image exist; then category assignment opens for any start mode
     * but EDIT.
     */
    internal suspend fun saveRecipeImageAndOpenAssignCategory(recipeState: RecipeBuilderState) {
        if (listOf(
                MutationState.ERROR,
                MutationState.LOADING
            ).contains(recipeState.saveRecipeState.currentState)
        ) return
        if (closeIfSaved(recipeState)) {
            return
        }
        if (!recipeState.isRecipeImageReady && recipeState.saveImageState.currentState != MutationState.LOADING) {
            recipeState.recipe.recipeId?.let { recipeId ->
                recipeState.recipeImage?.let { localImage ->
                    saveRecipeImage(
                        recipeId = recipeId,
                        recipeImage = localImage
                    )
                }
            }
        }
        recipeState.recipe.recipeId?.let { recipeId ->
            recipeState.recipe.author.let { author ->
                if (initialState.initialMode != RecipeBuilderMode.EDIT) {
                    // emit suspends rather than drops when the buffer is full, so it runs in its
                    // own coroutine; the log line below may therefore come before the event is
                    // delivered.
                    viewModelScope.launch(
                        context = Dispatchers.Default
                    ) {
                        navigationEvents.emit(
                            ViewEvent.AssignCategory(
                                recipeId = recipeId,
                                recipeAuthor = author
                            )
                        )
                    }
                    Logger.tag("Recipe Builder")
                    Logger.log(
                        "Opening assign category -> recipeId=$recipeId"
                    )
                }
            }
        }
    }

    /**
     * The image counts as done once its save failed, so a failed upload never blocks closing, or
     * once it is ready and not saving; a local image still loading always blocks. The category
     * counts as done only after a success, which EDIT sets from the start. The result reports
     * whether all three conditions held, not whether tryEmit delivered CloseModal.
     */
    internal fun closeIfSaved(recipeState: RecipeBuilderState): Boolean {
        val isRecipeSaved = recipeState.saveRecipeState.currentState != MutationState.LOADING &&
                recipeState.isRecipeSaved
        val isImageSaved = !recipeState.localImageIsLoading &&
                (recipeState.saveImageState.currentState == MutationState.ERROR ||
                        recipeState.saveImageState.currentState != MutationState.LOADING &&
                        recipeState.isRecipeImageReady)
        val isSectionSaved =
            recipeState.saveCategoryState.currentState != MutationState.LOADING &&
                    recipeState.saveCategoryState.lastSuccessState == Unit
        return if (isRecipeSaved && isImageSaved && isSectionSaved) {
            true.also {
                events.tryEmit(ViewEvent.CloseModal(wasSaveClicked = true))
            }
        } else {
            false
        }
    }

    // The page's members, written from RecipeBuilderScreen and its navigation.
    /** The focused row of each list: the steps' in categoryState, the ingredients' in servingsState. */
    internal val categoryState = MutableStateFlow(-1)
    internal val servingsState = MutableStateFlow(-1)

    /** True once a blank row above the focused one was removed: the page moves the focus one row up. */
    val dismissState: StateFlow<Boolean> = errorState

    /** Opens (true) or closes (false) the photo drawer. */
    internal val drawerEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * Reports a screen view under the name RecipeBuilderScreen.
     */
    fun onScreenViewed() = trackScreenView("RecipeBuilderScreen", eventTracker)

    /**
     * true on drawerEvents opens the photo drawer.
     */
    fun onPhotoClicked() {
        drawerEvents.tryEmit(true)
    }

    /**
     * The drawer is closed before the picker opens; the chosen photo comes back through
     * onPhotoAsUriReceived.
     */
    fun onOpenGalleryClicked() {
        drawerEvents.tryEmit(false)
        events.tryEmit(ViewEvent.OpenPhotoPicker)
    }

    /**
     * sectionState is true while cooking time is being chosen, and onCookingTimeCanceled sets it
     * back to false.
     */
    fun onCookingTimeClicked() = sectionState.update { true }

    fun onCookingTimeCanceled() = sectionState.update { false }

    /** The rationale dialog's answer: accepted asks for the permissions the camera still misses. */
    fun onCameraPermissionRationaleResult(accepted: Boolean) {
        // savingState is reset whatever the answer; a refusal emits nothing.
        savingState.update { false }
        if (accepted) {
            events.tryEmit(ViewEvent.OpenCameraPermissions(getMissingCameraPermissionsUseCase()))
        }
    }

    /** All granted opens the camera; a refusal offers the app's settings. */
    fun onCameraPermissionResult(result: Map<String, Boolean>) {
        // all is true on an empty map, so an empty result counts as granted; photo URI creation
        // runs on Dispatchers.IO.
        if (result.values.all { it }) {
            viewModelScope.launch(Dispatchers.IO) { CreatePhotoUriCoroutine() }
        } else {
            photoLoadingState.update { true }
        }
    }

    /** A taken photo is loaded from the file the camera wrote to. */
    fun onCameraResult(success: Boolean) {
        // The stored photoUri string is passed on as the file name to load.
        if (success) photoUri?.let(::loadPhotoIntoState)
    }

    fun onPhotoAsUriReceived(uri: Uri?) {
        // A null uri is ignored, and state stays unchanged.
        uri?.let { loadPhotoIntoState(it.toString()) }
    }

    /** The favourites sheet's answer for the saved recipe's category. */
    fun onAssignCategoryResult(result: FavoritesResult) {
        // Runs on viewModelScope's default dispatcher, not on Default or IO like the image work.
        viewModelScope.launch { AssignCategoryResultCoroutine(result) }
    }

    /**
     * One-shot UI actions. In the code shown, AssignCategory is sent on navigationEvents, while
     * CloseModal, Scraper, OpenPhotoPicker and OpenCameraPermissions are sent on events.
     */
    sealed class ViewEvent {
        data class AssignCategory(
            val recipeId: Int,
            val recipeAuthor: RecipeAuthorModel
        ) : ViewEvent()

        data class CloseModal(val wasSaveClicked: Boolean) : ViewEvent()

        object Cancel : ViewEvent()

        object ForceBack : ViewEvent()

        data class OpenCamera(val photoUri: String) : ViewEvent()

        data class OpenCameraPermissions(val permissions: List<String>) : ViewEvent()

        object OpenPhotoPicker : ViewEvent()

        data object Scraper : ViewEvent()

        /** Opens the terms and conditions page. */
        data object NavigateBack : ViewEvent()
    }
}
