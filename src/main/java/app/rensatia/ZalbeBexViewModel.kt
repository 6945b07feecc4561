/*
 * Backs a content page screen: it loads the page whose id comes from the saved state, maps it with
 * the member's cookbook categories into view data, and exposes that as one state flow that the
 * screen renders. Screen callbacks either post one-shot ZalbeBexAction events for the screen to
 * carry out (navigation, camera, pickers, login) or replace the current Content state with edited
 * copies of its components. Form editing is a sequence: dropdownSelection or uploadFile records
 * the field being edited in the view data, and the follow-up callbacks (onDropdownItemSelection,
 * onFilesSelected) find that field again through it. Most state edits apply only while the state
 * is Content and are dropped while loading or in error. A favourite tapped by a logged-out member
 * is held until the next login change and then sent.
 */
package app.rensatia

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics3.AnalyticsTrackerWrapper
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.cart.ui.CartItemActions
import kotlinx.coroutines.Dispatchers
import app.models.FavoritesResult
import app.files.FileUploadCameraUriProvider
import app.files.toContentUri
import app.zalbebex.ZalbeBexFormAnswer
import app.zalbebex.ZalbeBexItem
import app.zalbebex.ZalbeBexFenvoTiaModel
import app.zalbebex.RecipeLaneModel
import app.zalbebex.isAnswerEmpty
import app.featureflags.FeatureFlag
import app.helpers.getRequired
import app.label.text.RawString
import app.label.text.ResourceString
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.mappers.toIdList
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.ObserveMemberUseCase
import app.model.RecipeAuthorModel
import app.model.basket.ProductCardViewData
import app.models.RecipeArgs
import app.navigation.NavigationRequest
import app.pages.mapping.PageViewDataMapper as ZalbeBexViewDataMapper
import app.pages.mapping.isBodyOnly
import app.productcard2.ProductCollectionPresenter
import app.products.GetProductsByIdUseCase
import app.recipe2.RecipeModelViewData
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.recipes.usecase.VariationGroupGateB as IsCookingLabelForRecipesEnabledUseCase
import app.selrora.PrimaryButtonTapEvent
import app.selrora.PrimaryButtonViewEvent
import app.selrora.RichContentLaneClickEvent
import app.selrora.SecondaryButtonTapEvent
import app.selrora.SecondaryButtonTitleEvent
import app.selrora.SelroRaLaneClickEvent
import app.selrora.SelroraCmsLaneItem
import app.selrora.StickyButtonEvent
import app.settings.SnackbarData
import app.swipe.ItemRelativePosition
import app.tracking6.EventTracker
import app.ui.component.IntSetter
import app.ui.component.IntStateHolder
import app.util.flow.SingleLiveEventFlow
import app.models.RecipeSource
import app.web.WebPage
import evteTro.presenter.ProgressIndicatorState
import lane.item.LaneSection
import model.convert.toApiAction
import result.Result2
import zalbebex.tracking.FormButtonClickEvent
import zalbebex.tracking.FormDefinition
import rensatia.ZalbeBexHolder
import rensatia.GetFirstAssignmentIdUseCase
import rensatia.GetZalbeBexUseCase
import ixnobex.ComponentViewData
import ixnobex.FileUploadError
import ixnobex.PrimaryButtonViewData
import ixnobex.RecipeLaneViewData
import ixnobex.SecondaryButtonViewData
import ixnobex.SelroRaItem
import ixnobex.SelroRaItem.ItemLinkKind
import ixnobex.ShopHeaderViewData
import ixnobex.ZalbeBexAction
import ixnobex.ZalbeBexFileToUploadViewData
import ixnobex.ZalbeBexFormDropdownViewData
import ixnobex.ZalbeBexFormState
import ixnobex.ZalbeBexFormUploadViewData
import ixnobex.ZalbeBexFormViewData2
import ixnobex.ZalbeBexRichContentLaneViewData
import ixnobex.ZalbeBexStatus
import ixnobex.ZalbeBexTargetedHeaderViewData
import ixnobex.ZalbeBexViewData
import ixnobex.ZalbeBexViewDataComponent
import ixnobex.ZalbeBexViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pageentries.domain.GetFederatedUrlUseCase
import java.io.File
import java.time.LocalDateTime

/**
 * Cart callbacks not overridden below (such as increaseQuantity and removeFromCart) go straight to
 * productCollectionPresenter through delegation. IntSetter is met by setValue and
 * ScreenViewProvider by pageViewTracker.
 */
