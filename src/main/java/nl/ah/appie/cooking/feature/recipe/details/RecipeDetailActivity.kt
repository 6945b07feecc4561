/*
 * Shows a recipe's details: after base setup the window draws edge to edge with a fixed navigation
 * bar colour, then RecipeDetailScreenContent composes under locals for scrolling, the fragment
 * manager, advertisement clicks, activity intents and fragment navigation, each supplied by this
 * activity or its injected fields.
 */
package nl.ah.appie.cooking.feature.recipe.details

import com.eldevex.albertheijn.R

import app.advertisement3.AdvertisementClickHandler
import app.advertisement3.CachedInstanceHolder.sharedInstance
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.cooking.base.InjectedActivity
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import app.helpers.ActivityHelper
import javax.inject.Inject
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import providers.ActivityIntentFactoryProvider
import providers.FragmentFactoryProvider

class RecipeDetailActivity : InjectedActivity() {

    @Inject
    lateinit var advertisementClickHandler: AdvertisementClickHandler

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.system_on_primary)
        setContent {
            // Each injected lateinit field is read here when the content first composes, so any
            // field left unfilled throws at that point.
            CompositionLocalProvider(
                ScrollConfigLocal provides this,
                ViewConfigLocal provides supportFragmentManager,
                sharedInstance provides advertisementClickHandler,
                ActivityIntentFactoryProvider provides activityIntentFactory,
                FragmentFactoryProvider provides fragmentFactory
            ) {
                // The activity itself goes down so the content can size the theme from its window
                // and build navigation from it.
                RecipeDetailScreenContent(this)
            }
        }
    }

}
