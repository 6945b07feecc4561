/*
 * Bundles an intent factory, a fragment navigator and an insets listener as public properties.
 */
package app.navigation2

import app.fragment.insets.FragmentInsetsListener
import navigation.FragmentNavigator as FragmentCreator
import app.navigation8.IntentFactory
import app.navigation8.IntentFactory as AppIntentFactory
import navigation.FragmentNavigator as FragmentFactory

class NavigationDependencies constructor(
    activityIntentFactory: AppIntentFactory,
    fragmentFactory: FragmentFactory,
    navigationController: FragmentInsetsListener
) {
    val activityIntentFactory: IntentFactory = activityIntentFactory
    val navigationController: FragmentInsetsListener = navigationController
    /**
     * FragmentCreator and FragmentFactory alias the same navigator type, so no conversion is
     * needed here.
     */
    val fragmentFactory: FragmentCreator = fragmentFactory
}
