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
import app.encoding.PermissionRationaleProvider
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
import app.label.text.ResourceString
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.mappers.toIdList
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.ObserveMemberUseCaseHolder
import app.model.basket.ProductCardViewData
import app.navigation.NavigationRequest
import app.pages.mapping.ZalbeBexChecks
import app.productcard2.ProductCollectionPresenter
import app.products.GetProductsByIdUseCase
import app.recipe2.RecipeModelViewData
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.settings.SnackbarData
import app.swipe.ItemRelativePosition
import app.tracking6.EventTracker
import app.ui.component.IntSetter
import app.ui.component.IntStateHolder
import app.util.flow.SingleLiveEventFlow
import app.util.flow.mapFlow
import app.models.RecipeSource
import evteTro.presenter.ProgressIndicatorState
import zalbebex.tracking.FormButtonClickEvent
import rensatia.ZalbeBexHolder
import rensatia.GetFirstAssignmentIdUseCase
import rensatia.GetZalbeBexUseCase
import ixnobex.FileUploadError
import ixnobex.ZalbeBexAction
import ixnobex.ZalbeBexFileToUploadViewData
import ixnobex.ZalbeBexFormDropdownViewData
import ixnobex.ZalbeBexFormState
import ixnobex.ZalbeBexFormUploadViewData
import ixnobex.ZalbeBexFormViewData
import ixnobex.ZalbeBexStatus
import ixnobex.ZalbeBexViewData
import ixnobex.ZalbeBexViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pageentries.domain.GetFederatedUrlUseCase
import java.io.File
import java.time.LocalDateTime

