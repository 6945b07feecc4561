/*
 * The view model gets every use case over one in-memory Lists repository. Lists returns two
 * favourite lists and records the calls that change them. The product id 42 and the selection flag
 * go in through saved state. The lists load off the main thread, so each test first waits with
 * awaitGroups. The saving tests toggle one group, save, and wait until effects holds a value
 * before reading the recorded calls.
 */
package app.checkout.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.favorites4.FavoriteListDetailModel
import app.favorites4.FavoriteListModel
import app.favorites4.FavoriteProductListDetailsModel
import app.lifecycle.observer.ContentResource
import app.models.FavoritesResult
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.util.result.ApiError
import domain.FavoritesProductRepository
import lordaza.LordaZaEffect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result2
import usecases.AddToFavoriteListUseCase
import usecases.CreateFavoritesListUseCase
import usecases.GetProductFavoritesListsUseCase
import usecases.RemoveFromFavoriteListUseCase

/** The favourite product groups sheet's view model, built as app.di2.ViewModelComponent builds it (over lists held
 * here instead of the backend), with the arguments tabs.FragmentFactory.createFavoriteGroupProductBottomSheet puts. */
@RunWith(RobolectricTestRunner::class)
class LordaZaProductViewModelTest {
    private class Lists : FavoritesProductRepository {
        val added = mutableListOf<Pair<String, Long>>()
        val removed = mutableListOf<Pair<List<String>, String>>()
        /**
         * Breakfast is built with true as its fourth argument, and the first test expects it to
         * show as ticked. It carries the list item id "item-7". Dinner is not ticked and has no
         * item id.
         */
        override suspend fun getFavoriteLists(productId: Long) = listOf(
            FavoriteProductListDetailsModel("l1", "Breakfast", 3, true, emptyList(), "item-7"),
            FavoriteProductListDetailsModel("l2", "Dinner", 5, false, emptyList(), null),
        )
        /**
         * Each added product is logged with its list id and reports success.
         */
        override suspend fun addItem(listId: String, productId: Long): Result2<ApiError, Unit> {
            added += listId to productId
            return Result2.Success(Unit)
        }
        /**
         * Calls to addItems are logged in removed as the item ids and list id; the unticking test
         * expects them here.
         */
        override suspend fun addItems(productIds: List<String>, listId: String): Result2<ApiError, Unit> {
            removed += productIds to listId
            return Result2.Success(Unit)
        }
        override suspend fun createList(name: String): Result2<ApiError, FavoriteListModel> = TODO()
        override suspend fun deleteList(id: String): Result2<ApiError, Unit> = TODO()
        override suspend fun getList(cardId: String): FavoriteListDetailModel = TODO()
        override suspend fun renameList(id: String, name: String): Result2<ApiError, Unit> = TODO()
    }

    /**
     * JUnit makes a new test instance per test, so each test gets fresh logs.
     */
    private val lists = Lists()
    private val viewModel = LordaZaProductViewModel(
        AddToFavoriteListUseCase(lists), CreateFavoritesListUseCase(lists),
        object : EventTracker {
            // The tracker drops every event, so tracking cannot affect what the tests check.
            override fun track(event: AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: android.net.Uri) = Unit
        },
        GetProductFavoritesListsUseCase(lists), RemoveFromFavoriteListUseCase(lists),
        SavedStateHandle(mapOf(FavoriteProductGroupsArgs.PRODUCT_ID to 42L, FavoriteProductGroupsArgs.HAS_SELECTION to true)),
    )

    /**
     * Idles the main looper up to 1000 times, sleeping 10 ms between tries, until groups holds a
     * ContentResource. On time-out it returns quietly, and the next assertion fails.
     */
    private fun awaitGroups() {
        // The lists load on a background dispatcher and are posted to the main looper.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.groups.value is ContentResource) return
            Thread.sleep(10)
        }
    }

    @Test
    fun listsTheMembersListsWithTheProductsListsTicked() {
        awaitGroups()

        // orEmpty turns a missing list into an empty one, so a load failure shows as an assertion
        // mismatch.
        val groups = viewModel.getSelectableGroupsValue().orEmpty()
        assertEquals(listOf("Breakfast", "Dinner"), groups.map { it.name })
        assertEquals(listOf(true, false), groups.map { it.isSelected })
    }

    private fun toggleAndSave(name: String) {
        awaitGroups()
        // The !! requires the groups to be loaded; clicking a group flips its tick before the
        // save.
        viewModel.onItemClicked(viewModel.getSelectableGroupsValue()!!.first { it.name == name })
        viewModel.onSaveClicked()
        // An effect appearing is the sign that the save has finished; waiting is bounded like in
        // awaitGroups.
        for (attempt in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.effects.value != null) break
            Thread.sleep(10)
        }
    }

    @Test
    fun anUntickedListLosesTheProductsListItemWhenSaved() {
        toggleAndSave("Breakfast")

        // Unticking Breakfast sends its item id "item-7" with list "l1", and adds nothing.
        assertEquals(listOf(listOf("item-7") to "l1"), lists.removed)
        assertTrue(lists.added.isEmpty())
    }

    @Test
    fun aTickedListGetsTheProductWhenSaved() {
        toggleAndSave("Dinner")

        // Ticking Dinner adds product 42 from the saved state to "l2", and removes nothing.
        assertEquals(listOf("l2" to 42L), lists.added)
        assertTrue(lists.removed.isEmpty())
        // A successful save ends in a FavoriteOverview effect carrying a success result.
        val effect = viewModel.effects.value as LordaZaEffect.FavoriteOverview
        assertTrue(effect.result is FavoritesResult.SuccessResult)
    }
}
