/*
 * Builds ProductDetailViewModel directly from fakes kept in fields. The repository answers the
 * milk product under the requested id, or throws RequestException for any status but 200. The
 * visit use case records its feature and releases a latch, and the feature flags enable only
 * ProductDetailFeature's flag. load() observes screenContent, sets webshopId to 42 and waits up to
 * 10 seconds for the first non-empty rows. LiveData runs through an inline task executor for each
 * test, and @After waits for every view model's running loads before resetting it, so no post from
 * a load lands after the test.
 */
package nl.ah.appie.feature.pdp.presentation

import actions.ProductActions
import android.net.Uri
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.MutableLiveData
import app.checkout7.Product2
import androidx.lifecycle.viewModelScope
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.checkout7.NutriScoreGrade
import app.fir.model.ProductDetailsImagesModel
import app.fir.model.ProductDetailsModel
import app.fir.model.NutritionValuesModel
import app.fir.model.NutritionalValueModel
import app.fir.model.PreservingModel
import app.fir.model.ProductFirModel
import app.fir.model.UsageModel
import items.FirPreservingItem
import items.FirUsageItem
import items.NutritionalValuesItem
import items.OverviewItem
import features.FeatureVisitUseCase
import fetching.DataFetcher
import java.math.BigDecimal
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import content.ErrorContent
import navargs.ProductDetailMode
import nl.ah.appie.framework.network.error.RequestException
import productdetail.ProductDetailRepository
import products.BonusProduct
import toggles.flags.ProductDetailFeature
import validity.DataValidity

