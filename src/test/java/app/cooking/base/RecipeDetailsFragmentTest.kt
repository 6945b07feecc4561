/*
 * Shows RecipeDetailsFragment end to end inside a Hilt host activity, with only the recipe source
 * replaced. A lifecycle callback catches the fragment on attach, gives it a proxy navigator and
 * creates a RecipeDetailViewModel through the fragment's ViewModelProvider. That view model uses
 * the app component's real providers but a loader that records ids and returns a fixed recipe. The
 * test then adds the fragment with factory-style arguments. It checks that the title reaches the
 * composition and that the loader saw only the id from those arguments.
 */
package app.cooking.base

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.cookbook.repository.RecipeDetailRepository
import app.di2.AppComponent
import app.hilt2.HiltHostActivity
import app.model.RecipeDetailModel
import app.models.RecipeArgs
import app.models.RecipeAuthorArg
import app.recipe.api.RecipeIngredientApi
import app.recipe.print.PrintRecipeProvider
import app.recipes.storage.OwnRecipesRepository
import app.recipes.storage.RecipesDatabaseHelper
import app.recipes.usecase.GetRecipePrintHtmlUseCase
import app.recipes.usecase.RecipeDetailUseCase
import app.recipes.usecase.VariationGroupGateB
import dagger.hilt.internal.GeneratedComponentManager
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The recipe detail screen, made with the arguments the fragment factory gives it, shows the recipe it names. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RecipeDetailsFragmentTest {
    /**
     * An empty rule hosts no content of its own; it waits for and searches the composition of the
     * activity built below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theFactorysRecipeIsLoadedAndShown() {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        // A JDK dynamic proxy stands in for FragmentNavigator. Proxies route equals and hashCode
        // through the handler too, so those two keep identity semantics, and every other method
        // returns a blank Fragment.
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> Fragment()
            }
        } as FragmentNavigator
        // The ids the loader was asked for; the test expects exactly one call, for 42.
        val requested = mutableListOf<Long>()
        // The application's component injects the screen on attach; its navigator (tabs.FragmentFactory) comes with
        // the tab shell, and the recipe comes from a loader here instead of the backend.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Only the recipe screen is set up; other fragments attaching to the activity are
                // left untouched.
                if (f !is RecipeDetailsFragment) return
                f.fragmentFactory = navigator
                // Hilt's generated application implements GeneratedComponentManager, and its
                // component is cast to AppComponent to reach the providers.
                val component = (activity.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
                // The repository behind the print and detail use cases uses the app's GraphQL and
                // Retrofit clients and a local database named own_recipes.db at version 1.
                val recipes = RecipeDetailRepository(activity.application, component.graphQLClientProvider.get(),
                    component.retrofitProvider.get().create(RecipeIngredientApi::class.java),
                    OwnRecipesRepository(RecipesDatabaseHelper(activity.application, "own_recipes.db", null, 1)))
                // ViewModelProvider stores the new instance in the fragment's ViewModelStore under
                // its class key, where a later lookup of the same class finds it.
                // createSavedStateHandle takes the fragment's arguments as its defaults.
                ViewModelProvider(f, viewModelFactory {
                    initializer {
                        RecipeDetailViewModel(createSavedStateHandle(), { id, author ->
                            requested += id
                            RecipeDetailModel(id = id, title = "Stamppot", author = author, servingsNumber = 4)
                        }, component.analyticsTrackerProvider.get(), component.createGetRegionUseCase(),
                            IsFeatureFlagEnabledUseCase(component.featureFlagRepositoryProvider.get()),
                            VariationGroupGateB(IsVariationGroupAssignedUseCase(component.prilaNixRepositoryProvider.get())),
                            GetRecipePrintHtmlUseCase(recipes), PrintRecipeProvider(), RecipeDetailUseCase(recipes))
                    }
                })[RecipeDetailViewModel::class.java]
            }
        }, false)
        // As tabs.FragmentFactory.recipeDetails makes it.
        val fragment = RecipeDetailsFragment()
        // The model key carries RecipeArgs for id 42 with a default author; the list name key is
        // present but null.
        fragment.arguments = bundleOf(
            "arg_recipe_model_v2" to RecipeArgs(recipeId = 42L, recipeAuthor = RecipeAuthorArg()),
            "arg_analytics_list_name" to null,
        )
        // commitNow attaches the fragment synchronously, so the callback has already run when the
        // compose rule waits.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Lets the load and recomposition settle before the text lookup.
        compose.waitForIdle()
        compose.onNodeWithText("Stamppot").assertExists()
        assertEquals(listOf(42L), requested)
    }
}
