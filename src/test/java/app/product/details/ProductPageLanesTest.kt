/*
 * Each test builds one or two lane delegates from real mappers in the generated view-model
 * component and binds them to a page state that starts as Nutri-Score, then extra info. It then
 * checks where each lane lands. Collaborators that would reach the network are replaced by
 * hand-written objects or java.lang.reflect.Proxy instances, which record their arguments so the
 * tests can assert what each delegate asked for. The delegates run on Dispatchers.Unconfined, so
 * the state can be read as soon as their calls return.
 */
package app.product.details

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.checkout7.DataLakeModel
import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.data.CartRepository
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.fenvolor.FenvoLorProductList
import app.fir.model.ProductDetailsImagesModel
import app.fir.model.ProductDetailsModel
import app.fir.model.ProductFirModel
import app.label.text.RawString
import app.list2.InMemoryListHolder
import app.model.basket.PropertyIconListViewData
import app.product.details3.ProductRecommendationsUseCase
import app.productcard2.ProductCollectionPresenter
import app.productimage.pager.PagerIndicatorViewData
import app.productimage.pager.PagerMode
import app.productimage.pager.ProductImagePagerViewData
import app.product.details3.ProductDetailRepositoryHolder
import app.products.data2.ProductSearchApi
import app.shoppinglist.ShoppingListSummary2
import app.recommendations2.DontForgetProductsParams
import app.recommendations2.ProductRecommendationParams
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import listdomain.GetCurrentListUseCase
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.domaindata.products.dto.ProductCard
import nl.ah.appie.domaindata.products.dto.SearchResponse
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.model.RecommendedProductList
import productdetail.DefaultProductDetailRepository
import productdetails.ProductDetailApi
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import productdetail.viewdata.FenvoLorProductListViewData
import productdetail.viewdata.PriceHeaderViewData
import productdetail.viewdata.ProductDetailNutriscoreViewData
import productdetail.viewdata.ProductDetailResult
import productdetail.viewdata.ProductExtraInfoViewData
import productdetail.viewdata.ProductRelatedVirtualBundlesViewData
import productdetail.viewdata.ProductVariantLaneViewData
import productdetail.viewdata.TitleViewData
import productdetail.viewdata.ViewDataItem
import productdetails.presentation.ProductCrossSellLaneViewData

/** The product page's lanes: cross-sells are fetched for the page's product and appended; bundle items and related bundles go after the info items; the brand's other products right after the Nutri-Score. */
@RunWith(RobolectricTestRunner::class)
class ProductPageLanesTest {
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
    private val viewModels = ViewModelComponent(component, SavedStateHandle())
    private val cards = viewModels.createAdaptiveProductCardViewDataFactory().largeProductCardViewDataMapper
    /**
     * Every method of this proxy returns an empty flow of Unit, whatever arguments it gets.
     */
    private val presenter = Proxy.newProxyInstance(ProductCollectionPresenter::class.java.classLoader,
        arrayOf(ProductCollectionPresenter::class.java)) { _, _, _ -> emptyFlow<Unit>() } as ProductCollectionPresenter
    private val nutriScore = ProductDetailNutriscoreViewData(NutriScoreGrade.A)
    private val extraInfo = ProductExtraInfoViewData(7L, false, null)
    /**
     * All delegates in a test share this state; JUnit creates a new instance per test, so each
     * test starts from the same two items.
     */
    private val state = MutableStateFlow<ViewDataItem>(ProductDetailResult.Success(7L, DefaultProductDetailHeaderViewData(
        TitleViewData(RawString("Wijn")),
        ProductImagePagerViewData(emptyList(), PagerIndicatorViewData(emptyList()), PagerMode.PAGER, false),
        PropertyIconListViewData(emptyList()), RawString("75 cl"), PriceHeaderViewData(false, null, null), null,
    ), listOf(nutriScore, extraInfo)))

    private fun items() = (state.value as ProductDetailResult.Success).items

    @Test
    fun crossSellsAreAskedForThePagesProductAndAppended() {
        val sent = mutableListOf<ProductRecommendationParams>()
        // Only loadSession is expected to be called; the other two methods throw through error(),
        // so any call to them fails the test.
        val recommendations = object : CartRepository {
            // Returns two products, ids 20 and 21, and records the params it was called with.
            override suspend fun loadSession(params: ProductRecommendationParams) = RecommendedProductList(
                "wi7", listOf(Product2(webshopId = 20L, title = "Kaas"), Product2(webshopId = 21L, title = "Brood")),
                DataLakeModel("xsell", null, "v2"), RecommendedProductList.RecommendationType.CROSS_SELL,
            ).also { sent += params }
            override suspend fun refreshSession(params: ProductRecommendationParams) = error("alternatives")
            override suspend fun submitOrder(params: DontForgetProductsParams) = error("don't forget")
        }
        val useCase = ProductRecommendationsUseCase(recommendations, ObserveAssignmentsUseCase(component.prilaNixRepositoryProvider.get()),
            GetCurrentListUseCase(InMemoryListHolder<OrderList>(null), InMemoryListHolder<MyList>(null)))
        // initialize alone starts the fetch; no separate load call is made.
        ProductDetailCrossSellLaneViewModelDelegateImpl(CoroutineScope(Dispatchers.Unconfined), useCase, presenter, cards,
            CountCampaignVisitUseCaseImpl(component.prilaNixRepositoryProvider.get()))
            .initialize(ProductDetailCrossSellLaneViewModelDelegate.Params(state, null))

        // The page's id 7 is sent as the product, together with 10 and a header entry
        // X-Variant-Cross-CM set to "10".
        assertEquals(ProductRecommendationParams(7L, 10, null, mapOf("X-Variant-Cross-CM" to "10")), sent.single())
        // Webshop ids 20 and 21 come back as card ids wi20 and wi21, in the returned order, in the
        // page's last item.
        assertEquals(listOf("wi20", "wi21"), (items().last() as ProductCrossSellLaneViewData).products.map { it.originalProduct.id })
    }

