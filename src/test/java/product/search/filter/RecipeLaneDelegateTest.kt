/*
 * Runs the recipe lane delegate against search results held in a state flow and checks where it
 * puts the recipe lane it loads. A dynamic proxy implements the schedule repository: it answers
 * every searchRecipes call with one recipe, id 7, and logs the query. The results are the given
 * product cards as one page, with the query boerenkool. loadLane sets the delegate's parameters,
 * loads the lane, and returns the items the state's filter state then holds.
 */
package product.search.filter

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.filter.model.AnalyticsExtraMetaData
import app.model.RecipeAuthorModel
import app.model.RecipeModel
import app.model.RecipeSearchModel
import app.model.basket.ProductCardViewData
import app.paging.PagingData
import app.paging.PagingResult
import app.productsearch4.DefaultProductSearchScreenState
import app.productsearch4.ProductSearchScreenState
import app.recipe2.RecipesLaneViewData
import app.recipes.usecase.SearchRecipesUseCase
import app.recipes.usecase.VariationGroupGateB
import app.campaign2.IsVariationGroupAssignedUseCase
import app.repository.ScheduleRepository
import app.search2.SearchOrigin
import app.ui.component.ColumnCountState
import app.util.flow.SingleLiveEventFlow
import app.util.result.ApiError
import appfeatures.ScreenFeaturesConfig
import arrow.core.Either
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search results' recipe lane: it goes after the row of the fifth product, and not at all among products of an excluded category. */
@RunWith(RobolectricTestRunner::class)
class RecipeLaneDelegateTest {

    /**
     * A product card that carries just its product, with a fixed list name and no analytics data.
     */
    private class Card(override val originalProduct: Product2) : ProductCardViewData {
        override val listName = "search"
        override val analyticsExtraMetaData: AnalyticsExtraMetaData? = null
    }

    private val queries = mutableListOf<String>()

    /** Recipes found: one for any query. */
    private val recipes = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScheduleRepository::class.java)) { _, method, args ->
        check(method.name == "searchRecipes")
        // Any method other than searchRecipes fails the check above; the first argument, the
        // query, is logged.
        queries += args[0] as String
        Either.Right(RecipeSearchModel(1, 0, 25, false,
            listOf(RecipeModel(7, "Stamppot", 30, emptyList(), RecipeAuthorModel(null, null), null, emptyList(), emptyList())), emptyList()))
    } as ScheduleRepository

    private fun results(cards: List<Any>): MutableStateFlow<ProductSearchScreenState> {
        // Initial screen state from saved state: the search origin and the query boerenkool, which
        // is the query the repository later receives.
        val state = DefaultProductSearchScreenState.fromSavedState(
            SavedStateHandle(mapOf("searchOrigin" to SearchOrigin.Discover, "searchQuery" to "boerenkool")),
            ScreenFeaturesConfig(true, emptySet(), emptyList()),
        )
        // The given cards become the single page of an idle paging state.
        return MutableStateFlow(ProductSearchScreenState.CopyDefaults.copyWithDefaults(
            state, pagingState = PagingResult.DataState.Idle(PagingData(0, 1, listOf(cards)))))
    }

    private fun loadLane(state: MutableStateFlow<ProductSearchScreenState>) = runBlocking {
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // Two columns: the lane's position is counted in rows of two cards.
        val delegate = RecipeLaneDelegate(SearchRecipesUseCase(recipes), ColumnCountState(2), MainScope(),
            component.analyticsTrackerProvider.get(),
            VariationGroupGateB(IsVariationGroupAssignedUseCase(component.prilaNixRepositoryProvider.get())))
        delegate.setParams(LaneParams.Params(state, SingleLiveEventFlow(), "/zoeken/producten"))
        // loadRecipeLane is called inside runBlocking, and the items are read right after it.
        delegate.loadRecipeLane()
        state.value.filterState.dataOrNull!!.data
    }

    @Test
    fun theLaneFollowsTheFifthProductsRowAndNoneComesAmongAnExcludedCategory() {
        // Seven cards with webshop ids 1 to 7, none of them with a main category.
        val cards = (1L..7L).map { Card(Product2(webshopId = it, title = "Product $it")) }
        val items = loadLane(results(cards))
        assertEquals(listOf("boerenkool"), queries)
        // Two cards a row: the fifth card's row is filled by the sixth before the lane.
        assertEquals(cards.take(6), items.take(6))
        // Card five shares row three with card six, so the lane is item 6 (zero-based). It holds
        // the one recipe, id 7, and card seven follows it.
        assertEquals(listOf(7L), (items[6] as RecipesLaneViewData).items.map { it.id })
        assertEquals(cards[6], items[7])

        // With Drogisterij as main category, this card makes the results come back unchanged, with
        // no lane.
        val shampoo = Card(Product2(webshopId = 8, title = "Shampoo", mainCategory = "Drogisterij"))
        val withExcluded = loadLane(results(cards + shampoo))
        assertEquals(cards + shampoo, withExcluded)
        // The query log still holds only the first search, so no recipe search ran for the results
        // with the excluded card.
        assertTrue(queries.size == 1)
    }
}
