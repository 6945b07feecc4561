/*
 * Connects the cookbook view model's navigation stream to Android navigation while this composable
 * stays in composition. It registers a launcher whose result goes to onLoginResult. It takes the
 * intent factory, the fragment factory and the advertisement click handler from composition
 * locals. It then runs a NavigationEffectCollector inside a LaunchedEffect.
 */
package app.feature.recipesearch

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.advertisement3.CachedInstanceHolder
import app.hilt.fragment3.CookbookViewModel
import app.fragment.insets.FragmentInsetsListener
import providers.ActivityIntentFactoryProvider as LocalActivityIntentFactory
import providers.FragmentFactoryProvider as LocalFragmentFactory

@Composable
fun HandleRecipeSearchNavigationEffect(
    delegate: CookbookViewModel,
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    navigationController: FragmentInsetsListener,
) {
    // Registered during composition, as the launcher API requires; the login's result goes back to
    // delegate.onLoginResult.
    val navigationLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result -> delegate.onLoginResult(result) },
    )
    // These locals must be read here, because .current is only readable during composition and not
    // inside the effect's coroutine.
    val activityIntentFactory = LocalActivityIntentFactory.current
    val fragmentFactory = LocalFragmentFactory.current
    val advertisementClickHandler = CachedInstanceHolder.sharedInstance.current

    // The effect is keyed only on delegate. A new delegate cancels the running collection and
    // starts another, while changes to the other values captured above do not restart it.
    LaunchedEffect(delegate) {
        NavigationEffectCollector(
            stateSource = delegate,
            activity = activity,
            fragmentManager = fragmentManager,
            navigationController = navigationController,
            errorHandler = advertisementClickHandler,
            activityIntentFactory = activityIntentFactory,
            fragmentFactory = fragmentFactory,
            navigationLauncher = navigationLauncher,
        ).collect()
    }
}
