/*
 * Drives ChooseAlternativeProductViewModel over FakeAlternatives, a CartRepository that answers
 * from a queue and records every request, so no network is used. Each test builds the view model
 * through viewModel(), which puts a Product2 with webshop id 42 under the "shoppable" key of the
 * saved state and hands the fake to ViewModelComponent's factory. The view model then asks
 * refreshSession for alternatives on its own, and its uiStateFlow moves to Success or Error. The
 * tests wait on that flow with awaitUntil and then check both the cards shown and the requests
 * made.
 */
package app.belbetor.params

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.DataLakeModel
import app.checkout7.Product2
import app.data.CartRepository
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.di2.createChooseAlternativeProductViewModel
import app.recommendations2.DontForgetProductsParams
import app.recommendations2.ProductRecommendationParams
import app.ui.hilt2.awaitUntil
import app.util.result.ApiError
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.model.DontForgetProductsList
import product.model.RecommendedProductList
import result.Result2

/** The recommendations API's alternatives: [answers] in turn (an exception is thrown); it keeps the requests. */
private class FakeAlternatives(vararg answers: Any?) : CartRepository {
    /**
     * A mutable copy of the vararg, consumed from the front, one answer per refreshSession call.
     */
    private val answers = answers.toMutableList()
    val requests = mutableListOf<ProductRecommendationParams>()
    override suspend fun refreshSession(params: ProductRecommendationParams): RecommendedProductList? {
        requests += params
        // Answers are taken strictly in order, so in the retry test the first call gets the
        // exception and the second gets the list.
        val answer = answers.removeAt(0)
        // An Exception answer is thrown instead of returned, to act as a failed load; a null
        // answer returns as no alternatives.
        if (answer is Exception) throw answer
        return answer as RecommendedProductList?
    }
    /**
     * Neither loadSession nor submitOrder is expected here; submitOrder fails through error() if
     * it is called.
     */
    override suspend fun loadSession(params: ProductRecommendationParams): RecommendedProductList? = null
    override suspend fun submitOrder(params: DontForgetProductsParams): Result2<ApiError, DontForgetProductsList> = error("not asked")
}

/**
 * Wraps the products in a RecommendedProductList of type ALTERNATIVE; the id and data-lake values
 * are fixed and never asserted on.
 */
private fun alternatives(vararg products: Product2) = RecommendedProductList("42", products.toList(),
    DataLakeModel("alternatives", null, "1"), RecommendedProductList.RecommendationType.ALTERNATIVE)

/** A product's alternatives as ChooseAlternativeProductActivity opens them (its intent's extras, ViewModelComponent's map). */
@RunWith(RobolectricTestRunner::class)
class ChooseAlternativeProductViewModelTest {

    private fun viewModel(repository: CartRepository): ChooseAlternativeProductViewModel {
        // The Robolectric application is cast to Hilt's GeneratedComponentManager to reach the
        // real AppComponent, so only the repository differs from the app's own wiring.
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>)
            .generatedComponent() as AppComponent
        val handle = SavedStateHandle(mapOf("shoppable" to Product2(webshopId = 42, title = "Halfvolle melk")))
        return ViewModelComponent(component, handle).createChooseAlternativeProductViewModel(repository)
    }

    @Test
    fun theProductsAlternativesAreShownAsCards() {
        val repository = FakeAlternatives(alternatives(Product2(webshopId = 7, title = "Volle melk"), Product2(webshopId = 8, title = "Magere melk")))
        val viewModel = viewModel(repository)
        awaitUntil { viewModel.uiStateFlow.value is ProductsState.Success }

        val state = viewModel.uiStateFlow.value as ProductsState.Success
        assertEquals(listOf(7L, 8L), state.products.map { it.originalProduct.webshopId })
        // The single request carries the opened product's id 42 and a size of 30.
        assertEquals(42L, repository.requests.single().webShopId)
        assertEquals(30, repository.requests.single().size)
    }

    @Test
    fun noAlternativesIsAnEmptyList() {
        // A null answer from the repository still ends in Success, with an empty product list
        // rather than Error.
        val viewModel = viewModel(FakeAlternatives(null))
        awaitUntil { viewModel.uiStateFlow.value is ProductsState.Success }

        assertTrue((viewModel.uiStateFlow.value as ProductsState.Success).products.isEmpty())
    }

    @Test
    fun aFailedLoadIsTheErrorAndRetryLoadsAgain() {
        val repository = FakeAlternatives(IllegalStateException("offline"), alternatives(Product2(webshopId = 9, title = "Karnemelk")))
        val viewModel = viewModel(repository)
        // The first queued answer throws, so the state settles on Error.
        awaitUntil { viewModel.uiStateFlow.value is ProductsState.Error }
        assertTrue(viewModel.uiStateFlow.value is ProductsState.Error)

        // retry makes a second refreshSession call, which takes the next queued answer, the list
        // holding webshop id 9.
        viewModel.retry()
        awaitUntil { viewModel.uiStateFlow.value is ProductsState.Success }

        assertEquals(listOf(9L), (viewModel.uiStateFlow.value as ProductsState.Success).products.map { it.originalProduct.webshopId })
        // Two requests in total: the failed one and the retry.
        assertEquals(2, repository.requests.size)
    }
}
