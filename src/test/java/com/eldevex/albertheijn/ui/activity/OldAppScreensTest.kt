/*
 * Starts the app's screens under an application whose ConnectionManager answers every task with a
 * 503 response, so no screen reaches the network. launch builds an intent from typed extras and
 * runs the activity through setup. It then drains the main looper and records the controller, so
 * that closeScreens can tear every screen down after each test. Data a screen needs (own recipes,
 * shopping list notes, favourite stores) is put into the injected managers first, because the
 * screen reads it from those same singletons. Most tests only assert that one view of the screen's
 * layout exists. Others click an item and check the next started activity, the result code or the
 * managers' state.
 */
package com.eldevex.albertheijn.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.ListView
import android.widget.TabHost
import com.eldevex.albertheijn.AppieApplication
import com.eldevex.albertheijn.AppieModule
import com.eldevex.albertheijn.R
import com.eldevex.albertheijn.data.domain.bsl.StoreSector
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipe
import com.eldevex.albertheijn.data.manager.OwnRecipeManager
import com.eldevex.albertheijn.data.manager.ShoppingListManager
import com.eldevex.albertheijn.network.ConnectionManager
import com.eldevex.albertheijn.util.recipe.RecipeHelper
import com.eldevex.albertheijn.xml.result.RecipeSearchResult
import com.eldevex.albertheijn.network.ConnectionTask
import com.eldevex.albertheijn.network.protocol.Response
import com.eldevex.albertheijn.ui.activity.bonus.BonusActivity
import com.eldevex.albertheijn.ui.activity.bonus.BonusListActivity
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotions
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer
import com.eldevex.albertheijn.ui.activity.help.HelpActivity
import com.eldevex.albertheijn.ui.activity.mylist.MyListActivity
import com.eldevex.albertheijn.ui.activity.mylist.MyListEditActivity
import com.eldevex.albertheijn.ui.activity.mylist.MyListSuggestionsActivity
import com.eldevex.albertheijn.ui.activity.products.MyPurchasesActivity
import com.eldevex.albertheijn.ui.activity.products.NewProductsActivity
import com.eldevex.albertheijn.ui.activity.products.ProductsActivity
import com.eldevex.albertheijn.ui.activity.products.ProductsBrowserActivity
import com.eldevex.albertheijn.ui.activity.recipes.OblavikActivity
import com.eldevex.albertheijn.ui.activity.recipes.PopularRecipesActivity
import com.eldevex.albertheijn.ui.activity.recipes.RecipeSearchListActivity
import com.eldevex.albertheijn.ui.activity.recipes.RecipeSpinnerActivity
import com.eldevex.albertheijn.ui.activity.recipes.RecipesActivity
import com.eldevex.albertheijn.ui.activity.recipes.ownrecipes.OwnRecipeActivity
import com.eldevex.albertheijn.ui.activity.recipes.ownrecipes.OwnRecipeEditActivity
import com.eldevex.albertheijn.ui.activity.recipes.ownrecipes.OwnRecipeIngredientsActivity
import com.eldevex.albertheijn.ui.activity.recipes.ownrecipes.OwnRecipeIngredientsEditActivity
import com.eldevex.albertheijn.ui.activity.recipes.ownrecipes.OwnRecipePreparationActivity
import com.eldevex.albertheijn.ui.activity.recipes.ownrecipes.OwnRecipePreparationEditActivity
import com.eldevex.albertheijn.ui.activity.recipes.ownrecipes.OwnRecipeTitleEditActivity
import com.eldevex.albertheijn.ui.activity.scanner.ScannerActivity
import com.eldevex.albertheijn.ui.activity.settings.LoyaltyCardBonusEntryActivity
import com.eldevex.albertheijn.ui.activity.settings.SettingsActivity
import com.eldevex.albertheijn.ui.activity.settings.SettingsPersonalActivity
import com.eldevex.albertheijn.ui.activity.settings.SettingsSocialActivity
import com.eldevex.albertheijn.ui.activity.settings.walkingroute.WalkingRouteActivity
import com.eldevex.albertheijn.ui.activity.settings.walkingroute.WalkingRouteSectorDetailsActivity
import com.eldevex.albertheijn.ui.activity.settings.walkingroute.WalkingRouteStoreActivity
import com.eldevex.albertheijn.ui.activity.stores.StoreDetailsActivity
import com.eldevex.albertheijn.data.domain.store.Store
import com.eldevex.albertheijn.data.manager.StoreManager
import com.eldevex.albertheijn.ui.activity.products.ProductDetailActivity
import com.eldevex.albertheijn.ui.activity.products.ProductsFinderActivity
import com.eldevex.albertheijn.ui.activity.recipes.MyRecipesActivity
import com.eldevex.albertheijn.ui.activity.recipes.RecipeDetailActivity
import com.eldevex.albertheijn.ui.activity.settings.AboutAppieActivity
import com.eldevex.albertheijn.ui.activity.settings.CounterActivity
import com.eldevex.albertheijn.ui.activity.settings.DefaultSettingsActivity
import com.eldevex.albertheijn.ui.activity.settings.HyvesOAuthSignonActivity
import com.eldevex.albertheijn.ui.activity.settings.TwitterOAuthSignonActivity
import com.eldevex.albertheijn.ui.activity.stores.StoreFinderActivity
import com.google.inject.Module
import com.google.inject.util.Modules
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The 2011 app's screens start under its application; its XML API answers nothing (every call fails), so they show their empty states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OldAppScreensTest.OfflineApplication::class)
class OldAppScreensTest {

