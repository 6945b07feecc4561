/*
 * Drives RecipeDetailViewModel with hand-built collaborators: a loader lambda that records each
 * author and returns a fixed recipe, a recording tracker, and a SlotRepository stub whose print,
 * ingredient and rating answers are steered by the mutable flags below. Each test sets those flags
 * before or between calls to choose success or failure. It then reads the outcome from state,
 * navigator or snackBarEvents. Tests that start background work join loadJob before asserting. Two
 * tests reach past the view model, through the intent factory or a Compose host activity, to check
 * the wiring around it.
 */
package app.cooking.base

import android.app.Application
import androidx.core.os.bundleOf
import app.dispatch.FragmentResultListenerAdapter
import app.models.FavoritesResult
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.recipe.action.RecipeRateAction
import com.eldevex.albertheijn.R
import dialogitems.ContentItems
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import recipe.details.effects.ShowNotificationEffect
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.tracking6.AnalyticsEvent
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.devicefilter.PrilaNixRepository
import app.model.AverageRatingModel
import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeDetailModel
import app.model.RecipeIngredientModel
import app.navigation8.DefaultIntentFactory
import nl.ah.appie.cooking.feature.recipe.details.RecipeDetailActivity
import app.model.PrintRecipeRequestModel
import app.recipe.print.PrintRecipeProvider
import app.recipes.usecase.GetRecipePrintHtmlUseCase
import app.recipes.usecase.RecipeDetailUseCase
import app.recipes.usecase.VariationGroupGateB
import app.repository.SlotRepository
import app.recipe.viewdata.CookMode
import app.recipe.viewdata.TagItemViewData
import app.recipes.state.RecipeLoadState
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import app.tracking6.EventTracker
import experiments.Assignment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import nl.ah.appie.framework.network.error.RequestException
import region.GetRegionUseCase
import recipebuilder.RecipeBuilderDestination
import model.convert.toDomainAction

