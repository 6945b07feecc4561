/*
 * Fetches the offers for the configured bonus group, turns them into list items on the view model,
 * and publishes content, sort options, filters and a count through a single uiState update. The
 * view model supplies the arguments, repository, mapper and experiment checks and receives the
 * group and items as shared state. A failure changes only the content of the existing state, so
 * any earlier sort options, filters and count stay.
 */
package alvovan

import bonus6.AlvoVanModel
import conditions.ConditionsLabelModel
import app.errormapping.ErrorCodeMapper
import app.experiment.variation.ExperimentRegistry
import kotlinx.coroutines.flow.update
import app.helpers.indexOfFirstOrNull
import app.checkout7.Product2
import app.bonus.screen.ProductListContent
import evteTro.presenter.ProgressIndicatorState
import app.collections.moveElement
import offers.activation.OffersRemoteDataSource
import result.Result2
import productlist.buildFilterList
import productlist.SortOption
import sorting.toSortCombinationViewData

/**
 * Loads the bonus group offers, maps them to list items and updates the UI state.
 * On failure the content shows a progress indicator state derived from the error.
 */
class RefreshContinuation(private val viewModel: AlvoVanViewModel) {
    suspend operator fun invoke() {
        val getAlvoVanUseCase = viewModel.getAlvoVanUseCase
        val quateVelArgs = viewModel.quateVelArgs
        val identifier = quateVelArgs.alvoVanIdentifier
        val isPreview = viewModel.isPreview
        val repository = getAlvoVanUseCase.alvoVanRepository
        // The showTermsAndConditions flag chooses the repository call, and only getOffersDto
        // receives filterUnavailableProducts.
        val result = if (identifier.showTermsAndConditions) {
            repository.getOffers(identifier.id, identifier.periodStartDate, isPreview)
        } else {
            repository.getOffersDto(identifier.id, identifier.periodStartDate, isPreview, quateVelArgs.filterUnavailableProducts)
        }
        if (result is Result2.Success) {
            var elements = result.value
            // The first AlvoVanModel in the result becomes the group; it is null when none is
            // present.
            viewModel.alvoVan = elements.firstOrNull { it is AlvoVanModel } as? AlvoVanModel
            // A null or empty selected id skips the reordering, and an id that matches no Product2
            // leaves the order unchanged.
            val highlightId = viewModel.quateVelArgs.selectedAlvoVanItemId
            if (!highlightId.isNullOrEmpty()) {
                // The highlighted product is moved up in the list
                val index = elements.indexOfFirstOrNull { it is Product2 && it.id == viewModel.quateVelArgs.selectedAlvoVanItemId }
                if (index != null) {
                    // The target position is index 1, not 0.
                    elements = elements.moveElement(index, 1)
                }
            }
            // Products are taken after the move, so sorting and filtering see the reordered
            // sequence.
            val products = elements.filterIsInstance<Product2>()
            val isVariationGroupAssignedUseCase = viewModel.isVariationGroupAssignedUseCase
            // Sorting and filtering are offered outside the first variant when there are at least two products
            val isSortAndFilterEnabled = !isVariationGroupAssignedUseCase(ExperimentRegistry.BonusSegmentsFiltersSorting.variantOne) && products.size >= 2
            // Elements of any other type are dropped, and the items keep the order of elements.
            viewModel.items = elements.mapNotNull { element ->
                when (element) {
                    is AlvoVanModel -> viewModel.alvoVanItemMapper.toHeaderItem(element)
                    is Product2 -> viewModel.mapProduct(element)
                    is ConditionsLabelModel -> viewModel.alvoVanItemMapper.toConditionsItem(element)
                    else -> null
                }
            }
            // Content becomes an empty-state error, not a Success with no rows, when mapping
            // produced no items.
            viewModel.uiState.update { state ->
                state.copy(
                    content = if (viewModel.items.isEmpty()) {
                        ProductListContent.Error(ProgressIndicatorState.EMPTY)
                    } else {
                        ProductListContent.Success(viewModel.items)
                    },
                    sortOptions = products.takeIf { isSortAndFilterEnabled }?.let { sortable ->
                        if (!isVariationGroupAssignedUseCase(ExperimentRegistry.BonusSegmentsFiltersSorting.variantTwo) && !isVariationGroupAssignedUseCase(ExperimentRegistry.BonusSegmentsFiltersSorting.variantThree)) {
                            // Even with sorting enabled, sort options and filters stay empty
                            // unless variant two or variant three is assigned. For example, three
                            // products under variant three give relevance sort options and
                            // filters, while under variant one or no variant the count is 0.
                            emptyList()
                        } else {
                            sortable.toSortCombinationViewData(SortOption.Relevance)
                        }
                    } ?: emptyList(),
                    filters = products.takeIf { isSortAndFilterEnabled }?.let { filterable ->
                        if (!isVariationGroupAssignedUseCase(ExperimentRegistry.BonusSegmentsFiltersSorting.variantTwo) && !isVariationGroupAssignedUseCase(ExperimentRegistry.BonusSegmentsFiltersSorting.variantThree)) {
                            emptyList()
                        } else {
                            // The products are copied into a new ArrayList before buildFilterList
                            // runs. The flag it receives is true only for variant two.
                            ArrayList(filterable).buildFilterList(isVariationGroupAssignedUseCase(ExperimentRegistry.BonusSegmentsFiltersSorting.variantTwo))
                        }
                    } ?: emptyList(),
                    selectedCount = if (isSortAndFilterEnabled) products.size else 0
                )
            }
        }
        // The when below must cover every error type, so a new OffersRemoteError subtype will not
        // compile until it is mapped here.
        if (result is Result2.Failure) {
            val error = result.error
            viewModel.uiState.update { state ->
                val progressState = when (error) {
                    is OffersRemoteDataSource.OffersRemoteError.RequestError -> ErrorCodeMapper.toErrorCode(error.commonRequestError)
                    OffersRemoteDataSource.OffersRemoteError.NotFound -> ProgressIndicatorState.EMPTY
                }
                state.copy(content = ProductListContent.Error(progressState))
            }
        }
    }
}
