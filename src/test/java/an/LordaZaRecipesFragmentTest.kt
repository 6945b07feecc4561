/*
 * Drives the favourite-groups bottom sheet under Robolectric against Cookbook, a local
 * OrderRemoteSource that serves two fixed groups and records each save. openSheet pauses frame
 * callbacks and hooks fragment attachment so the sheet's view model is built over Cookbook. It
 * then shows the sheet for recipe 7 and drains the main looper until the list holds both groups.
 * row lays out the RecyclerView so its child rows exist, then picks one by its title.
 * tickSoupAndSave listens for the sheet's fragment result, ticks Soup, checks the save label,
 * presses save and waits for the result. Cookbook's saved and saveFails live on the test instance,
 * so each test starts with them empty and false.
 */
package an

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import app.cooking.favorites.LordaZaRecipesFragment
import app.cooking.favorites.LordaZaRecipesViewModel
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model.RecipeAuthorModel
import app.model.RecipeCategoryModel
import app.models.FavoritesResult
import app.models.RecipeAuthorArg
import app.models.RecipeSource
import app.recipes.usecase.GetFavoriteRecipeGroupsUseCase
import app.repository.OrderRemoteSource
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.util.result.ApiError
import com.eldevex.albertheijn.R
import kotlinx.coroutines.flow.flowOf
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import recipeusecase.CreateRecipeCategoryUseCase
import recipeusecase.RemoveRecipeFromAllCategoriesUseCase
import recipeusecase.UpdateRecipeWithCategoriesUseCase
import result.Result2

/** The recipe's favourite groups sheet, made as tabs.FragmentFactory.favoriteRecipes makes it: it lists the cookbook's groups, and a
 * group ticked and saved puts the recipe in it and tells the opener. */
@RunWith(RobolectricTestRunner::class)
class LordaZaRecipesFragmentTest {
    private class Cookbook : OrderRemoteSource {
        /**
         * Each successful saveOrderItem appends a copy of its items as one entry; one save of
         * group ids 1 and 2 reads back as [[1, 2]].
         */
        val saved = mutableListOf<List<Any?>>()
        /**
         * When set, saveOrderItem throws before recording anything, which is how the error-result
         * test leaves saved empty.
         */
        var saveFails = false
        override fun clearOrders() = Unit
        override fun getOrderState() = flowOf(listOf(
            RecipeCategoryModel(1, "Pasta", listOf(7, 9), emptyList(), false),
            RecipeCategoryModel(2, "Soup", listOf(9), emptyList(), false),
        ))
        override suspend fun fetchOrderTotal(query: String): Result2<ApiError, Int> = TODO()
        override suspend fun updateOrderAuthor(id: Int, author: RecipeAuthorModel) = TODO()
        override fun getOrderCache() = TODO()
        override suspend fun updateOrderLine(id: Int, value: String) = TODO()
        override suspend fun deleteOrder(id: Int) = TODO()
        override fun getOrderLines() = TODO()
        override suspend fun saveOrderItem(id: Int, author: RecipeAuthorModel, items: ArrayList<*>) {
            // The throw comes before the append, so a failed save never shows up in saved.
            if (saveFails) throw IllegalStateException("offline")
            saved += items.toList()
        }
    }

    private val cookbook = Cookbook()
    /**
     * The activity is created, started and resumed once per test instance; its
     * supportFragmentManager hosts the sheet and also carries the result back.
     */
    private val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()