class ZalbeBexViewModel(
    private val analyticsManager: AnalyticsTrackerWrapper,
    private val dropdownSelectionBottomSheetDataMaker: DropdownSelectionBottomSheetDataMaker,
    override val eventTracker: EventTracker,
    private val zalbeBexViewDataMapper: ZalbeBexViewDataMapper,
    private val zalbeBexFileUploadViewDataMapper: ZalbeBexFileUploadViewDataMapper,
    private val zalbeBexUseCase: GetZalbeBexUseCase,
    featureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val fileUploadCameraUriProvider: FileUploadCameraUriProvider,
    private val getFederatedUrlUseCase: GetFederatedUrlUseCase,
    private val getMissingCameraPermissionsUseCase: GetMissingCameraPermissionUseCase,
    private val getProductsByIdUseCase: GetProductsByIdUseCase,
    private val isMemberLoggedInUseCase: IsLoggedOutUseCase,
    private val isCookingLabelForRecipesEnabledUseCase: IsCookingLabelForRecipesEnabledUseCase,
    private val observeLoginChangeUseCase: ObserveMemberUseCaseHolder,
    private val productCollectionPresenter: ProductCollectionPresenter,
    private val submitZalbeBexFormUseCase: ZalbeBexHolder,
    private val shouldShowPermissionRationaleProvider: PermissionRationaleProvider,
    private val observeRecipeCategoriesUseCase: ObserveRecipeCategoriesUseCase,
    private val getConsistentCallToActionVariationGroupIdUseCase: GetFirstAssignmentIdUseCase,
    savedStateHandle: SavedStateHandle,
    private val variableColumnGridPresenter: IntStateHolder,
) : ViewModel(),
    IntSetter,
    CartItemActions,
    ScreenViewProvider {

    var dispatcher: Job? = null
    private val pageViewTracker = DefaultScreenViewProvider(
        screenName = savedStateHandle.getRequired(KEY_PAGE_ID),
        eventTracker = eventTracker,
    )

    private val pageId = savedStateHandle.get<String>(KEY_PAGE_ID).orEmpty()
    private val uiState: MutableStateFlow<ZalbeBexViewState> = MutableStateFlow(ZalbeBexViewState.Loading)
    val uiStateFlow = uiState.asStateFlow()
    private val uiEvents = SingleLiveEventFlow<ZalbeBexAction>()
    val uiEventsFlow = uiEvents
    private val resultEvents = SingleLiveEventFlow<Any>()
    val resultEventsFlow = resultEvents
    // The flag is read once, when the ViewModel is created, so a later change has no effect on
    // this screen.
    private val selnoRixVideoEnabled = featureFlagEnabledUseCase.isEnabled(FeatureFlag.BLUE_BILLYWIG_VIDEO)
    private var selectedRecipe: RecipeModelViewData? = null

    init {
        fetchZalbeBex()
        viewModelScope.launch {
            productCollectionPresenter.onFavoriteItemsLoaded = ::onLoadResult
        }
        viewModelScope.launch(Dispatchers.Default) {
            // Every login-change emission sends the favourite update again while a recipe is
            // remembered.
            observeLoginChangeUseCase().collect {
                selectedRecipe?.let { recipe ->
                    uiEvents.emit(ZalbeBexAction.UpdateFavoriteRecipe(recipe.id, recipe.author, RecipeSource.RECIPE_LISTS))
                }
            }
        }
    }

    private fun updateScreenState(
        viewData: ZalbeBexViewData,
        formDropdownState: ZalbeBexStatus? = null,
        selectedItem: String? = null,
    ) {
        // Re-Create State from ZalbeBexViewData and Update the State Flow
        val dropdownId = viewData.dropdownId
        val updatedComponents = viewData.zalbeBexViewDataComponents.map { component ->
            when (component) {
                is ZalbeBexFormViewData -> {
                    val modifiedFields = component.fields?.map { field ->
                        if (field is ZalbeBexFormDropdownViewData && field.name == dropdownId) {
                            // Only the dropdown whose name equals dropdownId is changed. A null
                            // argument keeps the field's current value, and a non-null
                            // selectedItem also clears its error message.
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
        // Only the components, the feature flag and dropdownId are passed on. Any other field of
        // the incoming viewData takes its constructor default.
        val updatedData = ZalbeBexViewData(
            zalbeBexViewDataComponents = updatedComponents,
            isSelnoRixEnabled = selnoRixVideoEnabled,
            dropdownId = dropdownId,
        )
        // This replaces the state whatever it was before, so a call made during Loading or Error
        // switches the screen to Content.
        uiState.update {
            ZalbeBexViewState.Content(updatedData)
        }
    }

    fun trackFormButtonClick(pageName: String?, formId: String, buttonText: String) {
        eventTracker.handleEvent(
            FormButtonClickEvent(
                pageName = pageName,
                formName = formId,
                buttonText = buttonText
            )
        )
    }

    fun onLinkClicked(link: String) {
        // This is a case-sensitive suffix check. PDF links are emitted at once, while other links
        // are emitted only after the federated URL has been resolved.
        if (link.endsWith(PDF_EXTENSION)) {
            uiEvents.emit(ZalbeBexAction.PdfLink(link))
        } else {
            viewModelScope.launch {
                uiEvents.emit(ZalbeBexAction.InAppLink(getFederatedUrlUseCase.invoke(link)))
            }
        }
    }

    fun updateFormFieldState(
        formId: String,
        formState: ZalbeBexFormState,
    ) {
        // Submission state can only change while Content is shown. Otherwise the call does
        // nothing.
        when (val state = uiStateFlow.value) {
            ZalbeBexViewState.Loading -> return
            is ZalbeBexViewState.Error -> return
            is ZalbeBexViewState.Content -> {
                val updatedComponents = state.viewData.zalbeBexViewDataComponents.map { component ->
                    when (component) {
                        is ZalbeBexFormViewData -> {
                            if (component.formId == formId) {
                                // Only the form with the matching formId gets the new submission
                                // state.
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
                val updatedData = ZalbeBexViewData(
                    zalbeBexViewDataComponents = updatedComponents,
                    isSelnoRixEnabled = selnoRixVideoEnabled
                )
                uiState.update {
                    ZalbeBexViewState.Content(updatedData)
                }
            }
        }
    }

    private suspend fun fetchInputProducts(zalbeBexDto: List<ZalbeBexItem>, categories: List<Int>): List<ZalbeBexItem> {
        val zalbeBexEntries = mutableListOf<ZalbeBexItem>()
        zalbeBexDto.forEach { entry ->
            val updatedEntry = when (entry) {
                is ZalbeBexFenvoTiaModel if ZalbeBexChecks.isBodyOnly(entry) -> {
                    // Body-only product lanes are filled with fetched products. Only the first
                    // emission is used. A null result drops the lane from the page, while the
                    // order of the other entries is kept.
                    getProductsByIdUseCase.getProductsById(
                        "INPUT_PRODUCT_IDS",
                        entry.productIds,
                    ).mapFlow(RecipeStateFinder(entry)).first()?.let { entry.withProducts(it) }
                }

                is RecipeLaneModel -> {
                    // Recipe lanes show the observed category ids in place of their own items.
                    entry.copy(items = categories)
                }

                else -> {
                    entry
                }
            }
            updatedEntry?.let { zalbeBexEntries.add(it) }
        }
        return zalbeBexEntries
    }

    fun isFormValid(
        formId: String,
        formInputs: Map<String, ZalbeBexFormAnswer>,
    ): Boolean {
        when (val state = uiStateFlow.value) {
            // A form can only be rejected while Content is shown. In every other state it counts
            // as valid.
            ZalbeBexViewState.Loading -> return true
            is ZalbeBexViewState.Error -> return true
            is ZalbeBexViewState.Content -> {
                // If no form has this formId, or it has no fields, requiredItems is null and the
                // form is treated as valid.
                val requiredItems = state.viewData.zalbeBexViewDataComponents.filterIsInstance<ZalbeBexFormViewData>()
                    .firstOrNull { it.formId == formId }?.fields?.filter { formField ->
                        formField.isRequired()
                    }
                val mappedRe = requiredItems?.map { item -> formInputs[item.name].isAnswerEmpty() }
                // The form is valid only when no required field has an empty answer. A field with
                // no entry in formInputs passes null to isAnswerEmpty. An empty required list
                // gives true.
                return mappedRe?.all { it == false } ?: true
            }
        }
    }

    fun setDialogVisible(isVisible: Boolean) {
        when (val state = uiStateFlow.value) {
            ZalbeBexViewState.Loading -> return
            is ZalbeBexViewState.Error -> return
            is ZalbeBexViewState.Content -> {
                // copy keeps every other field. true shows the generic failure snackbar and false
                // removes it.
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

    private fun fetchZalbeBex() {
        viewModelScope.launch(Dispatchers.Default) {
            // combine emits again whenever either the page or the categories change. Each emission
            // re-runs fetchInputProducts and rebuilds the whole Content state.
            combine(
                zalbeBexUseCase(pageId),
                observeRecipeCategoriesUseCase.observeCategories(),
            ) { zalbeBexFlow, categories ->
                zalbeBexFlow to categories
            }.collect { (zalbeBexFlow, categories) ->
                uiState.update {
                    // Any failure from the page use case becomes a plain Error state, and the
                    // failure itself is not kept.
                    if (zalbeBexFlow.isSuccess) {
                        val data = zalbeBexFlow.getOrThrow()
                        val zalbeBexData = fetchInputProducts(data, categories.toIdList())
                        ZalbeBexViewState.Content(
                            zalbeBexViewDataMapper.mapPage(
                                zalbeBexData,
                                GENERIC_FORM_GROUPING,
                                variableColumnGridPresenter.flow.value,
                                isMemberLoggedInUseCase(),
                                selnoRixVideoEnabled,
                                isCookingLabelForRecipesEnabledUseCase.isVariationEnabled(),
                                null,
                            ),
                        )
                    } else {
                        ZalbeBexViewState.Error(ProgressIndicatorState.ERROR)
                    }
                }
            }
        }
    }

    fun launchCamera() {
        // The camera is only opened from Content, because the URI is stored in the Content view
        // data.
        val existingState = uiStateFlow.value as? ZalbeBexViewState.Content ?: return

        // The file name comes from the current local time, e.g. "form-" + time + ".jpg". A second
        // call within the same clock tick reuses the existing file.
        val currentDateTime = LocalDateTime.now().toString()
        val imageFile = File(
            fileUploadCameraUriProvider.cacheDir.value,
            "$IMAGE_PREFIX$currentDateTime$IMAGE_EXTENSION",
        )

        if (!imageFile.exists()) {
            imageFile.createNewFile()
        }

        val imageUri = fileUploadCameraUriProvider.context.toContentUri(imageFile)

        // The URI is kept in the view state as well as being sent with OpenCamera.
        val viewData = existingState.viewData.copy(
            capturedPictureUri = imageUri,
        )
        uiState.update {
            ZalbeBexViewState.Content(viewData)
        }
        uiEvents.emit(ZalbeBexAction.OpenCamera(imageUri))
    }

    // Recomputes upload availability and the upload error from the attached files.
    private fun applyLimitFlags(
        it: ArrayList<ZalbeBexFileToUploadViewData>,
        r: ZalbeBexFormUploadViewData,
    ): ZalbeBexFormUploadViewData {
        // Limits are checked in this order and only the first hit is reported: file count, then
        // any single file, then the combined size. Everything is in the same unit as fileSize.
        val maxItemsBreached = it.size > r.maxItems
        // Reaching exactly maxItems disables further uploads without raising an error. Only going
        // past maxItems sets MaxFileCountExceeded.
        val uploadCompleted = it.size == r.maxItems
        val pickedFilesSize = it.sumOf { file -> file.fileSize }
        // 35 * 1_000_000L = 35,000,000 for all attached files together, and 20 * 1_000_000L =
        // 20,000,000 for any one file. A single file exactly at the limit is still allowed.
        val maxCombinedSizeMb = 35 * 1_000_000L
        val maxSizePerFileMb = 20 * 1_000_000L

        val pickedLargeFiles = it.isNotEmpty() && it.any { file ->
            file.fileSize > maxSizePerFileMb
        }

        // errorMessage is cleared on every recalculation, whether or not any limit is hit.
        return r.copy(
            errorMessage = null,
            attachedFiles = it,
            uploadEnabled = (!maxItemsBreached &&
                    !pickedLargeFiles &&
                    pickedFilesSize <= maxCombinedSizeMb &&
                    !uploadCompleted),
            fileUploadError = when {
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

    override val productUpdateEvents: Flow<Unit>
        get() = productCollectionPresenter.productUpdateEvents

    override val productRefreshEvents: Flow<Unit>
        get() = productCollectionPresenter.productRefreshEvents

    override fun openProductDetails(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        uiEvents.emit(ZalbeBexAction.ProductDetails(item.productId))
    }

    override fun chooseAlternative(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        uiEvents.emit(
            ZalbeBexAction.ChooseAlternative(
                item.productId,
                getConsistentCallToActionVariationGroupIdUseCase.findAssignmentId(),
            ),
        )
    }

    override fun addToFavorites(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        uiEvents.emit(ZalbeBexAction.AlmeTia(item.productId))
    }

    override fun addToList(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        uiEvents.emit(ZalbeBexAction.AddToList(item.productId))
    }

    override fun decreaseQuantity(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        productCollectionPresenter.decreaseQuantity(position, item, listName)
    }

    override fun getReceiveUpdates(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        productCollectionPresenter.getReceiveUpdates(position, item, listName)
    }

    override fun increaseQuantity(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        productCollectionPresenter.increaseQuantity(position, item, listName)
    }

    override fun removeProduct(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        productCollectionPresenter.removeProduct(position, item, listName)
    }

    override fun setValue(i: Int) {
        variableColumnGridPresenter.setValue(i)
    }

    fun onLoadResult(result: FavoritesResult) {
        // Result types other than success and error are ignored.
        when (result) {
            is FavoritesResult.SuccessResult -> resultEvents.emit(ContentResource(result.successMessage, false))
            is FavoritesResult.ErrorResult -> resultEvents.emit(ErrorResource(result.error))
            else -> {}
        }
    }

    fun clearFormSelections() {
        // This does nothing unless Content is shown.
        val viewState = (uiStateFlow.value as? ZalbeBexViewState.Content)?.viewData ?: return
        updateScreenState(
            viewData = viewState,
            formDropdownState = ZalbeBexStatus.Inactive,
        )
    }

    fun onRecipeSelected(recipe: RecipeModelViewData) {
        if (isMemberLoggedInUseCase()) {
            // When already logged in, the update is sent straight away and nothing is kept for
            // later.
            selectedRecipe = null
            uiEvents.emit(ZalbeBexAction.UpdateFavoriteRecipe(recipe.id, recipe.author, RecipeSource.RECIPE_LISTS))
        } else {
            // A logged-out selection is remembered so that the login-change collector in init can
            // send the favourite update again.
            selectedRecipe = recipe
            uiEvents.emit(ZalbeBexAction.Login)
        }
    }

    override fun getScreenViewEvent(): NavigationRequest {
        return pageViewTracker.getScreenViewEvent()
    }

    private companion object {
        const val GENERIC_FORM_GROUPING = "/zalbebex"
        const val IMAGE_EXTENSION = ".jpg"
        const val IMAGE_PREFIX = "form-"
        const val KEY_PAGE_ID = "page_id"
        const val PDF_EXTENSION = ".pdf"
    }
}