    /**
     * addApplicationModules is where the application collects its Guice modules; this override
     * adds one module built from AppieModule.
     */
    class OfflineApplication : AppieApplication() {
        override fun addApplicationModules(modules: MutableList<Module>) {
            // performTask returns a Response carrying the task's own action, no headers and status
            // 503. Any other ConnectionManager method returns null.
            val offline = Proxy.newProxyInstance(ConnectionManager::class.java.classLoader, arrayOf(ConnectionManager::class.java)) { _, m, args ->
                if (m.name == "performTask") Response((args[0] as ConnectionTask).action, null, 503, "") else null
            } as ConnectionManager
            // Modules.override keeps every binding of AppieModule and replaces only
            // ConnectionManager with the offline proxy.
            modules += Modules.override(AppieModule()).with(Module { it.bind(ConnectionManager::class.java).toInstance(offline) })
        }
    }

    /**
     * Holds the controllers of all screens a test starts, in start order.
     */
    private val launched = mutableListOf<ActivityController<out Activity>>()

    /**
     * Each screen is paused, stopped and destroyed in that lifecycle order, so no activity
     * outlives its test.
     */
    @After fun closeScreens() = launched.forEach { it.pause().stop().destroy() }

    private val app get() = RuntimeEnvironment.getApplication() as OfflineApplication

    private fun <T : Activity> launch(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(app, type)
        // Each extra goes through the putExtra overload of its runtime type, so a screen reading
        // getIntExtra sees an Int and not a Serializable. Any other value must be Serializable, or
        // the cast throws ClassCastException.
        extras.forEach { (k, v) -> when (v) { is String -> intent.putExtra(k, v); is Int -> intent.putExtra(k, v); is Boolean -> intent.putExtra(k, v); else -> intent.putExtra(k, v as java.io.Serializable) } }
        // setup drives the activity through create, start, postCreate, resume and visible.
        val controller = Robolectric.buildActivity(type, intent).setup()
        launched += controller
        // Idling the main looper runs work the screen posted while starting, so the asserts see
        // its settled views.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return controller.get()
    }

    /**
     * Saves a recipe titled Stamppot and returns the id of the last recipe in the manager's list,
     * taken as the one just added. Screens receive it as OWN_RECIPE_ID.
     */
    private fun savedOwnRecipe(): Int {
        val manager = app.injector.getInstance(OwnRecipeManager::class.java)
        manager.addOwnRecipe(OwnRecipe().apply { title = "Stamppot" })
        return manager.ownRecipes.last().id
    }

    /**
     * Takes the next activity the app started and gives its class name, or null when none was
     * started.
     */
    private fun next() = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * Fails the test when the layout has no view with that id.
     */
    private fun Activity.view(id: Int) = assertNotNull(findViewById<View>(id))

