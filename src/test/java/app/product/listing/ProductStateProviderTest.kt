/*
 * Tests ProductStateProvider's header building and the gallery delegate that uses it. provider()
 * builds a provider from real list and campaign use cases over an empty order holder, an empty
 * shopping list, no time slot, and experiment assignments made of the given variation groups. The
 * same product model, with two images in three sizes, goes through each test. The first two tests
 * call buildState directly. The third runs the header delegate over a page state and an effect
 * flow: a visit is counted for the zoom experiment, the header is set into the state, and gallery
 * events then move the selected image and open the zoom sheet.
 */
package app.product.listing

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.checkout7.Product2
import app.context.ContextHolder
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.experiment.variation.ExperimentRegistry.ProductDetailsReverseZoom
import app.fir.model.ProductDetailsImagesModel
import app.fir.model.ProductDetailsModel
import app.fir.model.ProductFirModel
import app.fir.model.ProductImageModel
import app.image.ImageModel
import app.label.text.RawString
import app.list2.ShoppingList
import app.list2.InMemoryListHolder
import app.product.details.OpenZoomImageBottomSheet
import app.product.details.ProductDetailHeaderContentViewModelDelegateImpl
import app.product.details.ProductDetailsDelegate
import app.product.details.ViewEvent
import app.product.details.asLoaded
import app.productimage.pager.PagerMode
import app.productimage.pager.selectedImageIndex
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import delivery.timeslot.TimeSlotSource
import experiments.Assignment
import experiments.Campaign
import experiments.SiteSpectTokens
import experiments.VariationGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import listdomain.CanProductBeOrderedUseCase
import listdomain.GetCurrentListUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import listdomain.IsLastReservedProductUseCase
import listdomain.IsOrderModeUseCase
import listdomain.ListHolderUseCase
import listdomain.ShoppableOrderabilityChecker
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import nl.ah.appie.product.details.ui.view.ProductDetailsNavType
import productdetail.viewdata.ProductAction
import productdetail.viewdata.ProductDetailResult
import productdetail.viewdata.ViewDataItem
import productdetail.viewdata.TitleViewData
import ui.event.GalleryEvent

/** The product page header: title, unit line, image pager with the reverse-zoom experiment, and its action. */
@RunWith(RobolectricTestRunner::class)
class ProductStateProviderTest {

