/*
 * Keeps the product detail header in the shared view state in step with the product model and the
 * list holder's time slot, and turns gallery events into image selections and zoom bottom sheet
 * effects. initialize must run before anything else, since it binds the lateinit state, model and
 * effects flows from the params and starts two collectors in the scope. One collector rebuilds the
 * header of a loaded state on each time slot emission and keeps the selected image. The other
 * counts a campaign visit and replaces the state with a Success result on each non-null model.
 * onEvent reads and updates that same state and emits into the effects flow, using its replay
 * cache to refresh an open zoom sheet.
 */
package app.product.details

import androidx.lifecycle.SavedStateHandle
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.context.ContextHolder
import app.fir.model.ProductDetailsModel
import app.product.listing.ProductStateProvider
import app.product.listing.ProductViewContract
import app.productimage.pager.PagerMode
import app.productimage.pager.PagerMode.NON_PAGER
import app.productimage.pager.PagerMode.PAGER
import app.productimage.pager.selectedImageIndex
import app.productimage.pager.withSelectedImage
import app.productimage.pager.withSelectedIndex
import app.experiment.variation.ExperimentRegistry.ProductDetailsReverseZoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listdomain.ListHolderUseCase
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import productdetail.viewdata.ProductDetailResult
import productdetail.viewdata.ViewDataItem
import productdetails.presentation.getProductDetailsArgs
import ui.event.GalleryEvent
import zoomimage.ZoomImageScreenState
import zoomimage.ZoomImageTutorial

