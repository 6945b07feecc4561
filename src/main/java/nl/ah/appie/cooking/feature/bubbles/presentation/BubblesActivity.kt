/*
 * Shows the bubbles Compose screen and carries out its view model's navigation events. onCreate
 * turns on edge-to-edge drawing, runs ActivityHelper setup and renders BubblesScreen in the
 * settings-driven theme with overscroll effects off. It then collects navigationEventsFlow in
 * lifecycleScope. Each event either finishes the activity, starts an intent from the injected
 * intent factory, or shows a dialog fragment from the injected fragment factory. The same view
 * model also serves as the ScreenViewProvider.
 */
package nl.ah.appie.cooking.feature.bubbles.presentation

import app.theme5.AppThemeFromSettings
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.bubble2.BubbleNavigation
import app.helpers.ActivityHelper
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import bubbles.BubblesFragment
import bubbles.BubblesScreen
import bubbles.BubblesViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class BubblesActivity : BubblesFragment(), ScreenViewHost {

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    /**
     * The view model is created lazily on first access and survives configuration changes, so the
     * screen and the flow collector share one instance.
     */
    private val viewModel by viewModels<BubblesViewModel>()

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // decorFitsSystemWindows(false) lets content draw edge to edge under the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ActivityHelper.setup(host = this)

        setContent {
            // Providing null removes the overscroll effect for everything composed inside this
            // block.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                AppThemeFromSettings {
                    BubblesScreen(viewModel = viewModel)
                }
            }
        }

        // A page's button opens its recipe, products or content page; the header's close icon closes
        // (the decompiled app.callbacks2.SwitchActionA/SwitchActionC and app.callbacks.StateLambdaDispatch kinds).
        lifecycleScope.launch {
            // lifecycleScope keeps collecting until the activity is destroyed, not only while it
            // is visible. The product bundle fragment must be a DialogFragment for the cast to
            // succeed.
            viewModel.navigationEventsFlow.collect { navigation ->
                when (navigation) {
                    BubbleNavigation.Close -> finish()
                    is BubbleNavigation.RecipeDetail ->
                        startActivity(activityIntentFactory.createIdIntent(navigation.recipeId.toLong()))
                    is BubbleNavigation.ProductBundleDetail ->
                        (fragmentFactory.productBundle(navigation.productIds) as DialogFragment).show(supportFragmentManager, "PRODUCT_BUNDLE_TAG")
                    is BubbleNavigation.ZalbeBex ->
                        startActivity(activityIntentFactory.createNameIntent(navigation.zalbeBexId))
                }
            }
        }
    }
}