/** The product detail page's view model loads the selected product from the product details API and makes the page's rows. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailViewModelTest {

    /**
     * Already carries webshopId 42, so the copy the repository returns for id 42 equals milk and
     * OverviewItem(milk) matches the loaded row.
     */
    private val milk = Product2(webshopId = 42, title = "Halfvolle melk", brand = "AH", salesUnitSize = "1 l",
        currentPrice = BigDecimal("1.19"), priceBeforeBonus = BigDecimal("1.39"), isBonus = true, isFavorite = true,
        nutriScore = NutriScoreGrade.B)
    /** The status the product details API answers with; 200 loads the product. */
    private var status = 200
    /**
     * Read at each load, so a test that assigns it before load() changes the product information
     * sections.
     */
    private var fir = ProductFirModel()
    private val productDetails = object : ProductDetailRepository {
        override suspend fun loadProductDetails(webShopId: Long, fromRecentlyViewedDestination: Boolean) =
            if (status != 200) throw RequestException(status) else ProductDetailsModel(milk.copy(webshopId = webShopId), false, null, null, null, null, null, null, fir,
                ProductDetailsImagesModel(emptyList()), null, null)

        override suspend fun getProductVariants(productWebshopId: Long, brand: String, taxonomyId: Long?, page: Int) = null
    }
    private val visited = mutableListOf<Any>()
    /**
     * Count 1: only the first markVisited call releases it.
     */
    private val visitMarked = CountDownLatch(1)

    @Before
    fun liveDataOnEveryThread() {
        // The view model posts from its background load; run those posts at once, on any thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    private val viewModels = mutableListOf<ProductDetailViewModel>()

    @After
    fun resetLiveData() {
        // Let every load finish its posts before LiveData goes back to the main thread alone.
        runBlocking {
            viewModels.forEach {
                val job = it.viewModelScope.coroutineContext.job
                // Joins repeatedly because a child may start another while the test waits; the
                // loop ends only when the job has no children left.
                while (job.children.any()) job.children.forEach { load -> load.join() }
            }
        }
        // Null restores the default executor; a load still running would then call setValue off
        // the main thread, which LiveData rejects.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private fun viewModel(favoritesAvailable: Boolean) = ProductDetailViewModel(
        productDetails = productDetails,
        saveFavoriteUseCase = object : FeatureVisitUseCase {
            override suspend fun markVisited(feature: Any) {
                visited += feature
                // Counted down after recording, so visited is filled once the latch is released.
                visitMarked.countDown()
            }
        },
        dataValidity = DataValidity(),
        eventTracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: Uri) = Unit
        },
        dataFetcher = object : DataFetcher {},
        favoriteStatusProvider = { favoritesAvailable },
        featureFlags = object : FeatureFlagRepository {
            // True only for ProductDetailFeature.flag; every other flag reads as off.
            override fun isFeatureEnabled(flag: FeatureFlag) = flag == ProductDetailFeature.flag
            override suspend fun fetchRemoteFeatureFlags() = true
            // Already true, so nothing waits on remote config.
            override val remoteConfigReady = MutableLiveData(true)
        },
        delegate = object : ProductActions {}
    ).also { viewModels += it }

    /** Opens the page on product 42 as the fragment does and answers the rows it shows. */
    private fun load(viewModel: ProductDetailViewModel): List<Any> {
        val loaded = CountDownLatch(1)
        var rows: List<Any>? = null
        // Empty content is skipped, so the latch waits for the first real rows; later emissions
        // overwrite rows but count down a latch already at 0.
        viewModel.screenContent.observeForever { content ->
            if (content.isNotEmpty()) { rows = content; loaded.countDown() }
        }
        // Setting the id is what starts the load.
        viewModel.webshopId.value = 42L
        assertTrue("product loaded", loaded.await(10, TimeUnit.SECONDS))
        // rows is set before the count down, so a successful await means it is non-null.
        return rows!!
    }

    @Test
    fun selectedProductLoadsWithItsRowsAndFavoriteMark() {
        val viewModel = viewModel(favoritesAvailable = true)
        val rows = load(viewModel)

        // With the default ProductFirModel no information section has content, so only the
        // overview and Nutri-Score rows appear.
        assertEquals(listOf<Any>(OverviewItem(milk), BonusProduct.Nutriscore(NutriScoreGrade.B)), rows)
        assertEquals("Halfvolle melk", viewModel.productState.value?.shoppable?.product?.title)
        assertEquals(42L, viewModel.productState.value?.shoppable?.product?.webshopId)
        // milk.isFavorite is true and favourites are available, so the state is FAVORITE.
        assertEquals(ProductDetailViewModel.FavoriteState.FAVORITE, viewModel.favoriteState.value)
        // The visit is marked after the state is posted, on the load's thread.
        assertTrue("visit marked", visitMarked.await(10, TimeUnit.SECONDS))
        assertEquals(listOf<Any>(ProductDetailFeature), visited)
    }

    @Test
    fun favoriteMarkIsHiddenWhenFavoritesAreUnavailable() {
        val viewModel = viewModel(favoritesAvailable = false)
        load(viewModel)

        // HIDDEN even though milk is a favourite: unavailable favourites take precedence.
        assertEquals(ProductDetailViewModel.FavoriteState.HIDDEN, viewModel.favoriteState.value)
    }

    @Test
    fun aFailedLoadIsAnErrorRow() {
        status = 500
        // A failed load leaves one ErrorContent row in place of the product rows.
        assertEquals(listOf<Any>(ErrorContent("tagProductFirItem")), load(viewModel(favoritesAvailable = true)))
    }

    @Test
    fun favouriteGroupsDecideTheFavouriteMarkUnlessFavouritesAreHidden() {
        val viewModel = viewModel(favoritesAvailable = true)
        load(viewModel)
        // Saving favourite groups with false turns the loaded favourite into NOT_FAVORITE.
        viewModel.onFavoriteGroupsSaved(false)
        assertEquals(ProductDetailViewModel.FavoriteState.NOT_FAVORITE, viewModel.favoriteState.value)

        val hidden = viewModel(favoritesAvailable = false)
        load(hidden)
        // Passing true does not reveal the mark while favourites are unavailable.
        hidden.onFavoriteGroupsSaved(true)
        assertEquals(ProductDetailViewModel.FavoriteState.HIDDEN, hidden.favoriteState.value)
    }

    @Test
    fun openingAnotherProductKeepsThePageModeAndSearch() {
        val viewModel = viewModel(favoritesAvailable = true)
        // No load is needed: the destination is read straight from the navigator after
        // openProduct.
        viewModel.navigator.openProduct(BonusProduct(milk.copy(webshopId = 7L)), ProductDetailMode.SPONSORED_CONTENT, null)

        val destination = viewModel.navigator.navigationDestination().value
        // The destination takes id 7 from the opened product.
        assertEquals(7L, destination?.webshopId)
        assertEquals(ProductDetailMode.SPONSORED_CONTENT, destination?.mode)
    }

    @Test
    fun productInformationSectionsWithContentAreRows() {
        val usage = UsageModel(usageInstructions = "Goed schudden")
        val preserving = PreservingModel(storageInstructions = listOf("Koel bewaren"))
        val nutrition = NutritionValuesModel(nutritionalValues = listOf(NutritionalValueModel(description = "Energie", label = "200 kJ")))
        fir = ProductFirModel(usage = usage, preserving = preserving, nutritionValues = nutrition)

        // The sections follow the order nutrition, usage, preserving, even though the model was
        // given usage first.
        assertEquals(
            listOf(OverviewItem(milk), BonusProduct.Nutriscore(NutriScoreGrade.B), NutritionalValuesItem(nutrition), FirUsageItem(usage), FirPreservingItem(preserving)),
            load(viewModel(favoritesAvailable = true)),
        )
    }
}