class ProductDetailHeaderContentViewModelDelegateImpl(
    private val pdpHeaderViewDataMapper: ProductStateProvider,
    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    private val scope: CoroutineScope,
    private val isTouchExplorationEnabledState: ContextHolder,
    private val observeListUseCase: ListHolderUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ProductDetailsDelegate {

    private lateinit var state: MutableStateFlow<ViewDataItem>
    private lateinit var productDetailsModel: StateFlow<ProductDetailsModel?>
    private lateinit var _effects: MutableSharedFlow<ViewEvent>

    override fun initialize(params: ProductDetailsDelegate.Params) {
        // All writes below go through this flow, so params.state must be a MutableStateFlow.
        state = params.state as MutableStateFlow<ViewDataItem>
        productDetailsModel = params.productDetailsModel
        _effects = params.effects

        scope.launch {
            // The emitted time slot itself is unused; each emission only triggers a header
            // rebuild.
            observeListUseCase.listHolder.timeSlotFlow().collectLatest {
                state.update { currentState ->
                    val loadedState = currentState.asLoaded() ?: return@update currentState
                    val product = productDetailsModel.value ?: return@update currentState

                    val header = pdpHeaderViewDataMapper.buildState(
                        ProductViewContract.Params(
                            model = product,
                            showChooseProduct = savedStateHandle.getProductDetailsArgs().showChooseButton,
                            selectedImageIndex = loadedState.header.imageViewData.selectedImageIndex(),
                        )
                    )
                    // Only the header is replaced, so the other fields of the loaded state are
                    // kept.
                    loadedState.copy(header = header)
                }
            }
        }

        scope.launch {
            // filterNotNull skips the model until it exists, and collectLatest drops an unfinished
            // run when a newer model arrives.
            productDetailsModel.filterNotNull().collectLatest { pdDetails ->
                countCampaignVisitUseCase(ProductDetailsReverseZoom)

                // Whatever the current state is, it becomes a Success that keeps only its id, with
                // empty content.
                state.update {
                    ProductDetailResult.Success(
                        webShopId = it.id,
                        headerViewData = pdpHeaderViewDataMapper.buildState(
                            ProductViewContract.Params(
                                model = pdDetails,
                                showChooseProduct = savedStateHandle.getProductDetailsArgs().showChooseButton,
                                selectedImageIndex = state.value.asLoaded()?.header?.imageViewData?.selectedImageIndex() ?: 0,
                            )
                        ),
                        contentViewData = emptyList(),
                    )
                }
            }
        }
    }

    /**
     * A swipe is ignored while the selection came from a thumbnail (NON_PAGER) and the index
     * differs. For example, after tapping thumbnail 4, swipe indexes 2 and 3 are skipped, and 4
     * switches the mode to PAGER so later swipes apply.
     */
    private fun onPagerIndexChanged(index: Int) {
        val arrangedList = state.value.asLoaded() ?: return
        if (arrangedList.header.imageViewData.swipePageImageSource == NON_PAGER &&
            index != arrangedList.header.imageViewData.selectedImageIndex()
        ) {
            return
        }
        updateImageState(arrangedList.header, index, PAGER)
    }

    /**
     * Builds image data with the given index and mode, then writes it into the loaded state.
     */
    private fun updateImageState(
        header: DefaultProductDetailHeaderViewData,
        index: Int,
        mode: PagerMode,
    ) {
        val imageState = header.imageViewData.withSelectedImage(
            index = index,
            swipePageImageSource = mode
        )

        // Puts the new header into the loaded state that update passes in, so the header passed
        // in must come from the current state.
        val newHeader = header.copy(imageViewData = imageState)
        state.update {
            // If the state is no longer loaded at write time, it is left as is.
            it.asLoaded()?.copy(header = newHeader) ?: it
        }
    }

    override fun onEvent(event: GalleryEvent) {
        when (event) {
            is GalleryEvent.ThumbnailClickEvent -> {
                val arrangedList = state.value.asLoaded() ?: return
                updateImageState(header = arrangedList.header, index = event.imageNumber, mode = NON_PAGER)
            }

            is GalleryEvent.ImageClickEvent -> {
                // When touch exploration is on, image clicks do not open the zoom sheet.
                val isTouchExplorationEnabled = isTouchExplorationEnabledState.stateFlow.value
                if (isTouchExplorationEnabled) {
                    return
                }
                val arrangedList = state.value.asLoaded() ?: return
                // Only the sheet gets the clicked index; the header's own selection is not changed
                // here.
                val newPagerState = arrangedList.header.imageViewData.withSelectedIndex(index = event.imageNumber)
                // The replay cache later supplies this event as the sheet's current state to the
                // sheet events below.
                _effects.tryEmit(
                    OpenZoomImageBottomSheet(
                        zoomImageScreenState = ZoomImageScreenState(
                            zoomImageTutorial = ZoomImageTutorial,
                            pagerViewData = newPagerState
                        ),
                    )
                )
            }

            is GalleryEvent.ImageSwipeEvent -> {
                onPagerIndexChanged(event.imageNumber)
            }

            GalleryEvent.ZoomBottomSheetCloseClickEvent -> {
                _effects.tryEmit(CloseZoomImageBottomSheet)
            }

            is GalleryEvent.ZoomBottomSheetThumbnailClickEvent -> {
                // The header is updated even when no sheet state can be found in the cache.
                val arrangedList = state.value.asLoaded()
                if (arrangedList != null) {
                    updateImageState(header = arrangedList.header, index = event.imageNumber, mode = NON_PAGER)
                }

                // Reads the oldest replayed effect; if it is not an OpenZoomImageBottomSheet, the
                // sheet is not refreshed.
                val imageClickEvent = _effects.replayCache.firstOrNull() as? OpenZoomImageBottomSheet ?: return
                val newZoomImageState = imageClickEvent.zoomImageScreenState.copy(
                    pagerViewData = imageClickEvent.zoomImageScreenState.pagerViewData.withSelectedImage(
                        index = event.imageNumber,
                        swipePageImageSource = NON_PAGER,
                    ),
                )
                // Re-emitting the open event with the new pager data moves the open sheet to the
                // tapped thumbnail.
                _effects.tryEmit(OpenZoomImageBottomSheet(newZoomImageState))
            }

            is GalleryEvent.ZoomBottomSheetPageChangeEvent -> {
                // The header pager follows the same NON_PAGER guard as plain swipes.
                onPagerIndexChanged(event.imageNumber)

                val imageClickEvent = _effects.replayCache.firstOrNull() as? OpenZoomImageBottomSheet ?: return
                // This is the same guard applied to the sheet's pager. For example, with sheet
                // thumbnail 2 selected in NON_PAGER mode, a swipe to index 1 is ignored, and one
                // to index 2 switches the sheet to PAGER.
                if (!(
                            imageClickEvent.zoomImageScreenState.pagerViewData.swipePageImageSource == NON_PAGER &&
                                    event.imageNumber != imageClickEvent.zoomImageScreenState.pagerViewData.selectedImageIndex()
                            )
                ) {
                    val newZoomImageState = imageClickEvent.zoomImageScreenState.copy(
                        pagerViewData = imageClickEvent.zoomImageScreenState.pagerViewData.withSelectedImage(
                            index = event.imageNumber,
                            swipePageImageSource = PAGER
                        )
                    )
                    _effects.tryEmit(OpenZoomImageBottomSheet(newZoomImageState))
                }
            }
        }
    }
}
