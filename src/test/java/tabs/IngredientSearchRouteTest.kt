/*
 * Asks the fragment navigator, taken from the test application's generated Hilt component, for the
 * ingredient search fragment and checks only that it is an IngredientsFragment. No activity is
 * built and the fragment is never attached, so only the route's choice of screen is covered.
 */
package tabs

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.hilt2.IngredientsFragment
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ingredient search route (NavigationStackHandler, the recipe search's fridge entry) opens the ingredient search screen. */
@RunWith(RobolectricTestRunner::class)
class IngredientSearchRouteTest {
    @Test
    fun theIngredientSearchRouteOpensTheIngredientSearchScreen() {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        val component = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        assertTrue(component.createFragmentNavigator().createIngredientSearchFragment() is IngredientsFragment)
    }
}