    /**
     * Returns the view the activity set as its content, the first child of android.R.id.content.
     * For list or tab screens this is the ListView or TabHost itself.
     */
    private fun Activity.content() = (findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0)

    @Test fun homeShowsItsTilesAndOpensBonus() {
        val grid = launch(MainActivity::class.java).findViewById<GridView>(R.id.gridview)
        // The home grid must hold 9 tiles.
        assertEquals(9, grid.adapter.count)
        // Clicking position 1, the second tile, must start BonusActivity.
        grid.performItemClick(null, 1, 0)
        assertEquals(BonusActivity::class.java.name, next())
    }

    @Test fun bonus() { launch(BonusActivity::class.java).view(R.id.bonus_menu_1) }
    @Test fun bonusListShowsAPromotion() {
        val bonusList = launch(BonusListActivity::class.java)
        // A container with a single promotion described as Kaas is passed straight to the screen's
        // parse callback. Idling afterwards lets the list lay out its rows.
        bonusList.bonusParsedProductProgress(BonusPromotionsContainer().apply { addPromotions(BonusPromotions().apply { addPromotion(BonusPromotion().apply { description = "Kaas" }) }) })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The promotion's title is read from child 1 of the list, not child 0.
        assertEquals("Kaas", bonusList.findViewById<ListView>(R.id.bonus_list).getChildAt(1).findViewById<android.widget.TextView>(R.id.title).text.toString())
    }
    @Test fun help() { launch(HelpActivity::class.java).view(R.id.faq) }
    @Test fun myList() { launch(MyListActivity::class.java).view(R.id.itemAddEditText) }
    @Test fun myListTakesANoteScreenLeftWithBack() {
        // The note screen comes back cancelled with no data, and the shopping list must still hold
        // 0 items.
        shadowOf(launch(MyListActivity::class.java)).callOnActivityResult(MyListActivity.RC_NOTE, Activity.RESULT_CANCELED, null)
        assertEquals(0, app.injector.getInstance(ShoppingListManager::class.java).shoppingListTotalCount)
    }

    @Test fun myListEdit() { launch(MyListEditActivity::class.java, MyListEditActivity.MYLIST_SORTED to false).view(R.id.action_remove_list) }

    @Test fun myListSuggestions() {
        // The suggestions screen opens for shopping list index 0, so a note is added first to fill
        // that index.
        app.injector.getInstance(ShoppingListManager::class.java).addShoppingListNote("melk")
        launch(MyListSuggestionsActivity::class.java, MyListSuggestionsActivity.SHOPPINGINDEX_KEY to 0).view(R.id.suggestions_list)
    }

    @Test fun productsOpensTheBrowser() {
        val list = launch(ProductsActivity::class.java).content() as ListView
        // Tapping the first row must start the products browser.
        list.performItemClick(null, 0, 0)
        assertEquals(ProductsBrowserActivity::class.java.name, next())
    }

    @Test fun productsBrowser() { launch(ProductsBrowserActivity::class.java, ProductsBrowserActivity.TITLE to "Assortiment", ProductsBrowserActivity.LEVEL to 1).view(R.id.search_box) }
    @Test fun newProducts() { launch(NewProductsActivity::class.java).view(android.R.id.list) }
    @Test fun myPurchases() { launch(MyPurchasesActivity::class.java).view(R.id.my_purchases_list) }
    @Test fun recipes() { launch(RecipesActivity::class.java).view(R.id.recipes_menu_1) }
    @Test fun oblavik() { launch(OblavikActivity::class.java).view(R.id.recipe_oblavik) }
    @Test fun popularRecipes() { launch(PopularRecipesActivity::class.java).view(R.id.recipe_popular) }
    @Test fun recipeSearchList() { launch(RecipeSearchListActivity::class.java, "searchQuery" to RecipeHelper.RecipeSearchRequest("stamppot", listOf("pasta"), 0, 10), "searchResult" to RecipeSearchResult()).view(R.id.recipe_list) }
    @Test fun recipeSearchListIgnoresALongPressOnTheLoadMoreRow() {
        // With totalCount 1 and no recipes in the result, the long press on position 0 must report
        // itself handled by returning true.
        val result = RecipeSearchResult().apply { totalCount = 1 }
        val list = launch(RecipeSearchListActivity::class.java, "searchQuery" to RecipeHelper.RecipeSearchRequest("stamppot", listOf("pasta"), 0, 10), "searchResult" to result).findViewById<ListView>(R.id.recipe_list)
        assertTrue(list.onItemLongClickListener!!.onItemLongClick(list, null, 0, 0))
    }