    /**
     * A PrilaNixRepository whose assignments are always the given groups; loadAssignments returns
     * them too, and every write is ignored.
     */
    private class Assignments(groups: List<VariationGroup>) : PrilaNixRepository {
        override val loginState: LiveData<Boolean?> = MutableLiveData()
        override val state: SiteSpectTokens? = null
        override val assignmentsFlow: StateFlow<Assignment> = MutableStateFlow(Assignment(groups))
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) = Unit
        override suspend fun loadAssignments(timestamp: String?): Assignment = assignmentsFlow.value
        override suspend fun markSeen(variationGroupIds: IntArray) = Unit
        override suspend fun recordVisit(campaignTypes: CampaignType) = Unit
        override suspend fun applyVariation(permission: Experiment) = Unit
    }

    /**
     * A time slot provider that never has a slot, so nothing the provider checks sees a chosen
     * delivery slot.
     */
    private object NoSlot : TimeSlotProvider {
        override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
        override fun hasTimeSlot() = false
        override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
    }

    /**
     * Given no groups, the provider sees no assignment for any experiment. One
     * IsLastReservedProductUseCase over the same empty order holder serves both orderability
     * checks and the provider itself.
     */
    private fun provider(vararg groups: VariationGroup): ProductStateProvider {
        val orders = InMemoryListHolder<OrderList>(null)
        val reserved = IsLastReservedProductUseCase(orders)
        return ProductStateProvider(
            ObserveAssignmentsUseCase(Assignments(groups.toList())),
            CanProductBeOrderedUseCase(reserved),
            ShoppableOrderabilityChecker(IsOrderModeUseCase(NoSlot), CanProductBeOrderedUseCase(reserved)),
            GetShoppableQuantityUseCase(GetCurrentListUseCase(orders, InMemoryListHolder(MyList()))),
            GetLastReservedAmountUseCase(orders),
            reserved,
            ContextHolder(ApplicationProvider.getApplicationContext<Application>()),
        )
    }

    private fun image(size: String) = ImageModel("https://img.example/$size.png", 10, 10)

    /**
     * Product 7 titled "Melk" with sales unit "1 l" and the price-per-unit text "1,29 per l"; its
     * images are "front" and "back", each in s, m and l sizes.
     */
    private val model = ProductDetailsModel(
        Product2(webshopId = 7L, title = "Melk", salesUnitSize = "1 l"), false, null, null, null, null, null,
        "1,29 per l", ProductFirModel(),
        ProductDetailsImagesModel(listOf("front", "back").map { ProductImageModel(it, image("s-$it"), image("m-$it"), image("l-$it")) }),
        null, null,
    )

    @Test
    fun theHeaderShowsTheProductAndZoomsOnlyInTheExperimentVariant() {
        // The group's campaign id is the experiment's id, and its variation id is variantTwo's.
        val zoomVariant = VariationGroup(Campaign(id = ProductDetailsReverseZoom.id, name = "zoom", liveVariables = null),
            "Variant A", ProductDetailsReverseZoom.variantTwo.id, isControlGroup = false, isCounted = true, liveVariables = null)
        // selectedImageIndex 1 selects the second image, "back".
        val header = provider(zoomVariant).buildState(ProductViewContract.Params(model, showChooseProduct = true, selectedImageIndex = 1))

        assertEquals(TitleViewData(RawString("Melk")), header.title)
        // The unit line joins the sales unit and the price per unit with " - ": "1 l" and "1,29
        // per l" give "1 l - 1,29 per l".
        assertEquals(RawString("1 l - 1,29 per l"), header.unitSize)
        // showChooseProduct true gives the ChooseProduct action instead of quantity controls.
        assertEquals(ProductAction.ChooseProduct, header.productDetailsActionComponentViewData)
        // Only the image at the given index is marked selected.
        assertEquals(listOf(false, true), header.imageViewData.images.map { it.isSelected })
        // The pager shows the large size: the "l-" URL of the back image.
        assertEquals("https://img.example/l-back.png", header.imageViewData.images[1].image.url)
        assertTrue(header.imageViewData.isZoomEnabled)
        // With no variation groups, zoom is off.
        assertFalse(provider().buildState(ProductViewContract.Params(model, false, 0)).imageViewData.isZoomEnabled)
    }

    @Test
    fun aProductInTheAssortmentGetsThePlusMinControls() {
        val header = provider().buildState(ProductViewContract.Params(model, showChooseProduct = false, selectedImageIndex = 0))
        // Only the action's type is checked, not its values.
        assertTrue(header.productDetailsActionComponentViewData is ProductAction.PlusMin)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun theGalleryDelegateBuildsTheHeaderAndKeepsAThumbnailPickAgainstSwipes() {
        // Every experiment the delegate asks to apply, in order.
        val visited = mutableListOf<Experiment>()
        // Delegates everything to Assignments with no groups and overrides only applyVariation, to
        // record the call.
        val repository = object : PrilaNixRepository by Assignments(emptyList()) {
            override suspend fun applyVariation(permission: Experiment) { visited += permission }
        }
        // A time slot source with no shopping list.
        val noList = object : TimeSlotSource { override fun timeSlotFlow() = MutableStateFlow<ShoppingList?>(null) }
        val state = MutableStateFlow<ViewDataItem>(ProductDetailResult.LoadingResult(7L))
        // replay = 1 keeps the last effect in replayCache, so the test can read it without
        // collecting.
        val effects = MutableSharedFlow<ViewEvent>(replay = 1)
        // The saved state holds the page arguments for product 7 under the key the delegate reads.
        val delegate = ProductDetailHeaderContentViewModelDelegateImpl(provider(), CountCampaignVisitUseCaseImpl(repository),
            CoroutineScope(UnconfinedTestDispatcher()), ContextHolder(ApplicationProvider.getApplicationContext<Application>()),
            ListHolderUseCase(noList), SavedStateHandle(mapOf("args_product_details" to ProductDetailsNavType.ProductDetailsArgs(7L, false))))
        // initialize counts the visit for the zoom experiment and writes the built header into
        // state.
        delegate.initialize(ProductDetailsDelegate.Params(state, MutableStateFlow(model), effects, null))

        // Exactly one experiment is applied: the reverse zoom.
        assertEquals(listOf<Experiment>(ProductDetailsReverseZoom), visited)
        assertEquals(TitleViewData(RawString("Melk")), state.value.asLoaded()!!.header.title)
        // A thumbnail pick of image 1 followed by a swipe to 0: the pick must win over the swipe.
        delegate.onEvent(GalleryEvent.ThumbnailClickEvent(1))
        delegate.onEvent(GalleryEvent.ImageSwipeEvent(0))
        val pager = state.value.asLoaded()!!.header.imageViewData
        assertEquals(1, pager.selectedImageIndex())
        // After the thumbnail pick, the pager's swipe source is NON_PAGER, and that is how the
        // swipe to 0 is left out.
        assertEquals(PagerMode.NON_PAGER, pager.swipePageImageSource)
        // Tapping image 1 opens the zoom sheet, whose own pager also starts at image 1.
        delegate.onEvent(GalleryEvent.ImageClickEvent(1))
        assertEquals(1, (effects.replayCache.single() as OpenZoomImageBottomSheet).zoomImageScreenState.pagerViewData.selectedImageIndex())
    }
}