/** The recipe detail view model: loading, retry after a failure, and the screen's callbacks on a loaded recipe. */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailViewModelTest {
    /**
     * Robolectric's application context, used by the region use case, the intent factory and
     * printing.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every event given to the tracker, in order; tests check its size or its single element.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    /**
     * When true the loader throws, so loadRecipe should end in RecipeLoadState.Error.
     */
    private var fail = false
    /**
     * When true rateRecipe throws RequestException, which exercises the failure path of a rating.
     */
    private var rateFails = false
    /**
     * Each print request formatSlot received; the print test expects exactly one, carrying the
     * loaded title.
     */
    private val printed = mutableListOf<PrintRecipeRequestModel>()
    /**
     * Chooses which recipe the loader builds: true gives a shoppable recipe with a 1..6 serving
     * range and one ingredient, false gives a plain tagged recipe with four servings.
     */
    private var scalable = false
    /**
     * When true getIngredients throws, so a serving change cannot refetch the ingredient list.
     */
    private var ingredientsFail = false

    // Only the print HTML is asked of the recipe repository here.
    private val repository = object : SlotRepository {
        // Records the request and returns fixed markup, so the print path succeeds without
        // rendering a real recipe.
        override fun formatSlot(request: PrintRecipeRequestModel): String { printed += request; return "<html/>" }
        override suspend fun getIngredients(recipeId: Long, servings: Int): List<RecipeIngredientModel> {
            if (ingredientsFail) throw RequestException("down")
            // The text starts with the requested servings, so a test can tell which size was
            // fetched: asking for 6 gives "6 aardappels".
            return listOf(RecipeIngredientModel(completeText = "$servings aardappels"))
        }
        override suspend fun getRecipeStepByStep(recipeId: Long, servings: Int) = TODO()
        override suspend fun fetchRecipeDetails(recipeId: Long) = TODO()
        override suspend fun fetchShoppableIngredients(recipeId: Long, servings: Int?, categoryId: Long?, filters: Map<String, String>) = TODO()
        override suspend fun fetchRecipeSteps(recipeId: Int) = TODO()
        override suspend fun rateRecipe(recipeId: Long, rating: Int): AverageRatingModel {
            if (rateFails) throw RequestException("down")
            // Every successful rating gets this same fixed average back.
            return AverageRatingModel(4.0, 1)
        }
        override suspend fun getMemberRating(id: Int) = TODO()
        override fun getSlotDetails(id: Long) = TODO()
        override suspend fun getVariants(recipeId: Int) = TODO()
        override suspend fun fetchAverageRating(id: Int) = TODO()
    }

    /**
     * The author passed to each loader call, so a test can check which author the saved state
     * handed over.
     */
    private val loadedBy = mutableListOf<RecipeAuthorModel>()

    /**
     * Each call builds a fresh view model; the default arguments name recipe 7 with an OBLAVIK
     * author.
     */
    private fun viewModel(
        arguments: SavedStateHandle = SavedStateHandle(mapOf("recipeId" to 7L, "recipe_author" to RecipeAuthorModel(OriginModel(RecipeAuthorType.OBLAVIK), null)))
    ) = RecipeDetailViewModel(
        arguments,
        { id, author ->
            loadedBy += author
            // The flag is read on every call, so a test can clear it between two loadRecipe calls
            // and see the retry succeed.
            if (fail) error("offline")
            // The scalable recipe has 4 servings within 1..6, is shoppable, and has one ingredient
            // whose text matches getIngredients' format for 4.
            if (scalable) RecipeDetailModel(id = id, title = "Stamppot", author = author, servingsNumber = 4, minServingsNumber = 1,
                maxServingsNumber = 6, scaleServingsNumber = 1, servingType = "personen", isShoppableRecipe = true,
                ingredients = listOf(RecipeIngredientModel(completeText = "4 aardappels")))
            else RecipeDetailModel(id = id, title = "Stamppot", tags = listOf("snel"), author = author, servingsNumber = 4)
        },
        object : EventTracker {
            // Keeps every event so that tests can count them.
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) = Unit
        },
        GetRegionUseCase(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))),
        IsFeatureFlagEnabledUseCase(object : FeatureFlagRepository {
            // Every feature flag reads as off.
            override fun isFeatureEnabled(flag: FeatureFlag) = false
            override suspend fun fetchRemoteFeatureFlags() = true
            override val remoteConfigReady = MutableLiveData(true)
        }),
        VariationGroupGateB(IsVariationGroupAssignedUseCase(object : PrilaNixRepository {
            override val loginState = MutableLiveData<Boolean?>()
            override val state = null
            // The assignment flow holds an empty Assignment, and loadAssignments returns that same
            // value; the other members return Unit or null.
            override val assignmentsFlow = MutableStateFlow(Assignment(emptyList()))
            override fun setCampaigns(campaigns: List<app.experiment.variation.ArticleContent<*>>) = Unit
            override suspend fun loadAssignments(timestamp: String?) = assignmentsFlow.value
            override suspend fun markSeen(variationGroupIds: IntArray) = Unit
            override suspend fun recordVisit(campaignTypes: app.experiment.variation.CampaignType) = Unit
            override suspend fun applyVariation(permission: app.experiment.variation.Experiment) = Unit
        })),
        GetRecipePrintHtmlUseCase(repository),
        PrintRecipeProvider(),
        RecipeDetailUseCase(repository),
    )

    /**
     * Starts from a real intent: the factory's extras are copied key by key into a
     * SavedStateHandle, and the 12 in the intent must come back as the loaded recipeId.
     */
    @Test
    fun theRecipeDetailActivityLoadsTheRecipeItsIntentNames() = runBlocking {
        // A recipe ad's intent: RecipeDetailActivity's view model gets its extras as arguments.
        val intent = DefaultIntentFactory(app).createIdIntent(12L)
        assertEquals(RecipeDetailActivity::class.java.name, intent.component!!.className)
        val extras = intent.extras!!
        // Uses the deprecated untyped Bundle.get so that every extra copies over whatever its
        // type.
        val viewModel = viewModel(SavedStateHandle(extras.keySet().associateWith { @Suppress("DEPRECATION") extras.get(it) }))
        viewModel.loadRecipe()
        assertEquals(12L, viewModel.state.value.asLoaded()!!.recipeDetail.recipeId)
        // The loader received an OBLAVIK author for this intent.
        assertEquals(RecipeAuthorType.OBLAVIK, loadedBy.last().type)
    }

    /**
     * A retry is just another loadRecipe call: the same view model goes from Error to Loaded once
     * the loader stops throwing.
     */
    @Test
    fun failedLoadShowsTheErrorAndRetryLoadsTheRecipe() = runBlocking {
        fail = true
        val viewModel = viewModel()
        viewModel.loadRecipe()
        assertTrue(viewModel.state.value is RecipeLoadState.Error)
        fail = false
        viewModel.loadRecipe()
        assertEquals("Stamppot", (viewModel.state.value as RecipeLoadState.Loaded).recipeDetail.title)
    }

    /**
     * After one load, each screen callback changes state or emits. Cook mode becomes a switch that
     * is off, a tag click sends SearchByTag, and printing sets isPrinting and formats the recipe
     * once.
     */
    @Test
    fun callbacksActOnTheLoadedRecipe() = runBlocking {
        val viewModel = viewModel()
        viewModel.loadRecipe()
        viewModel.onCookModeChanged()
        assertEquals(CookMode.CookModeSwitch(false), viewModel.state.value.asLoaded()!!.recipeDetail.cookModeViewData)
        viewModel.onTagClick(TagItemViewData("snel"))
        // tryReceive does not suspend; if the navigator were empty, getOrNull would return null
        // and the assertion would fail.
        assertEquals(Destination.SearchByTag("snel"), viewModel.navigator.tryReceive().getOrNull())
        // One event in total across the load, the cook mode change and the tag click.
        assertEquals(1, tracked.size)
        viewModel.onPrintClick(app)
        assertTrue(viewModel.state.value.asLoaded()!!.isPrinting)
        assertEquals("Stamppot", printed.single().title)
    }

    @Test
    fun aRatingShowsAtOnceAndFallsBackWhenItCannotBeSent() = runBlocking {
        val viewModel = viewModel()
        viewModel.loadRecipe()
        viewModel.onRatingClicked(4)
        // Joining loadJob waits for the rating's repository call to finish before the state is
        // read.
        viewModel.loadJob!!.join()
        assertEquals(4, viewModel.state.value.asLoaded()!!.recipeDetail.rating.rating)
        assertTrue(tracked.single() is RecipeRateAction)
        rateFails = true
        viewModel.onRatingClicked(2)
        viewModel.loadJob!!.join()
        assertEquals(4, viewModel.state.value.asLoaded()!!.recipeDetail.rating.rating)
    }

    /**
     * A bare AppCompat activity that hosts Compose. The AppCompat theme is set before
     * super.onCreate because AppCompat needs a Theme.AppCompat theme.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Queues an ItemsAddedToCart event before any composition exists. ShowNotificationEffect must
     * then collect it and show the fresh products notice as a fragment.
     */
    @Test
    fun aCartEventShowsTheFreshProductsNotice() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val viewModel = viewModel()
        viewModel.snackBarEvents.trySend(SnackBarEvent.ItemsAddedToCart(ContentItems.Ingredients(isMemberLoggedIn = false, fromCookbook = false)))
        activity.setContent {
            ShowNotificationEffect(viewModel, activity, activity.supportFragmentManager, remember { SnackbarHostState() }, remember { mutableStateOf(false) })
        }
        // the effect collects on the composition's first frame
        repeat(100) {
            // Idles the main looper in 20 ms steps, at most 100 times and only while the notice is
            // absent, so the test does not depend on exact frame timing.
            if (activity.supportFragmentManager.findFragmentByTag("fresh_notice_fragment_tag") == null) {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            }
        }
        val notice = activity.supportFragmentManager.findFragmentByTag("fresh_notice_fragment_tag")!!
        // The notice text is the dialog title string with one leading space.
        assertEquals(" " + activity.getString(R.string.ingredientenlijst_dialog_content_recipe_title), notice.requireArguments().getString("notice"))
    }

    /**
     * Each favourites sheet result, sent under the "favorites" key, maps to at most one snackbar
     * event. Success carries its message id, an error becomes PlainSnackBar, and NoResult sends
     * nothing.
     */
    @Test
    fun theFavouritesSheetsAnswerBecomesASnackbar() {
        val viewModel = viewModel()
        val listener = FragmentResultListenerAdapter(viewModel, 1)
        listener.onFragmentResult("favorites", bundleOf("favorites_bottom_sheet" to FavoritesResult.SuccessResult(R.string.retry, 1)))
        assertEquals(SnackBarEvent.FavourizeSuccessSnackBar(R.string.retry), viewModel.snackBarEvents.tryReceive().getOrNull())
        listener.onFragmentResult("favorites", bundleOf("favorites_bottom_sheet" to FavoritesResult.ErrorResult(IllegalStateException("offline"))))
        assertEquals(SnackBarEvent.PlainSnackBar, viewModel.snackBarEvents.tryReceive().getOrNull())
        listener.onFragmentResult("favorites", bundleOf("favorites_bottom_sheet" to FavoritesResult.NoResult(false)))
        // A failed tryReceive means the channel is empty, so NoResult queued no event.
        assertTrue(viewModel.snackBarEvents.tryReceive().isFailure)
    }

    // the serving stepper and the cart button of the recipe detail screen
    @Test
    fun servingsStayInTheirRangeAndAFailedFetchKeepsTheIngredients() = runBlocking {
        // Asking for 12 servings clamps to the maximum of 6 and fetches ingredients for 6. A later
        // change to 2, with the fetch failing, still sets the count to 2 but keeps the 6-serving
        // list and sends PlainSnackBar.
        scalable = true
        val viewModel = viewModel()
        viewModel.loadRecipe()
        viewModel.onServingSizeChanged(12)
        viewModel.loadJob!!.join()
        val detail = viewModel.state.value.asLoaded()!!.recipeDetail
        assertEquals(6, detail.servingState.servingSize!!.currentServings)
        assertEquals("6 aardappels", detail.ingredientList.ingredients.single().ingredientModel.completeText)
        ingredientsFail = true
        viewModel.onServingSizeChanged(2)
        viewModel.loadJob!!.join()
        val after = viewModel.state.value.asLoaded()!!.recipeDetail
        assertEquals(2, after.servingState.servingSize!!.currentServings)
        assertEquals("6 aardappels", after.ingredientList.ingredients.single().ingredientModel.completeText)
        assertEquals(SnackBarEvent.PlainSnackBar, viewModel.snackBarEvents.tryReceive().getOrNull())
    }

    @Test
    fun theCartSheetGetsTheTickedIngredientsOfAShoppableRecipeOnly() = runBlocking {
        val plain = viewModel()
        plain.loadRecipe()
        plain.onAddToCartClicked()
        // The navigator is empty, because the plain recipe is not shoppable and so no sheet opens.
        assertTrue(plain.navigator.tryReceive().isFailure)
        // Changes the loader only for the next view model; plain keeps the recipe it already
        // loaded.
        scalable = true
        val viewModel = viewModel()
        viewModel.loadRecipe()
        viewModel.onAddToCartClicked()
        // The sheet opens with the current 4 servings and the recipe's single ingredient.
        val sheet = viewModel.navigator.tryReceive().getOrNull() as Destination.TelteLioBottomSheet
        assertEquals(4, sheet.servingSize)
        assertEquals("4 aardappels", sheet.ingredients.single().ingredient.completeText)
    }

    // the edit button of a member's own recipe opens the builder page on it
    @Test
    fun editingAnOwnRecipeOpensTheBuilderPageOnIt() = runBlocking {
        // A round trip from the edit button. The RecipeBuilder args become an intent route, and
        // parsing that route's tail as routeArgs gives back the loaded recipe's id, title,
        // ingredient texts, servings and MEMBER_CREATED author.
        scalable = true
        val viewModel = viewModel(SavedStateHandle(mapOf("recipeId" to 7L, "recipe_author" to RecipeAuthorModel(OriginModel(RecipeAuthorType.MEMBER_CREATED), null))))
        viewModel.loadRecipe()
        viewModel.onEditClick()
        val args = (viewModel.navigator.tryReceive().getOrNull() as Destination.RecipeBuilder).recipeBuilderNavigationArgs
        val intent = DefaultIntentFactory(app).createRecipeBuilderIntent(args)
        // The start destination begins with recipe_builder/, and substringAfter('/') keeps
        // everything after the first slash as the route argument.
        val route = intent.getStringExtra("START_DESTINATION")!!
        assertTrue(route.startsWith("recipe_builder/"))
        // the builder page reads its recipe from the route's argument
        val recipe = RecipeBuilderDestination.destination.argsFromState(SavedStateHandle(mapOf("routeArgs" to route.substringAfter('/')))).recipe!!
        assertEquals(7, recipe.recipeId)
        assertEquals("Stamppot", recipe.title)
        assertEquals(listOf("4 aardappels"), recipe.ingredients)
        assertEquals(4, recipe.servings)
        assertEquals(RecipeAuthorType.MEMBER_CREATED, recipe.author.toDomainAction().type)
    }
}
