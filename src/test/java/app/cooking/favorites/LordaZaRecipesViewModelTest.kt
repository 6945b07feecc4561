/*
 * Runs LordaZaRecipesViewModel against an in-memory OrderRemoteSource with two categories: Pasta
 * holds recipes 7 and 9, and Soup holds 9. The saved state names recipe 7, so Pasta should come
 * back selected. names() polls the view model's selectable groups, idling the main looper between
 * tries, until the expected count appears. The second test saves a new group and checks that it is
 * created once in the source and listed first, with the id the source returned.
 */
package app.cooking.favorites

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.lifecycle.observer.ContentResource
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model.RecipeAuthorModel
import app.models.RecipeAuthorArg
import app.model.RecipeCategoryModel
import app.models.RecipeSource
import app.recipes.usecase.GetFavoriteRecipeGroupsUseCase
import app.repository.OrderRemoteSource
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.util.result.ApiError
import groupmodel.FavoriteGroupItem
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recipeusecase.CreateRecipeCategoryUseCase
import recipeusecase.RemoveRecipeFromAllCategoriesUseCase
import recipeusecase.UpdateRecipeWithCategoriesUseCase
import result.Result2

/** The recipe's favourite groups sheet: the cookbook's groups (synced first), those holding the recipe selected; a new group goes first. */
@RunWith(RobolectricTestRunner::class)
class LordaZaRecipesViewModelTest {
    /**
     * Only clearOrders, getOrderState and fetchOrderTotal have behaviour; the other members throw
     * NotImplementedError.
     */
    private class Cookbook : OrderRemoteSource {
        var syncs = 0
        val created = mutableListOf<String>()
        /**
         * Counts as the cookbook sync, and the load test expects exactly one.
         */
        override fun clearOrders() { syncs++ }
        override fun getOrderState() = flowOf(listOf(
            RecipeCategoryModel(1, "Pasta", listOf(7, 9), emptyList(), false),
            RecipeCategoryModel(2, "Soup", listOf(9), emptyList(), false),
        ))
        /**
         * Records the new group's name and reports 3 as its created id.
         */
        override suspend fun fetchOrderTotal(query: String): Result2<ApiError, Int> { created += query; return Result2.Success(3) }
        override suspend fun updateOrderAuthor(id: Int, author: RecipeAuthorModel) = TODO()
        override fun getOrderCache() = TODO()
        override suspend fun updateOrderLine(id: Int, value: String) = TODO()
        override suspend fun deleteOrder(id: Int) = TODO()
        override fun getOrderLines() = TODO()
        override suspend fun saveOrderItem(id: Int, author: RecipeAuthorModel, items: ArrayList<*>) = TODO()
    }

    private val cookbook = Cookbook()
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh Cookbook and view
     * model.
     */
    private val viewModel = LordaZaRecipesViewModel(
        CreateRecipeCategoryUseCase(cookbook),
        object : EventTracker {
            override fun track(event: AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: android.net.Uri) = Unit
        },
        GetFavoriteRecipeGroupsUseCase(cookbook),
        GetMemberUseCase(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, _, _ -> TODO() } as MembershipRepository),
        RemoveRecipeFromAllCategoriesUseCase(cookbook),
        UpdateRecipeWithCategoriesUseCase(cookbook),
        SavedStateHandle(mapOf("item_id" to 7L, "recipe_author" to RecipeAuthorArg(), "favorite_source" to RecipeSource.RECIPE_LISTS)),
    )

    /**
     * Tries up to 1000 times, 10 ms apart. On timeout it returns the current names with every flag
     * false, so the assertion that follows fails while showing a readable list.
     */
    private fun names(expected: Int): List<Pair<String, Boolean>> {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            val groups = viewModel.getSelectableGroupsValue()
            if (groups != null && groups.size == expected) return groups.map { it.name to it.isSelected }
            Thread.sleep(10)
        }
        return viewModel.getSelectableGroupsValue().orEmpty().map(FavoriteGroupItem::name).map { it to false }
    }

    @Test
    fun loadsTheCookbookGroupsWithThoseHoldingTheRecipeSelected() {
        assertEquals(listOf("Pasta" to true, "Soup" to false), names(2))
        assertEquals(1, cookbook.syncs)
        // The groups resource holds three entries, one more than the two selectable groups.
        assertEquals(3, (viewModel.groups.value as ContentResource).content.size)
    }

    @Test
    fun aNewGroupIsCreatedInTheCookbookAndListedFirst() {
        names(2)
        viewModel.onDialogSaveClicked("Cakes")
        assertEquals(listOf("Cakes" to false, "Pasta" to true, "Soup" to false), names(3))
        assertEquals(listOf("Cakes"), cookbook.created)
        // The new group's id is the 3 that fetchOrderTotal returned, as a string.
        assertEquals("3", viewModel.getSelectableGroupsValue()!!.first().id)
    }
}