    @Test
    fun bundleItemsGoAfterTheLastInfoItemAndRelatedBundlesAfterTheFirst() {
        // The model holds one bundle product (30) and one related bundle product (40).
        val model = ProductDetailsModel(Product2(webshopId = 7L), false, null, null, null, null, null, null, ProductFirModel(),
            ProductDetailsImagesModel(emptyList()), FenvoLorProductList(listOf(Product2(webshopId = 30L))), listOf(Product2(webshopId = 40L)))
        // Both delegates share one scope and one state, so the second delegate works on the items
        // the first one produced.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        FenvoLorItemsViewModelDelegateImpl(scope, presenter, viewModels.createResponsiveProductCardViewDataMapper(), cards).run {
            bind(ProductFenvoLorItemsViewModelDelegate.Params(state, null))
            handleEvent(model)
        }
        VirtualBundlesLaneViewModelDelegateImpl(scope, presenter, cards).run {
            setup(ProductVirtualBundlesLaneViewModelDelegate.Params(state, null))
            onProductDetailsUpdated(model)
        }

        // After both delegates run, the order is Nutri-Score, related bundles, bundle items, extra
        // info.
        val (first, related, bundle, last) = items()
        // The two original items keep the first and last places.
        assertEquals(listOf(nutriScore, extraInfo), listOf(first, last))
        assertEquals("wi40", (related as ProductRelatedVirtualBundlesViewData).products.single().originalProduct.id)
        bundle as FenvoLorProductListViewData
        // The single bundle product 30 appears both in the vertical list and in the lane, so wi30
        // shows up twice.
        assertEquals(listOf("wi30", "wi30"), (bundle.verticalListProducts + bundle.laneProducts).map { it.originalProduct.id })
    }

    @Test
    fun theBrandsOtherProductsInTheProductsSubcategoryGoRightAfterTheNutriScore() {
        val searched = mutableListOf<List<Any?>>()
        // Builds a search card with the given id; every other field is fixed.
        fun card(id: Long) = ProductCard(id, 0L, "Wijn $id", false, false, true, false, false, false, false, emptyList())
        // Returns products 7 and 50 for any call and records the first six arguments of each call.
        val search = Proxy.newProxyInstance(ProductSearchApi::class.java.classLoader, arrayOf(ProductSearchApi::class.java)) { _, _, args ->
            SearchResponse(products = listOf(card(7L), card(50L))).also { searched += args.take(6) }
        } as ProductSearchApi
        // Any call to the details API throws, so the variant lane has to be built from the search
        // alone.
        val details = Proxy.newProxyInstance(ProductDetailApi::class.java.classLoader, arrayOf(ProductDetailApi::class.java)) { _, _, _ -> error("details") } as ProductDetailApi
        val repository = DefaultProductDetailRepository(ShoppingListSummary2(InMemoryListHolder(null), InMemoryListHolder(null)),
            details, search, component.graphQLClientProvider.get())
        ProductVariantLaneViewModelDelegateImpl(CoroutineScope(Dispatchers.Unconfined), ProductDetailRepositoryHolder(repository), cards, presenter).run {
            bind(ProductVariantLaneDelegate.Params(state, null))
            // The brand Merk and subcategory 12 are what later appear in the recorded search
            // arguments.
            runBlocking { loadVariantLane(Product2(webshopId = 7L, brand = "Merk", subCategoryId = 12L)) }
        }

        // Of the six recorded arguments, the second is the brand filter, the fourth is an Int 7
        // and the sixth is subcategory 12; the others are null.
        assertEquals(listOf(null, "brand=Merk", null, 7, null, 12L), searched.single())
        // The variant lane sits between Nutri-Score and extra info.
        val (first, lane, last) = items()
        assertEquals(listOf(nutriScore, extraInfo), listOf(first, last))
        // The search returned 7 and 50, but only wi50 is in the lane, so the page's own product is
        // left out.
        assertEquals(listOf("wi50"), (lane as ProductVariantLaneViewData).products.map { it.originalProduct.id })
    }
}
