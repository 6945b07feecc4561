/*
 * Sets up the recipe builder screen: the window draws edge to edge with a fixed navigation bar
 * colour, then RecipeBuilderContent composes with the activity and its injected fragment factory
 * available as composition locals, and the title is passed down to the navigation host.
 */
package nl.ah.appie.cooking.feature.recipe.builder

import com.eldevex.albertheijn.R

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.design.utils.ScrollConfigLocal
import app.helpers.ActivityHelper
import javax.inject.Inject
import androidx.compose.foundation.LocalOverscrollConfiguration
import navigation.FragmentNavigator as FragmentFactory
import app.promo.ScreenArgLambda
import providers.FragmentFactoryProvider
import recipebuilder.HiltBaseActivity

class RecipeBuilderNavigationActivity : HiltBaseActivity() {

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    /**
     * Computed once, on first access, from a lambda built over this activity; the cast is
     * unchecked, so a wrong return type only fails when title is first read.
     */
    @Suppress("UNCHECKED_CAST")
    val title: String by lazy(ScreenArgLambda(this, 2) as () -> String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        // Content then draws behind the system bars, so the Compose tree has to handle insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.system_on_primary)
        setContent {
            // Providing null for LocalOverscrollConfiguration turns off the overscroll effect for
            // every scrollable below.
            CompositionLocalProvider(
                ScrollConfigLocal provides this,
                LocalOverscrollConfiguration provides null,
                FragmentFactoryProvider provides fragmentFactory
            ) {
                RecipeBuilderContent(this)
            }
        }
    }

    companion object {
        /** The extra holding the route of the graph's first page. */
        const val START_DESTINATION = "START_DESTINATION"

        /** The index of the graph's first page. */
        const val DEFAULT_INDEX = 0
    }
}