    @Test fun recipeSearchListTakesAnEmptyResultAfterATabSwitch() {
        val search = launch(RecipeSearchListActivity::class.java, "searchQuery" to RecipeHelper.RecipeSearchRequest("stamppot", listOf("pasta"), 0, 10), "searchResult" to RecipeSearchResult())
        val tabs = search.content() as TabHost
        tabs.currentTab = 1 // Robolectric's addTab reports no change, so onTabChanged skips this first one
        // This second switch, to tab 2, is the one onTabChanged reacts to.
        tabs.currentTab = 2
        // An empty result delivered after the switch must leave the list adapter with 0 rows.
        search.receivedRecipeSearchResults(null, RecipeSearchResult())
        assertEquals(0, search.findViewById<ListView>(R.id.recipe_list).adapter.count)
    }

    @Test fun recipeSpinner() { launch(RecipeSpinnerActivity::class.java).view(R.id.MainGallery) }
    @Test fun ownRecipe() { launch(OwnRecipeActivity::class.java, OwnRecipeActivity.OWN_RECIPE_ID to savedOwnRecipe()).view(R.id.ingredientsrow) }
    @Test fun ownRecipeEdit() { launch(OwnRecipeEditActivity::class.java, OwnRecipeActivity.OWN_RECIPE_ID to savedOwnRecipe()).view(R.id.titlerow) }
    @Test fun ownRecipeIngredients() { launch(OwnRecipeIngredientsActivity::class.java, OwnRecipeActivity.OWN_RECIPE_ID to savedOwnRecipe()).view(android.R.id.list) }
    @Test fun ownRecipeIngredientsEdit() { launch(OwnRecipeIngredientsEditActivity::class.java, OwnRecipeActivity.OWN_RECIPE_ID to savedOwnRecipe()).view(R.id.itemAddEditText) }
    @Test fun ownRecipePreparation() { launch(OwnRecipePreparationActivity::class.java, OwnRecipeActivity.OWN_RECIPE_ID to savedOwnRecipe()).view(R.id.prep_description) }
    @Test fun ownRecipePreparationEdit() { launch(OwnRecipePreparationEditActivity::class.java, OwnRecipePreparationEditActivity.OWN_RECIPE_PREPARATION to "Koken").view(R.id.preparation_edit) }
    @Test fun ownRecipeTitleEdit() { launch(OwnRecipeTitleEditActivity::class.java, OwnRecipeTitleEditActivity.OWN_RECIPE_TITLE to "Stamppot").view(R.id.title_edit) }
    @Test fun scanner() { launch(ScannerActivity::class.java).view(R.id.viewfinder_view) }
    @Test fun loyaltyCardEntry() { launch(LoyaltyCardBonusEntryActivity::class.java, "Title" to "Bonuskaart").view(R.id.loyalty_input_text) }
    @Test fun settings() { launch(SettingsActivity::class.java).view(R.id.personal) }
    @Test fun settingsPersonal() { launch(SettingsPersonalActivity::class.java, SettingsPersonalActivity.SETTINGS_PERSONAL_TITLE to "Persoonlijk").view(R.id.seldenex) }
    @Test fun settingsSocial() { launch(SettingsSocialActivity::class.java, SettingsSocialActivity.SETTINGS_SOCIAL_TITLE to "Sociaal").view(R.id.twit) }
    @Test fun walkingRoute() { launch(WalkingRouteActivity::class.java, WalkingRouteActivity.WALKINGROUTE_TITLE to "Looproute").view(R.id.list_fav_stores) }
    @Test fun walkingRouteRemovesAStoreWhenMyListIsSortedByNone() {
        val stores = app.injector.getInstance(StoreManager::class.java)
        // A favourite store with id 1 and a note on the list give the delete path something to act
        // on.
        stores.addFavoriteStore(Store().apply { storeID = "1"; street = "Dam"; houseNumber = "1" })
        app.injector.getInstance(ShoppingListManager::class.java).addShoppingListNote("melk")
        // onActivityResult is called directly with RC_LONG_PRESS and RC_DELETE, as if the
        // long-press menu had answered delete.
        launch(WalkingRouteActivity::class.java, WalkingRouteActivity.WALKINGROUTE_TITLE to "Looproute").onActivityResult(WalkingRouteActivity.RC_LONG_PRESS, WalkingRouteActivity.RC_DELETE, null)
        // The confirmation dialog's positive button is clicked, and idling runs whatever the click
        // posted before the store list is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick().also { shadowOf(android.os.Looper.getMainLooper()).idle() }
        assertTrue(stores.favoriteStores.isEmpty())
    }
    @Test fun walkingRouteSector() { launch(WalkingRouteSectorDetailsActivity::class.java, WalkingRouteSectorDetailsActivity.WALKINGROUTE_DETAILS_SECTOR to StoreSector(), WalkingRouteSectorDetailsActivity.WALKINGROUTE_DETAILS_TITLE to "Zuivel").view(R.id.sector_details) }
    @Test fun walkingRouteStore() { launch(WalkingRouteStoreActivity::class.java, WalkingRouteStoreActivity.WALKINGROUTE_STORE_ID to "1", WalkingRouteStoreActivity.WALKINGROUTE_STORE_NAME to "Centrum", WalkingRouteStoreActivity.WALKINGROUTE_STORE_TITLE to "Winkel").view(R.id.store_information) }
    @Test fun storeDetails() { launch(StoreDetailsActivity::class.java, StoreDetailsActivity.STORE_IDENTIFIER to Store(), StoreDetailsActivity.STORE_DETAILS_TITLE to "Winkel").view(R.id.store_name) }

