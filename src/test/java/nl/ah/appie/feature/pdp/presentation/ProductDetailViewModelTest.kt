package nl.ah.appie.feature.pdp.presentation

import actions.ProductActions
import android.net.Uri
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.MutableLiveData
import app.checkout7.Product2
import common.Extensions
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import com.eldevex.albertheijn.R
import content.ContentTask
import data.ProductRepositoryImpl
import data.ProductService
import description.CustomDescriptionContent
import details.ProductDetailMapper
import details.ProductDetailsRepository
import features.FeatureVisitUseCase
import fetching.DataFetcher
import java.math.BigDecimal
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import model.DescriptionData
import model.DescriptionEntry
import model.DetailProduct
import model.ProductDetail
import model.ProductDetailState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toggles.flags.ProductDetailFeature
import validity.DataValidity

/** The product detail page's view model loads the selected product and maps it for the page. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailViewModelTest {

    private val milk = Product2(webshopId = 42, title = "Halfvolle melk", brand = "AH", salesUnitSize = "1 l",
        currentPrice = BigDecimal("1.19"), priceBeforeBonus = BigDecimal("1.39"), isBonus = true)
    private val service = object : ProductService {
        override suspend fun fetchProduct(webshopId: Long, withOffer: Boolean) = if (webshopId != 42L) null else ProductDetail(
            DetailProduct(milk, isFavorite = true),
            DescriptionData(listOf(DescriptionEntry(1, " 1,5% "), DescriptionEntry(9, "Koel bewaren")))
        )
    }
    private val visited = mutableListOf<Any>()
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
                val job = Extensions.scopeOf(it).coroutineContext.job
                while (job.children.any()) job.children.forEach { load -> load.join() }
            }
        }
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private fun viewModel(favoritesAvailable: Boolean) = ProductDetailViewModel(
        detailsRepository = object : ProductDetailsRepository {
            override fun createContentTask(productId: Long?, showRelatedContent: Boolean, showExtraContent: Boolean) =
                ContentTask { null }
        },
        saveFavoriteUseCase = object : FeatureVisitUseCase {
            override suspend fun markVisited(feature: Any) {
                visited += feature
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
            override fun isFeatureEnabled(flag: FeatureFlag) = flag == ProductDetailFeature.flag
            override suspend fun fetchRemoteFeatureFlags() = true
            override val remoteConfigReady = MutableLiveData(true)
        },
        productApi = ProductRepositoryImpl(service),
        detailMapper = ProductDetailMapper(),
        delegate = object : ProductActions {}
    ).also { viewModels += it }

    private fun load(viewModel: ProductDetailViewModel): ProductDetailState {
        val loaded = CountDownLatch(1)
        var state: ProductDetailState? = null
        viewModel.detailsSources.observeForever { content ->
            (content?.data as? ProductDetailState)?.let { state = it; loaded.countDown() }
        }
        viewModel.selectedProductId.value = 42L
        viewModel.reloadContent(emptyList())
        assertTrue("product loaded", loaded.await(10, TimeUnit.SECONDS))
        return state!!
    }

    @Test
    fun selectedProductLoadsWithCaptionedDescriptionAndFavoriteMark() {
        val viewModel = viewModel(favoritesAvailable = true)
        val state = load(viewModel)

        assertEquals("Halfvolle melk", state.displayData.title)
        assertEquals(BigDecimal("1.39"), state.displayData.priceBeforeBonus)
        assertEquals(
            listOf(
                CustomDescriptionContent.CaptionData(R.string.fir_description_caption_alcohol_percentage, "1,5%"),
                CustomDescriptionContent.TextData("Koel bewaren")
            ),
            state.product.description?.entries
        )
        assertTrue(state.showOtherVariants)
        assertEquals(ProductDetailViewModel.FavoriteState.FAVORITE, viewModel.favoriteState.value)
        // The visit is marked after the state is posted, on the load's thread.
        assertTrue("visit marked", visitMarked.await(10, TimeUnit.SECONDS))
        assertEquals(listOf<Any>(ProductDetailFeature), visited)
    }

    @Test
    fun favoriteMarkIsHiddenWhenFavoritesAreUnavailable() {
        val viewModel = viewModel(favoritesAvailable = false)
        load(viewModel)

        assertEquals(ProductDetailViewModel.FavoriteState.HIDDEN, viewModel.favoriteState.value)
    }
}