class ZalbeBexViewModel(
    private val analyticsManager: AnalyticsTrackerWrapper,
    override val eventTracker: EventTracker,
    private val zalbeBexViewDataMapper: ZalbeBexViewDataMapper,
    private val zalbeBexUseCase: GetZalbeBexUseCase,
    featureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    internal val fileUploadCameraUriProvider: FileUploadCameraUriProvider,
    private val getFederatedUrlUseCase: GetFederatedUrlUseCase,
    private val getMissingCameraPermissionsUseCase: GetMissingCameraPermissionUseCase,
    private val getProductsByIdUseCase: GetProductsByIdUseCase,
    private val isMemberLoggedOutUseCase: IsLoggedOutUseCase,
    private val isCookingLabelForRecipesEnabledUseCase: IsCookingLabelForRecipesEnabledUseCase,
    private val observeLoginChangeUseCase: ObserveMemberUseCase,
    private val productCollectionPresenter: ProductCollectionPresenter,
    private val submitZalbeBexFormUseCase: ZalbeBexHolder,
    private val observeRecipeCategoriesUseCase: ObserveRecipeCategoriesUseCase,
    private val getConsistentCallToActionVariationGroupIdUseCase: GetFirstAssignmentIdUseCase,
    savedStateHandle: SavedStateHandle,
    private val variableColumnGridPresenter: IntStateHolder,
) : ViewModel(),
    IntSetter,
    CartItemActions by productCollectionPresenter,
    ScreenViewProvider {

    /**
     * The job of the page load in progress; fetchZalbeBex cancels it before starting another, so
     * at most one load collects categories at a time.
     */
    var dispatcher: Job? = null
    /**
     * The screen name is the page id read from the saved state under KEY_PAGE_ID.
     */
    private val pageViewTracker = DefaultScreenViewProvider(
        screenName = savedStateHandle.getRequired(KEY_PAGE_ID),
        eventTracker = eventTracker,
    )

    /**
     * The same page id, with a missing value read as an empty string; it is passed to the page use
     * case and to the rich content sheet event.
     */
    private val pageId = savedStateHandle.get<String>(KEY_PAGE_ID).orEmpty()
    /**
     * Starts as Loading until the first categories emission of fetchZalbeBex maps the page.
     */
    internal val uiState: MutableStateFlow<ZalbeBexViewState> = MutableStateFlow(ZalbeBexViewState.Loading)
    val uiStateFlow = uiState.asStateFlow()
    /**
     * One-shot actions for the screen to carry out, such as navigation, dialogs and the camera.
     */
    private val uiEvents = SingleLiveEventFlow<ZalbeBexAction>()
    val uiEventsFlow = uiEvents
    /**
     * Favourites results posted by onLoadResult as ContentResource or ErrorResource.
     */
    private val resultEvents = SingleLiveEventFlow<Any>()
    val resultEventsFlow = resultEvents
    /**
     * Read once at construction; every rebuilt ZalbeBexViewData carries this value.
     */
    internal val selnoRixVideoEnabled = featureFlagEnabledUseCase.isEnabled(FeatureFlag.BLUE_BILLYWIG_VIDEO)
    /**
     * A recipe tapped while logged out; the login observer in init sends its favourite update and
     * clears it.
     */
    private var selectedRecipe: RecipeModelViewData? = null
    /** The form submission in flight; a new submission cancels it (a double tap sends once). */
    private var submitJob: Job? = null

    /**
     * The page load starts as soon as the view model is created, before the screen subscribes.
     */
    init {
        fetchZalbeBex()
        viewModelScope.launch(Dispatchers.Default) {
            // The first login change (not the first member state) after a recipe is remembered
            // sends its favourite update once.
            observeLoginChangeUseCase().map { it.loggedIn }.distinctUntilChanged().drop(1).collect {
                // Clearing before posting makes a later login change send nothing unless another
                // recipe was stored.
                selectedRecipe?.let { recipe ->
                    selectedRecipe = null
                    uiEvents.post(ZalbeBexAction.UpdateFavoriteRecipe(recipe.id, RecipeSource.RECIPE_LISTS, recipe.author))
                }
            }
        }
    }

    /**
     * Applies a dropdown change to the field whose name equals viewData.dropdownId, in every form
     * of the page. A null formDropdownState or selectedItem keeps the field's current value; a
     * non-null selectedItem also clears its error. Example: onDropdownItemSelection("B") passes
     * Inactive and "B", so the open dropdown closes, shows "B" and loses its required-field error.
     */
    private fun updateScreenState(
        viewData: ZalbeBexViewData,
        formDropdownState: ZalbeBexStatus? = null,
        selectedItem: String? = null,
    ) {
        // Re-Create State from ZalbeBexViewData and Update the State Flow
        val dropdownId = viewData.dropdownId
        val updatedComponents = viewData.zalbeBexViewDataComponents.map { component ->
            when (component) {
                is ZalbeBexFormViewData2 -> {
                    // A form without fields keeps a null field list.
                    val modifiedFields = component.fields?.map { field ->
                        if (field is ZalbeBexFormDropdownViewData && field.name == dropdownId) {
                            field.copy(
                                formDropdownState = formDropdownState ?: field.formDropdownState,
                                selectedItem = selectedItem ?: field.selectedItem,
                                errorMessage = if (selectedItem != null) null else field.errorMessage,
                            )
                        } else {
                            field
                        }
                    }
                    component.copy(fields = modifiedFields)
                }

                else -> {
                    component
                }
            }
        }
        // The state is rebuilt from the updated components, the video flag and the dropdown id
        // only, not copied from the old view data.
        val updatedData = ZalbeBexViewData(
            zalbeBexViewDataComponents = updatedComponents,
            isSelnoRixEnabled = selnoRixVideoEnabled,
            dropdownId = dropdownId,
        )
        uiState.update {
            ZalbeBexViewState.Content(updatedData)
        }
    }

    /**
     * Called after a successful submission; the caller passes the form's line item id as the page
     * name.
     */
    fun trackFormButtonClick(pageName: String?, formId: String, buttonText: String) {
        eventTracker.track(
            FormButtonClickEvent(
                pageName = pageName,
                formName = formId,
                buttonText = buttonText
            )
        )
    }

    /**
     * The match is case-sensitive: "guide.pdf" posts PdfLink, while "guide.PDF" is resolved as an
     * in-app link.
     */
    fun onLinkClicked(link: String) {
        if (link.endsWith(PDF_EXTENSION)) {
            uiEvents.post(ZalbeBexAction.PdfLink(link))
        } else {
            // The federated URL is resolved inside a coroutine, so the InAppLink event is posted
            // only after resolution and not at all if the scope is cleared first.
            viewModelScope.launch {
                uiEvents.post(ZalbeBexAction.InAppLink(getFederatedUrlUseCase.invoke(link)))
            }
        }
    }

    /**
     * Sets the submission state of the form with this id; Loading and Error states are returned
     * unchanged.
     */
    fun updateFormFieldState(
        formId: String,
        formState: ZalbeBexFormState,
    ) {
        uiState.update { state -> when (state) {
            ZalbeBexViewState.Loading -> state
            is ZalbeBexViewState.Error -> state
            is ZalbeBexViewState.Content -> {
                val updatedComponents = state.viewData.zalbeBexViewDataComponents.map { component ->
                    when (component) {
                        is ZalbeBexFormViewData2 -> {
                            if (component.formId == formId) {
                                component.copy(submissionState = formState)
                            } else {
                                component
                            }
                        }

                        else -> {
                            component
                        }
                    }
                }
                // The new view data passes only the components and the video flag.
                val updatedData = ZalbeBexViewData(
                    zalbeBexViewDataComponents = updatedComponents,
                    isSelnoRixEnabled = selnoRixVideoEnabled
                )
                ZalbeBexViewState.Content(updatedData)
            }
        } }
    }

    /**
     * Prepares the page entries before mapping: body-only product entries get their products
     * loaded by id, recipe lanes get the category ids, and other entries pass through. An entry
     * whose product lookup yields null is left out of the result, so the list can come back
     * shorter than the input.
     */
    private suspend fun fetchInputProducts(zalbeBexDto: List<ZalbeBexItem>, categories: List<Int>): List<ZalbeBexItem> {
        val zalbeBexEntries = mutableListOf<ZalbeBexItem>()
        zalbeBexDto.forEach { entry ->
            val updatedEntry = when (entry) {
                is ZalbeBexFenvoTiaModel -> if (!entry.isBodyOnly) entry else {
                    // Only the first emission of the product flow is taken.
                    getProductsByIdUseCase.getProductsById(
                        "INPUT_PRODUCT_IDS",
                        entry.productIds,
                    ).first()?.let { entry.withProducts(it) }
                }

                is RecipeLaneModel -> {
                    // Recipe lanes mark the recipes of the member's cookbook categories as favourites.
                    entry.copy(favoriteRecipeIds = categories)
                }

                else -> {
                    entry
                }
            }
            // A null entry from a failed lookup is skipped here.
            updatedEntry?.let { zalbeBexEntries.add(it) }
        }
        return zalbeBexEntries
    }

    /**
     * True when every required field of the form with this id has a non-empty answer in
     * formInputs. It is also true while loading or in error, when no form has this id, or when the
     * form has no field list. Example: required fields "name" and "email" with only "name"
     * answered maps to [false, true], so the result is false.
     */
    fun isFormValid(
        formId: String,
        formInputs: Map<String, ZalbeBexFormAnswer>,
    ): Boolean {
        when (val state = uiStateFlow.value) {
            ZalbeBexViewState.Loading -> return true
            is ZalbeBexViewState.Error -> return true
            is ZalbeBexViewState.Content -> {
                // The first form whose id matches is checked; a later form with the same id is
                // ignored.
                val requiredItems = state.viewData.zalbeBexViewDataComponents.filterIsInstance<ZalbeBexFormViewData2>()
                    .firstOrNull { it.formId == formId }?.fields?.filter { formField ->
                        formField.isRequired
                    }
                val mappedRe = requiredItems?.map { item -> isAnswerEmpty(formInputs[item.name]) }
                return mappedRe?.all { it == false } ?: true
            }
        }
    }

    /**
     * Shows the generic failure snackbar when true and removes it when false; without Content
     * nothing changes.
     */
    fun setDialogVisible(isVisible: Boolean) {
        when (val state = uiStateFlow.value) {
            ZalbeBexViewState.Loading -> return
            is ZalbeBexViewState.Error -> return
            is ZalbeBexViewState.Content -> {
                val data = state.viewData.copy(
                    snackBarMessageViewData = if (isVisible) {
                        SnackbarData.Failure(ResourceString(stringResId = R.string.message_something_went_wrong))
                    } else {
                        null
                    },
                )
                uiState.update {
                    ZalbeBexViewState.Content(data)
                }
            }
        }
    }

    /**
     * The page request runs once per call; its outcome, success or failure, is kept and reused for
     * each categories emission below.
     */
    private fun fetchZalbeBex() {
        dispatcher?.cancel()
        // Runs on Dispatchers.Default; the job is kept so retry can cancel it.
        dispatcher = viewModelScope.launch(Dispatchers.Default) {
            // The page is fetched once per load; its content is rebuilt whenever the member's
            // cookbook categories change (they mark the favourite recipes of recipe lanes).
            val page = runCatching { zalbeBexUseCase(pageId) }
            // The page shows at once with no favourite recipes: the cookbook emits only once its
            // categories are fetched, which never happens for a logged-out member or a failed fetch.
            observeRecipeCategoriesUseCase.observeCategories().onStart { emit(emptyList()) }.collect { categories ->
                val newState = if (page.isSuccess) {
                    // Each emission loads the body-only products again and maps the whole page
                    // anew, then replaces the state; the column count is read from
                    // variableColumnGridPresenter at that moment.
                    val zalbeBexData = fetchInputProducts(page.getOrThrow(), categories.toIdList())
                    ZalbeBexViewState.Content(
                        zalbeBexViewDataMapper.mapPage(
                            zalbeBexData,
                            GENERIC_FORM_GROUPING,
                            variableColumnGridPresenter.flow.value,
                            !isMemberLoggedOutUseCase.isLoggedOut(),
                            selnoRixVideoEnabled,
                            isCookingLabelForRecipesEnabledUseCase.isVariationEnabled,
                            null,
                        ),
                    )
                } else {
                    // A failed page request gives the Error state on every emission, without
                    // fetching the page again.
                    ZalbeBexViewState.Error(ProgressIndicatorState.ERROR)
                }
                uiState.update { newState }
            }
        }
    }

    /** Loads the page again (the error state's retry). */
    fun retry() {
        // The state goes to Loading before the new load starts, so the screen shows progress until
        // the first mapped result.
        uiState.update { ZalbeBexViewState.Loading }
        fetchZalbeBex()
    }

    /**
     * Prepares an empty image file in the cache directory, stores its content Uri in the view data
     * and asks the screen to open the camera with it. Nothing happens without Content, and the
     * file is not created then.
     */
    fun launchCamera() {
        val existingState = uiStateFlow.value as? ZalbeBexViewState.Content ?: return

        // The local date-time text makes the file name, e.g. "form-" + that text + ".jpg".
        val currentDateTime = LocalDateTime.now().toString()
        val imageFile = File(
            fileUploadCameraUriProvider.cacheDir.value,
            "$IMAGE_PREFIX$currentDateTime$IMAGE_EXTENSION",
        )

        // An existing file with the same name is reused rather than created again.
        if (!imageFile.exists()) {
            imageFile.createNewFile()
        }

        val imageUri = imageFile.toContentUri(fileUploadCameraUriProvider.context)

        // The Uri is stored in the view data before the camera event is posted.
        val viewData = existingState.viewData.copy(
            capturedPictureUri = imageUri,
        )
        uiState.update {
            ZalbeBexViewState.Content(viewData)
        }
        uiEvents.post(ZalbeBexAction.OpenCamera(imageUri))
    }

    // Recomputes upload availability and the upload error from the attached files.
    internal fun applyLimitFlags(
        it: ArrayList<ZalbeBexFileToUploadViewData>,
        r: ZalbeBexFormUploadViewData,
    ): ZalbeBexFormUploadViewData {
        // A count above maxItems is an error, while a count equal to it only disables further
        // uploads.
        val maxItemsBreached = it.size > r.maxItems
        val uploadCompleted = it.size == r.maxItems
        val pickedFilesSize = it.sumOf { file -> file.fileSize }
        // Both limits are counted in bytes with decimal megabytes: 35 MB combined and 20 MB per
        // file.
        val maxCombinedSizeMb = 35 * 1_000_000L
        val maxSizePerFileMb = 20 * 1_000_000L

        // True when any single file is over the per-file limit.
        val pickedLargeFiles = it.isNotEmpty() && it.any { file ->
            file.fileSize > maxSizePerFileMb
        }

        // Example with maxItems 3: files of 10 MB and 12 MB give 22 MB, under both limits, so
        // upload stays enabled, there is no error and more files can be added. Three files of 15
        // MB reach the count (upload disabled) and total 45 MB, so the error is
        // MaxSizeCombinedExceeded.
        return r.copy(
            errorMessage = null,
            attachedFiles = it,
            uploadEnabled = (!maxItemsBreached &&
                    !pickedLargeFiles &&
                    pickedFilesSize <= maxCombinedSizeMb &&
                    !uploadCompleted),
            fileUploadError = when {
                // When several limits fail at once, the count error wins, then the per-file size,
                // then the combined size.
                maxItemsBreached -> {
                    FileUploadError.MaxFileCountExceeded
                }
                pickedLargeFiles -> {
                    FileUploadError.MaxSizePerFileExceeded
                }
                pickedFilesSize > maxCombinedSizeMb -> {
                    FileUploadError.MaxSizeCombinedExceeded
                }
                else -> {
                    null
                }
            },
            canUploadMoreFiles = (r.maxItems > 1 && it.size >= 1),
        )
    }

    // Cart actions go to the product collection presenter; the ones that open a screen post it.
    override fun openProduct(position: ItemRelativePosition, data: ProductCardViewData, action: String) {
        // Only posts the details event; the presenter is not called for this action.
        uiEvents.post(ZalbeBexAction.ProductDetails(data.originalProduct))
    }

    /**
     * The presenter handles the choice first, then the screen is told to show alternatives with
     * the variation group id.
     */
    override fun chooseAlternative(position: ItemRelativePosition, data: ProductCardViewData, action: String) {
        productCollectionPresenter.chooseAlternative(position, data, action)
        uiEvents.post(
            ZalbeBexAction.ChooseAlternative(
                product = data.originalProduct,
                consistentCallToActionVariationGroupId = getConsistentCallToActionVariationGroupIdUseCase.findAssignmentId(),
            ),
        )
    }

    /**
     * Posts the favourite event only; the presenter is not called.
     */
    override fun markFavorite(position: ItemRelativePosition, data: ProductCardViewData, action: String) {
        uiEvents.post(ZalbeBexAction.AlmeTia(data.originalProduct))
    }

    /**
     * The presenter swaps first, then the event is posted.
     */
    override fun swapAlternative(position: ItemRelativePosition, data: ProductCardViewData, action: String) {
        productCollectionPresenter.swapAlternative(position, data, action)
        uiEvents.post(ZalbeBexAction.AlvoVan(data.originalProduct))
    }

    // The product lane callbacks of the screen, in the page's list.
    fun onProductClicked(position: ItemRelativePosition, card: ProductCardViewData) = openProduct(position, card, card.listName)
    /**
     * Each lane callback passes the card's list name as the action string of the cart method.
     */
    fun onPlusClicked(position: ItemRelativePosition, card: ProductCardViewData) = increaseQuantity(position, card, card.listName)
    fun onMinusClicked(position: ItemRelativePosition, card: ProductCardViewData) = removeFromCart(position, card, card.listName)
    fun onPickAndMixLabelClick(position: ItemRelativePosition, card: ProductCardViewData) = swapAlternative(position, card, card.listName)
    fun onChooseAlternativeClick(position: ItemRelativePosition, card: ProductCardViewData) = chooseAlternative(position, card, card.listName)
    fun onSwipedToFavorize(position: ItemRelativePosition, card: ProductCardViewData) = markFavorite(position, card, card.listName)
    /**
     * Reports the impression to the analytics wrapper with the card's list name as the list.
     */
    fun onProductImpression(position: ItemRelativePosition, card: ProductCardViewData) {
        analyticsManager.onComponentImpression(ZalbeBexTargetedHeaderViewData, position, card.listName)
    }

    /**
     * Stores the column count; fetchZalbeBex reads it only when it maps the page.
     */
    override fun setValue(value: Int) {
        variableColumnGridPresenter.setValue(value)
    }

    /**
     * A success posts its message as content, an error posts its error, and null or any other
     * result posts nothing.
     */
    fun onLoadResult(result: FavoritesResult?) {
        when (result) {
            is FavoritesResult.SuccessResult -> resultEvents.post(ContentResource(result.successMessage, false))
            is FavoritesResult.ErrorResult -> resultEvents.post(ErrorResource<Any>(result.error))
            else -> {}
        }
    }

    /**
     * Same handling as onLoadResult.
     */
    fun onFavoritesResult(result: FavoritesResult?) = onLoadResult(result)

    /**
     * Closes the open dropdown while keeping its selection and error.
     */
    fun clearFormSelections() {
        val viewState = (uiStateFlow.value as? ZalbeBexViewState.Content)?.viewData ?: return
        updateScreenState(
            viewData = viewState,
            formDropdownState = ZalbeBexStatus.Inactive,
        )
    }

    /** A recipe's favourite button: the recipe goes to the member's favourites (after a login, if logged out). */
    fun onFavoriteRecipeClicked(recipe: RecipeModelViewData) = onRecipeSelected(recipe)

    /** A rich content lane's click opens its page in the sheet. */
    fun onRichContentClicked(position: ItemRelativePosition, lane: ZalbeBexRichContentLaneViewData) =
        onRichContentLaneClicked(position, lane)

    /**
     * A logged-in member's favourite goes out at once. A logged-out member is sent to login, and
     * the recipe waits in selectedRecipe for the next login change seen in init; a later tap
     * replaces the waiting recipe.
     */
    fun onRecipeSelected(recipe: RecipeModelViewData) {
        if (!isMemberLoggedOutUseCase.isLoggedOut()) {
            selectedRecipe = null
            uiEvents.post(ZalbeBexAction.UpdateFavoriteRecipe(recipe.id, RecipeSource.RECIPE_LISTS, recipe.author))
        } else {
            selectedRecipe = recipe
            uiEvents.post(ZalbeBexAction.Login)
        }
    }

    /**
     * Comes from the page tracker built with the page id as screen name.
     */
    override val screenViewEvent: NavigationRequest
        get() = pageViewTracker.screenViewEvent

    // Tracking of the page's components.
    fun onArticleComponentShown(component: ComponentViewData, documentUUID: String) {
        // A shown article component is reported through the analytics click call with its document
        // id.
        analyticsManager.onComponentClick(component, documentUUID)
    }

    fun onZalbeBexComponentShown(position: Int, component: ZalbeBexViewDataComponent) {
        // The impression position carries only the index, with no second value, and the form
        // grouping name as list.
        analyticsManager.onComponentImpression(component, ItemRelativePosition(position, null), GENERIC_FORM_GROUPING)
    }

    /**
     * Primary and secondary article buttons send their own tap events with the document id, base
     * and type.
     */
    fun onArticlePrimaryButtonClick(documentUUID: String, base: String, type: String, button: PrimaryButtonViewData) {
        eventTracker.track(PrimaryButtonTapEvent(documentUUID, base, type, button))
    }

    fun onArticleSecondaryButtonClick(documentUUID: String, base: String, type: String, button: SecondaryButtonViewData) {
        eventTracker.track(SecondaryButtonTapEvent(documentUUID, base, type, button))
    }

    /**
     * The sticky header's primary button is tracked as a sticky button event.
     */
    fun onMarketingHeaderPrimaryButtonClickEvent(title: String, subtitle: String, showAnyway: Boolean, button: PrimaryButtonViewData) {
        eventTracker.track(StickyButtonEvent(title, subtitle, showAnyway, button))
    }

    fun onMarketingHeaderSecondaryButtonClickEvent(title: String, subtitle: String, button: SecondaryButtonViewData) {
        eventTracker.track(SecondaryButtonTitleEvent(title, subtitle, button))
    }

    /**
     * A header without a button tracks nothing.
     */
    fun onShopHeaderClicked(header: ShopHeaderViewData, button: PrimaryButtonViewData?) {
        button ?: return
        // A missing analytics subtitle is sent as an empty string.
        eventTracker.track(PrimaryButtonViewEvent(header.titleAnalytics, header.subtitleAnalytics.orEmpty(), button))
    }

    /** An article link is tracked, then opened. */
    fun onArticleLinkClicked(documentUUID: String, title: String, target: String, link: String) {
        // Tracking comes first, then the link is routed by onLinkClicked.
        analyticsManager.onArticleLinkClick(documentUUID, title, target, link)
        onLinkClicked(link)
    }

    /** An external link goes behind the external-URL warning (its federated URL); others open in the app. */
    fun onButtonClicked(link: String, isExternalLink: Boolean) {
        // The external event carries both the resolved federated URL and the link as given.
        if (isExternalLink) {
            viewModelScope.launch {
                uiEvents.post(ZalbeBexAction.ExternalLink(getFederatedUrlUseCase(link), link))
            }
        } else {
            onLinkClicked(link)
        }
    }

    /**
     * The video URL is opened in a web view as given, without resolving.
     */
    fun onPlayYoutubeClicked(videoUrl: String) {
        uiEvents.post(ZalbeBexAction.WebView(videoUrl))
    }

    /**
     * The click is tracked even when there is no Content to find the lane in.
     */
    fun onRichContentLaneClicked(position: ItemRelativePosition, lane: ZalbeBexRichContentLaneViewData) {
        eventTracker.track(RichContentLaneClickEvent(lane, position))
        // The sheet loads this page's n-th rich content: the index counts the rich content lanes only (RichContentLaneShownAction).
        val lanes = (uiStateFlow.value as? ZalbeBexViewState.Content)?.viewData?.zalbeBexViewDataComponents ?: return
        // Example: components [header, rich A, form, rich B] and a click on rich B give index 1; a
        // lane not found by equality gives -1.
        uiEvents.post(ZalbeBexAction.RichContentBottomSheet(pageId, lanes.filterIsInstance<ZalbeBexRichContentLaneViewData>().indexOf(lane)))
    }

    // Recipe lanes.
    fun onRecipeItemShown(componentId: String, item: RecipeModelViewData, position: Int) = Unit

    /**
     * Position and surface are not used; only the recipe goes with the event.
     */
    fun onClickRecipeItem(item: RecipeModelViewData, position: Int, surface: String?) {
        uiEvents.post(ZalbeBexAction.RecipeDetails(item))
    }

    fun onClickShowAllRecipes(lane: LaneSection<RecipeModelViewData>, surface: String?) {
        // Lanes of other types do nothing.
        val recipeLane = lane as? RecipeLaneViewData ?: return
        // A lane with a query opens recipe search; its title is sent only when it is a RawString,
        // else as an empty string.
        if (recipeLane.query != null) {
            uiEvents.post(ZalbeBexAction.ZalbeBexRecipeSearch(recipeLane, (recipeLane.title as? RawString)?.string.orEmpty()))
        } else if (recipeLane.link.isNotEmpty()) {
            onLinkClicked(recipeLane.link)
        }
    }

    // SelroRa (shop) lanes.
    fun onSelroRaItemShown(componentId: String, item: SelroRaItem, position: ItemRelativePosition) {
        // Each shown tile is tracked with its position and the lane's component id.
        eventTracker.track(SelroraCmsLaneItem(item, position, componentId))
    }

    /** A tile opens what its link kind names; values that can't be used open nothing. */
    fun onSelroRaLaneClickItem(item: SelroRaItem, position: ItemRelativePosition, surface: String?) {
        // The click is tracked before the action is built, whether or not an action results.
        eventTracker.track(SelroRaLaneClickEvent(item, position, surface.orEmpty()))
        // A coroutine is needed because the URL kinds resolve federated URLs.
        viewModelScope.launch {
            // The when has no else branch, so a new link kind must get a branch here before this
            // compiles.
            val action: ZalbeBexAction? = when (item.linkKind) {
                // The recipe id must parse as a Long: "123" opens recipe 123, while "abc" gives
                // null and opens nothing.
                ItemLinkKind.RECIPE -> item.productId.toLongOrNull()?.let {
                    ZalbeBexAction.SelroRaRecipeDetails(RecipeArgs(it, RecipeAuthorModel(origin = null, brand = null).toApiAction()))
                }
                // A web page id that findById does not know gives no action.
                ItemLinkKind.WEBFLOW -> WebPage.findById(item.productId)?.let { ZalbeBexAction.WebFlow(it) }
                // An empty value gives no action; in-app links below are resolved without this
                // check.
                ItemLinkKind.URL -> if (item.productId.isNotEmpty()) ZalbeBexAction.WebView(getFederatedUrlUseCase(item.productId)) else null
                ItemLinkKind.IN_APP_LINK -> ZalbeBexAction.InAppLink(getFederatedUrlUseCase(item.productId))
                ItemLinkKind.FLEX_PAGE -> ZalbeBexAction.ZalbeBex(item.productId)
                // The shelf id must parse as a Long, like recipe ids.
                ItemLinkKind.PRODUCT_SHELF -> item.productId.toLongOrNull()?.let { ZalbeBexAction.GarteVik(it) }
                ItemLinkKind.UNSUPPORTED -> null
            }
            // A null action posts nothing.
            action?.let { uiEvents.post(it) }
        }
    }

    // Forms.
    fun onFormShown(formId: String, lineItemId: String) {
        // Tracks the form definition with the line item id and form id.
        eventTracker.track(FormDefinition(lineItemId, formId))
    }

    /**
     * Form and line item ids are not used; the link is routed like any other.
     */
    fun onFormLinkClick(formId: String, link: String, lineItemId: String) {
        onLinkClicked(link)
    }

    /**
     * Same result as isFormValid.
     */
    fun allRequiredFieldsAreFilled(formId: String, formInputs: Map<String, ZalbeBexFormAnswer>): Boolean =
        isFormValid(formId, formInputs)

    /**
     * Sends a valid form (a second tap cancels the first send); an invalid one gets the
     * required-field error on each required field without an answer.
     */
    fun onFormSubmissionClicked(
        lineItemId: String,
        buttonText: String,
        formId: String,
        submitUrl: String?,
        formInputs: Map<String, ZalbeBexFormAnswer>,
    ) {
        // Nothing happens without Content or when no form has this id.
        val content = uiStateFlow.value as? ZalbeBexViewState.Content ?: return
        val form = content.viewData.zalbeBexViewDataComponents.filterIsInstance<ZalbeBexFormViewData2>()
            .firstOrNull { it.formId == formId } ?: return
        // An explicit submit URL wins over the form's own action.
        val url = submitUrl ?: form.action
        // A form with no URL at all goes to the error branch below even when all required fields
        // are filled; then every field's error is cleared.
        if (url != null && isFormValid(formId, formInputs)) {
            // The form shows Loading before the request starts.
            updateFormFieldState(formId, ZalbeBexFormState.Loading)
            // Cancelling the previous job means a quick second tap leaves only the newest request
            // running.
            submitJob?.cancel()
            submitJob = viewModelScope.launch(Dispatchers.Default) {
                // Runs on Dispatchers.Default through the holder's repository with the URL and the
                // answers as given.
                when (submitZalbeBexFormUseCase.zalbeBexRepository.submitForm(url, formInputs)) {
                    is Result2.Success -> {
                        // The button click is tracked only after a successful send.
                        trackFormButtonClick(lineItemId, formId, buttonText)
                        updateFormFieldState(formId, ZalbeBexFormState.FormReady.instance)
                    }
                    is Result2.Failure -> {
                        // A failure marks the form as errored and then shows the generic failure
                        // snackbar.
                        updateFormFieldState(formId, ZalbeBexFormState.Error())
                        setDialogVisible(true)
                    }
                }
            }
        } else {
            // Only the form with this id gets new error messages; other components are kept as
            // they are.
            val components = content.viewData.zalbeBexViewDataComponents.map { component ->
                if (component !is ZalbeBexFormViewData2 || component.formId != formId) component
                else component.copy(
                    fields = component.fields?.map { field ->
                        val answer = formInputs[field.name]
                        // A file field that already carries a file error keeps that error.
                        val errorMessage = if (!field.isRequired || !isAnswerEmpty(answer)) null
                        else if (answer is ZalbeBexFormAnswer.ZalbeBexFiles && answer.fileError) null
                        else R.string.required_field_error
                        // A dropdown with an error is also switched to its Error status; other
                        // fields get only the message.
                        if (field is ZalbeBexFormDropdownViewData && errorMessage != null) {
                            field.copy(errorMessage = errorMessage, formDropdownState = ZalbeBexStatus.Error)
                        } else {
                            field.withErrorMessage(errorMessage)
                        }
                    },
                )
            }
            // The edited components replace those of the current view data, which keeps its other
            // values.
            uiState.update { ZalbeBexViewState.Content(content.viewData.copy(zalbeBexViewDataComponents = components)) }
        }
    }

    /**
     * Dismissing the snackbar removes it from the state.
     */
    fun onSnackBarDismissed() = setDialogVisible(false)

    /** The upload field opens the file menu (camera or files) for its field. */
    fun uploadFile(uploadFieldName: String) {
        val content = uiStateFlow.value as? ZalbeBexViewState.Content ?: return
        // The field name is stored so onFilesSelected can find the field once files come back from
        // the menu.
        uiState.update { ZalbeBexViewState.Content(content.viewData.copy(uploadFormId = uploadFieldName)) }
        uiEvents.post(ZalbeBexAction.FileSelectionMenu)
    }

    /** The dropdown field opens its option sheet. */
    fun dropdownSelection(dropdownId: String) {
        // The dropdown id is stored in the view data first, so updateScreenState opens this
        // dropdown and onDropdownItemSelection later finds it.
        val content = uiStateFlow.value as? ZalbeBexViewState.Content ?: return
        updateScreenState(content.viewData.copy(dropdownId = dropdownId), ZalbeBexStatus.Active)
        uiEvents.post(ZalbeBexAction.DropDownSelectionMenu)
    }

    /** An option picked in the dropdown sheet becomes the field's answer. */
    fun onDropdownItemSelection(option: String) {
        val content = uiStateFlow.value as? ZalbeBexViewState.Content ?: return
        // Uses the dropdown id stored by dropdownSelection; with none stored, no field matches and
        // the state is only rebuilt.
        updateScreenState(content.viewData, ZalbeBexStatus.Inactive, option)
    }

    /**
     * Dismissing the dialog closes the open dropdown.
     */
    fun onDialogDismissed() = clearFormSelections()

    /** Removes one attached file (by name) from an upload field. */
    fun onFileRemoved(uploadFieldName: String, fileName: String) {
        // Every attached file with this name is removed, and the limits are computed again for
        // what remains.
        updateUploadField(uploadFieldName) { field -> field.attachedFiles.filterNot { it.fileName == fileName } }
    }

    /** Appends picked or photographed files to the upload field that opened the file menu. */
    fun onFilesSelected(files: List<ZalbeBexFileToUploadViewData>) {
        val content = uiStateFlow.value as? ZalbeBexViewState.Content ?: return
        // Without an upload field recorded by uploadFile the files are dropped.
        val uploadId = content.viewData.uploadFormId ?: return
        // New files go after those already attached; limits are computed again, so too many files
        // shows an error instead of being cut.
        updateUploadField(uploadId) { field -> field.attachedFiles + files }
    }

    /**
     * Replaces the file list of every upload field with this name in any form and recomputes its
     * limit flags through applyLimitFlags.
     */
    private fun updateUploadField(name: String, files: (ZalbeBexFormUploadViewData) -> List<ZalbeBexFileToUploadViewData>) {
        val content = uiStateFlow.value as? ZalbeBexViewState.Content ?: return
        // Fields of other kinds and forms without fields are kept unchanged.
        val components = content.viewData.zalbeBexViewDataComponents.map { component ->
            if (component !is ZalbeBexFormViewData2) component
            else component.copy(fields = component.fields?.map { field ->
                if (field is ZalbeBexFormUploadViewData && field.name == name) applyLimitFlags(ArrayList(files(field)), field) else field
            })
        }
        // Nothing is written when the state was not Content when this call read it.
        uiState.update { ZalbeBexViewState.Content(content.viewData.copy(zalbeBexViewDataComponents = components)) }
    }

    /** The camera is opened when its permissions are held, else they are asked for. */
    fun onTakePhotoClicked() {
        // The missing permissions are queried on each tap.
        val missing = getMissingCameraPermissionsUseCase()
        if (missing.isEmpty()) launchCamera() else uiEvents.post(ZalbeBexAction.RequestCameraPermission(missing))
    }

    /**
     * Same query as onTakePhotoClicked, for callers that need the list itself.
     */
    fun getMissingCameraPermissions(): List<String> = getMissingCameraPermissionsUseCase()

    /**
     * The file picker needs no state change and no permission check here.
     */
    fun onChooseFileClicked() = uiEvents.post(ZalbeBexAction.FilePicker)

    /** Shows the rationale dialog (a permission was denied before). */
    fun showCameraPermissionRationale() {
        // Only sets the flag; onCameraRationaleResult clears it.
        val content = uiStateFlow.value as? ZalbeBexViewState.Content ?: return
        uiState.update { ZalbeBexViewState.Content(content.viewData.copy(showCameraPermissionRationaleDialog = true)) }
    }

    /** The permission result: all granted (or a cancelled request) opens the camera, else the rationale dialog shows. */
    fun onCameraPermissionResult(granted: Map<String, Boolean>) {
        // An empty result map counts as all granted, since all is true on no values.
        if (granted.values.all { it }) launchCamera() else showCameraPermissionRationale()
    }

    /**
     * Closes the denied dialog, then opens app settings only when asked to.
     */
    fun onCameraDeniedDialogResult(openSettings: Boolean) {
        val content = uiStateFlow.value as? ZalbeBexViewState.Content ?: return
        uiState.update { ZalbeBexViewState.Content(content.viewData.copy(showCameraPermissionDeniedDialog = false)) }
        if (openSettings) uiEvents.post(ZalbeBexAction.OpenAppSettings)
    }

    /**
     * Closes the rationale dialog; on proceed the missing permissions are queried again and
     * requested.
     */
    fun onCameraRationaleResult(proceed: Boolean) {
        val content = uiStateFlow.value as? ZalbeBexViewState.Content ?: return
        uiState.update { ZalbeBexViewState.Content(content.viewData.copy(showCameraPermissionRationaleDialog = false)) }
        if (proceed) uiEvents.post(ZalbeBexAction.RequestCameraPermission(getMissingCameraPermissionsUseCase()))
    }

    /**
     * Names shared by the load, tracking, camera and link code above.
     */
    private companion object {
        /**
         * Used both as the grouping passed to mapPage and as the list name of component
         * impressions.
         */
        const val GENERIC_FORM_GROUPING = "/zalbebex"
        const val IMAGE_EXTENSION = ".jpg"
        const val IMAGE_PREFIX = "form-"
        /**
         * The saved-state key of the page id, read for the tracker's screen name and for pageId.
         */
        const val KEY_PAGE_ID = "page_id"
        const val PDF_EXTENSION = ".pdf"
    }
}