    /**
     * Returns the sheet even if the groups never arrive, so a timeout shows up as a failed
     * assertion rather than as a hang.
     */
    private fun openSheet(): LordaZaRecipesFragment {
        // The progress view's loading animation asks for frames without end; frames run only when the test asks.
        ShadowChoreographer.setPaused(true)
        // The view model over a cookbook held here instead of the backend.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // The view model is built here, with the fragment as owner, before the fragment asks
            // for one; a later lookup of the same class from the same owner returns this instance.
            // The callback is registered non-recursively, so only fragments added directly to the
            // activity's manager reach it.
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Other fragments attached to the same manager are left alone.
                if (f !is LordaZaRecipesFragment) return
                ViewModelProvider(f, viewModelFactory {
                    initializer {
                        // All four recipe use cases share the one Cookbook, so a save through
                        // UpdateRecipeWithCategoriesUseCase lands in cookbook.saved. The
                        // MembershipRepository proxy throws NotImplementedError on every call.
                        // createSavedStateHandle reads the CreationExtras that the provider passes
                        // to the initializer.
                        LordaZaRecipesViewModel(
                            CreateRecipeCategoryUseCase(cookbook),
                            object : EventTracker {
                                override fun track(event: AnalyticsEvent) = Unit
                                override fun trackReferrer(referrer: android.net.Uri) = Unit
                            },
                            GetFavoriteRecipeGroupsUseCase(cookbook),
                            GetMemberUseCase(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, _, _ -> TODO() } as MembershipRepository),
                            RemoveRecipeFromAllCategoriesUseCase(cookbook),
                            UpdateRecipeWithCategoriesUseCase(cookbook),
                            createSavedStateHandle(),
                        )
                    }
                })[LordaZaRecipesViewModel::class.java]
            }
        }, false)
        // As tabs.FragmentFactory.favoriteRecipes makes it.
        val sheet = LordaZaRecipesFragment()
        // item_id 7 matches the recipe held by Pasta, which decides the ticks the first test
        // expects.
        sheet.arguments = bundleOf("item_id" to 7L, "recipe_author" to RecipeAuthorArg(), "favorite_source" to RecipeSource.RECIPE_LISTS)
        // show only commits a transaction; nothing is created until the main looper runs.
        sheet.show(activity.supportFragmentManager, "favorites")
        // Kept as a lambda because the view does not exist until the sheet has been created.
        val list = { sheet.requireView().findViewById<RecyclerView>(R.id.lorda_za) }
        // Each round drains the main looper and then sleeps 10 ms. That allows roughly 10 seconds
        // for the two groups to reach the adapter.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // sheet.view is checked first because requireView throws until the view exists. A
            // count of 2 is the two Cookbook groups.
            if (sheet.view != null && list().adapter?.itemCount == 2) return sheet
            Thread.sleep(10)
        }
        return sheet
    }

    /**
     * A RecyclerView makes no child views until it is measured and laid out. The list is given an
     * exact 1080 px width and at most 2000 px of height, then laid out at its measured height.
     * first throws NoSuchElementException if no row shows the given title.
     */
    private fun row(sheet: LordaZaRecipesFragment, name: String): View {
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.lorda_za)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map(list::getChildAt)
            .first { it.findViewById<TextView>(R.id.favorite_group_item_title).text.toString() == name }
    }

    @Test
    fun listsTheCookbookGroupsWithTheRecipesGroupTicked() {
        val sheet = openSheet()

        assertEquals("Favorite groups title", sheet.requireView().findViewById<TextView>(R.id.title).text.toString())
        assertTrue(row(sheet, "Pasta").findViewById<View>(R.id.checkmark).isSelected)
        assertEquals(false, row(sheet, "Soup").findViewById<View>(R.id.checkmark).isSelected)
    }

    @Test
    fun theListedGroupsTakeThePlaceOfTheProgressIndicator() {
        // The indicator is expected to be GONE once the list holds both groups.
        val sheet = openSheet()

        // left loading, the indicator stood over the groups
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.progress_indicator).visibility)
    }

    /**
     * The listener is registered before the sheet opens, so the result cannot be missed. The
     * activity is its lifecycle owner, and the value is read under the same key as the request
     * key. Returns whatever arrived, possibly nothing, after about 10 seconds of polling.
     */
    private fun tickSoupAndSave(): List<Any?> {
        val results = mutableListOf<Any?>()
        activity.supportFragmentManager.setFragmentResultListener("favorites_bottom_sheet", activity) { _, bundle ->
            results += bundle.get("favorites_bottom_sheet")
        }
        val sheet = openSheet()

        // Ticking Soup adds it to the already ticked Pasta, so two groups are selected.
        row(sheet, "Soup").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val save = sheet.requireView().findViewById<Button>(R.id.save_button)
        // The 2 in the label is that count: Pasta from the start plus Soup.
        assertEquals("Favorite groups button save multiple 2", save.text.toString())
        save.performClick()
        // The save runs through the view model and Cookbook, so the result is awaited in the same
        // drain-and-sleep loop as the list.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (results.isNotEmpty()) return results
            Thread.sleep(10)
        }
        return results
    }

    @Test
    fun aTickedGroupIsSavedAndTheOpenerToldOfIt() {
        val results = tickSoupAndSave()

        // One save call with both group ids: Pasta is kept and Soup is added.
        assertEquals(listOf(listOf<Any?>(1, 2)), cookbook.saved)
        // single also proves the opener got exactly one result.
        assertTrue(results.single() is FavoritesResult.SuccessResult)
    }

    @Test
    fun aFailedSaveClosesTheSheetWithAnErrorResult() {
        // Cookbook reads the flag at save time; setting it before the sheet opens also keeps the
        // loading path the same as in the passing test.
        cookbook.saveFails = true
        val results = tickSoupAndSave()

        assertTrue(cookbook.saved.isEmpty())
        assertTrue(results.single() is FavoritesResult.ErrorResult)
    }
}