    @Test fun storeFinderSortsMyListByTheChosenStore() {
        val store = Store().apply { street = "Dam"; houseNumber = "1"; city = "Amsterdam" }
        app.injector.getInstance(StoreManager::class.java).addFavoriteStore(store)
        // MY_LIST_SORT true makes tapping a store end the finder with RESULT_SORT_BY_STORE.
        val finder = launch(StoreFinderActivity::class.java, StoreFinderActivity.MY_LIST_SORT to true)
        (finder.content() as ListView).performItemClick(null, 0, 0)
        assertEquals(StoreFinderActivity.RESULT_SORT_BY_STORE, shadowOf(finder).resultCode)
    }

    @Test fun myRecipesListsTheOwnRecipes() {
        savedOwnRecipe()
        val list = launch(MyRecipesActivity::class.java).content() as ListView
        // The recipe just saved is expected as the adapter's last item, compared by its title.
        assertEquals("Stamppot", list.adapter.getItem(list.adapter.count - 1))
    }

    /**
     * These screens are only checked for starting and setting some content view.
     */
    @Test fun recipeDetail() { assertNotNull(launch(RecipeDetailActivity::class.java, RecipeDetailActivity.RECIPE_ID to "1").content()) }
    @Test fun productDetail() { assertNotNull(launch(ProductDetailActivity::class.java).content()) }
    /**
     * The cast throws ClassCastException unless the finder's content root is a ListView.
     */
    @Test fun productsFinder() { assertNotNull(launch(ProductsFinderActivity::class.java, ProductsFinderActivity.SEARCH_TERM to "kaas").content() as ListView) }
    @Test fun about() { assertNotNull(launch(AboutAppieActivity::class.java).content()) }
    @Test fun counter() { assertNotNull(launch(CounterActivity::class.java).content()) }
    @Test fun defaultSettings() { assertNotNull(launch(DefaultSettingsActivity::class.java).content()) }
    @Test fun twitterSignOn() { assertNotNull(launch(TwitterOAuthSignonActivity::class.java).content()) }
    @Test fun hyvesSignOn() { assertNotNull(launch(HyvesOAuthSignonActivity::class.java).content()) }
}
