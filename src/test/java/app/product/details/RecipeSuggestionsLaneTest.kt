/*
 * Builds ProductDetailRecipeSuggestionsLaneViewModelDelegateImpl from real use cases over the
 * generated component's member and campaign repositories, with the recipe source and the category
 * source given as Proxy objects. load wires a new delegate to the shared page state, initializes
 * it, runs loadRecipeSuggestionsLane to completion and returns the page's items; the delegate's
 * scope uses Dispatchers.Unconfined. Every load in a test reuses the same page state, which the
 * reload test relies on to show that the old lane is replaced.
 */
package app.product.details

import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsVariationGroupAssignedUseCase
import app.di2.AppComponent
import app.label.text.RawString
import app.member.holder.GetMemberUseCase
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.ObserveMemberUseCase
import app.model.RecipeAuthorModel
import app.model.RecipeModel
import app.model.basket.PropertyIconListViewData
import app.productimage.pager.PagerIndicatorViewData
import app.productimage.pager.PagerMode
import app.productimage.pager.ProductImagePagerViewData
import app.recipes.usecase.GetRecipeSuggestionsForProductUseCase
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.recipes.usecase.VariationGroupGateB
import app.repository.OrderRemoteSource
import app.repository.ScheduleRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import productdetail.viewdata.PriceHeaderViewData
import productdetail.viewdata.ProductDetailResult
import productdetail.viewdata.ProductExtraInfoViewData
import productdetail.viewdata.TitleViewData
import productdetail.viewdata.ViewDataItem

/** The product page's recipe lane: the product's suggested recipes go in as one lane at the top; no suggestions, no lane. */
@RunWith(RobolectricTestRunner::class)
class RecipeSuggestionsLaneTest {
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
    private val extraInfo = ProductExtraInfoViewData(7L, false, null)
    private val page = MutableStateFlow<ViewDataItem>(ProductDetailResult.Success(7L, DefaultProductDetailHeaderViewData(
        TitleViewData(RawString("Pasta")),
        ProductImagePagerViewData(emptyList(), PagerIndicatorViewData(emptyList()), PagerMode.PAGER, false),
        PropertyIconListViewData(emptyList()), RawString("500 g"), PriceHeaderViewData(false, null, null), null,
    ), listOf(extraInfo)))
    /**
     * Collects the first two arguments of every recipe-source call, across all loads in a test.
     */
    private val asked = mutableListOf<List<Any?>>()

    private fun load(recipes: List<RecipeModel>): List<Any> {
        // Whatever method is called, this proxy returns the given recipes and records that call's
        // first two arguments.
        val schedule = Proxy.newProxyInstance(ScheduleRepository::class.java.classLoader, arrayOf(ScheduleRepository::class.java)) { _, _, args ->
            recipes.also { asked += args.take(2) }
        } as ScheduleRepository
        // getOrderState yields a flow holding one empty list; every other method returns Unit.
        val cookbook = Proxy.newProxyInstance(OrderRemoteSource::class.java.classLoader, arrayOf(OrderRemoteSource::class.java)) { _, method, _ ->
            if (method.name == "getOrderState") flowOf(emptyList<Any>()) else Unit
        } as OrderRemoteSource
        val members = component.memberRepositoryProvider.get()
        ProductDetailRecipeSuggestionsLaneViewModelDelegateImpl(GetRecipeSuggestionsForProductUseCase(schedule),
            VariationGroupGateB(IsVariationGroupAssignedUseCase(component.prilaNixRepositoryProvider.get())),
            IsLoggedOutUseCase(GetMemberUseCase(members)), ObserveMemberUseCase(members),
            ObserveRecipeCategoriesUseCase(cookbook, ObserveMemberUseCase(members)), CoroutineScope(Dispatchers.Unconfined)).run {
            initialize(ProductDetailRecipeSuggestionsLaneViewModelDelegate.Params(page, MutableSharedFlow()))
            // runBlocking waits for the suspend load to finish before the items are read.
            runBlocking { loadRecipeSuggestionsLane() }
        }
        return (page.value as ProductDetailResult.Success).items
    }

    @Test
    fun theProductsSuggestedRecipesGoInAsOneLaneAtTheTop() {
        // The recipe id 11 is the value checked in the lane below.
        val recipe = RecipeModel(11L, "Pasta pesto", 20, emptyList(), RecipeAuthorModel(null, null), nutritionTags = emptyList(), tags = emptyList())
        // Destructuring needs at least two items: the new lane first, then the original extra
        // info.
        val (lane, last) = load(listOf(recipe))

        // The recipe source was called once, with the page's product id 7L and an Int 7.
        assertEquals(listOf<Any>(7L, 7), asked.single())
        assertEquals(listOf(11L), (lane as ProductDetailFavoriteRecipesLaneContent).recipesLaneViewData.items.map { it.id })
        assertEquals(extraInfo, last)
    }

    @Test
    fun noSuggestionsLeaveThePageAsItWas() {
        // With an empty recipe list, the items equal the starting list: extra info alone.
        assertEquals(listOf(extraInfo), load(emptyList()))
    }

    @Test
    fun aReloadedLaneReplacesTheOldOne() {
        load(listOf(RecipeModel(11L, "Pasta pesto", 20, emptyList(), RecipeAuthorModel(null, null), nutritionTags = emptyList(), tags = emptyList())))
        // The second load runs against the page state that the first load already changed.
        val items = load(listOf(RecipeModel(12L, "Pasta carbonara", 25, emptyList(), RecipeAuthorModel(null, null), nutritionTags = emptyList(), tags = emptyList())))

        // Exactly one recipe lane remains, and it holds only the new recipe 12.
        assertEquals(listOf(listOf(12L)), items.filterIsInstance<ProductDetailFavoriteRecipesLaneContent>().map { lane -> lane.recipesLaneViewData.items.map { it.id } })
        // The original item stays last after the lane is replaced.
        assertEquals(extraInfo, items.last())
    }
}
