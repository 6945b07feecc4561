/*
 * Loads the product with the id held by the view model, maps its detail sections into one
 * ProductDetailViewData, updates the image pager and returns that data with the use-before item
 * and alvoVan as a ListResult. A loading action is started on the performance tracker and stopped
 * before each normal return, or failed when the request throws. A missing id, a missing product or
 * a 404 yields null; other request errors yield a NetworkError.
 */
package productdetails.presentation

import kotlinx.coroutines.Dispatchers
import app.fir.viewdata.FirExtraDescriptionViewDataExpandable
import app.helpers.DataResult
import app.helpers.ListResult
import app.helpers.NetworkError
import navargs.ProductDetailMode as BonusState
import app.product.listing.ProductViewDataMappers
import app.product.listing.buildPagination
import nl.ah.appie.framework.network.error.RequestException
import productdetail.viewdata.ProductDetailPerformanceAction
import productdetail.viewdata.ProductDetailViewData
import productdetail.viewdata.AlmeRexViewData
import kotlinx.coroutines.withContext
import garletro.GarleTro

class ProductDetailsTaskCoroutine(val viewModel: ProductDetailViewModelLegacy) {

    suspend operator fun invoke(): DataResult<Any?>? {
        // Without a product id nothing is started or tracked and null is returned.
        val productId = viewModel.getProductId().getValue() as Long? ?: return null
        val loadingAction = ProductDetailPerformanceAction.Loading

        try {
            viewModel.getPerformanceTracker().start(loadingAction)

            val featureConfig = viewModel.getScreenFeatureConfigProvider().provide()
            val currentBonusState = viewModel.currentBonusState()
            val isBonusPreview = (currentBonusState == BonusState.BONUS_BOX_PREVIEW)

            val repository = viewModel.getProductDetailRepository()
            // The repository call runs on Dispatchers.Default; if it yields null, the tracker is
            // stopped and invoke returns null from inside run.
            val productDetailsModel = withContext(Dispatchers.Default) {
                repository.getProductDetails(productId, isBonusPreview)
            } ?: run {
                viewModel.getPerformanceTracker().stop(loadingAction)
                return null
            }

            val product = productDetailsModel.product
            val fir = productDetailsModel.productFir
            val label = viewModel.getLabelFactory().create(product)
            val bonusState = viewModel.currentBonusState()
            // The chosen quantity survives through saved state and defaults to 0 when none was
            // stored.
            val quantityToChoose = viewModel.getSavedState().get<Int>("quantityToChoose") ?: 0
            val orderRelation = productDetailsModel.resolveFavoriteKind()
            // Both flags follow the preview mode in opposite ways: in BONUS_BOX_PREVIEW the offer
            // confirmation shows and the quantity control is hidden, and in any other mode the
            // reverse holds.
            val showOfferConfirmation = viewModel.currentBonusState() == BonusState.BONUS_BOX_PREVIEW
            val quantityVisible = viewModel.currentBonusState() != BonusState.BONUS_BOX_PREVIEW

            val description = fir.description?.let { ProductViewDataMappers.toIconListViewData(it) }
            val ingredient = fir.ingredient?.let { ProductViewDataMappers.toHighlightedViewData(it) }
            val nutritionValues = ProductViewDataMappers.toSectionedViewData(fir.nutritionValues)
            val contacts = fir.contacts?.let { ProductViewDataMappers.toContactViewData(it) }
            val contentAndWeight = ProductViewDataMappers.toDetailsViewData(fir.contentAndWeight)
            val origin = fir.origin?.let { ProductViewDataMappers.toAddressViewData(it) }
            val preserving = ProductViewDataMappers.toRichTextViewData(fir.preserving)
            val usage = fir.usage?.let { ProductViewDataMappers.toProductViewData(it) }
            val featureIcons = fir.featureIcons?.let { ProductViewDataMappers.toGridViewData(it) }
            val extraInformation = fir.extraInformation?.let { ProductViewDataMappers.toDeliveryViewData(it) }

            // An empty extra description is treated like a missing one and gives null.
            val extraDescription = fir.extraDescription?.let { desc ->
                if (desc.isNotEmpty()) {
                    FirExtraDescriptionViewDataExpandable(desc, false)
                } else {
                    null
                }
            }

            val carbonDioxide = fir.carbonDioxide?.let { ProductViewDataMappers.toCardViewData(it) }

            val detailViewData = ProductDetailViewData(
                productDetailsModel, label, bonusState, orderRelation, quantityToChoose,
                showOfferConfirmation, quantityVisible, description, ingredient,
                nutritionValues, contacts, contentAndWeight, origin, preserving,
                usage, featureIcons, extraInformation, extraDescription,
                carbonDioxide, featureConfig
            )

            // Paging starts at index 0, and the zoom flag is the negation of isZoomDisabled.
            val pagerState = buildPagination(
                productDetailsModel.productDetailsImages,
                product,
                0,
                !viewModel.isZoomDisabled(),
                viewModel.isSwipeEnabled()
            )
            viewModel.getImagePagerState().value = pagerState

            val alvoVan = ProductDetailViewModelLegacy.buildAlvoVan(viewModel, detailViewData)

            val isReload = viewModel.isReloadPending()
            val currentGarleTro = viewModel.getGarleTroFlow().value as GarleTro?
            val isEcomOrNull = (currentGarleTro ?: GarleTro.ECOM) != GarleTro.STORE

            // The use-before date is only shown for online shopping and not while reloading
            val almeRex = if (!isReload && isEcomOrNull) {
                // No use-before days gives no item, so the returned list can hold a null in that
                // slot.
                product.useBeforeDays?.let { AlmeRexViewData(it) }
            } else {
                null
            }

            // The timed span ends here, before the screen-updated notice is sent.
            viewModel.getPerformanceTracker().stop(loadingAction)

            ProductDetailViewModelLegacy.notifyScreenUpdated(viewModel, detailViewData)

            return ListResult(listOf(detailViewData, almeRex, alvoVan))

        } catch (e: RequestException) {
            viewModel.getPerformanceTracker().fail(loadingAction, e)
            // Only RequestException is caught; a 404 is handled like a missing product, and any
            // other status gives a NetworkError tagged tagProductFirItem.
            val is404 = e.resolvedStatusCode == 404

            if (is404) {
                return null
            } else {
                return NetworkError("tagProductFirItem", 2)
            }
        }
    }
}
