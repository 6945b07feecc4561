package app.navigation2

import app.fragment.insets.FragmentInsetsListener
import app.navigation8.FragmentCreator
import app.navigation8.IntentFactory
import app.navigation8.IntentFactory as AppIntentFactory
import tabs.FragmentFactory

/**
 * Exposes the app-level factories through the narrower navigation types they are assigned to.
 */
class NavigationDependencies constructor(
    activityIntentFactory: AppIntentFactory,
    fragmentFactory: FragmentFactory,
    navigationController: FragmentInsetsListener
) {
    /**
     * Typed as IntentFactory so callers see only that interface.
     */
    val activityIntentFactory: IntentFactory = activityIntentFactory
    val navigationController: FragmentInsetsListener = navigationController
    val fragmentFactory: FragmentCreator = fragmentFactory
}
