package teltelio

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.di2.AppComponent
import app.hilt2.HiltHostActivity
import app.ui.hilt2.awaitUntil
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import navargs.SelectedIngredient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The recipe's ingredients sheet, made as tabs.FragmentFactory makes it for FragmentNavigator.ingredients and injected by
 * the application's component, loads the recipe's ingredients with their products into its view model. It is added as a
 * page without a container (not shown as its dialog), so nothing is drawn: the sheet's loading state would keep a Compose
 * window busy; what it shows is TelteLioViewModelStandInTest's.
 */
@RunWith(RobolectricTestRunner::class)
class TelteLioFragmentTest {
    @Test
    fun theIngredientsRouteLoadsTheRecipesIngredients() {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val factory = tabs.FragmentFactory(IsFeatureFlagEnabledUseCase(component.featureFlagRepositoryProvider.get()))
        try {
            val fragment = factory.ingredients(1202L, null, emptyList<SelectedIngredient>(), null, "recipe") as TelteLioFragment
            fragment.showsDialog = false
            controller.get().supportFragmentManager.beginTransaction().add(fragment, "specify_ingredients_fragment_tag").commitNow()
            assertNotNull(fragment.activityIntentFactory)
            val viewModel = ViewModelProvider(fragment)[TelteLioViewModel::class.java]

            awaitUntil { viewModel.ingredientsStateFlow.value.ingredients.isNotEmpty() }
            // Recipe 1202 (eieren, trostomaten, melk): the eggs, the tomatoes and the first milk.
            assertEquals(listOf(100205L, 100102L, 100201L),
                viewModel.ingredientsStateFlow.value.ingredients.map { it.product?.originalProduct?.webshopId })
        } finally {
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
