/*
 * Groups the intent factory, fragment navigator and insets listener; the two factories come in as
 * alias-typed constructor arguments and are exposed as properties under their plain types.
 */
package app.navigation.launchers

import app.fragment.insets.FragmentInsetsListener
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import navigation.FragmentNavigator as AppFragmentFactory
import app.navigation8.IntentFactory as AppIntentFactory

internal class NavigationDependencies(
    activityIntentFactory: AppIntentFactory,
    fragmentFactory: AppFragmentFactory,
    val navigationController: FragmentInsetsListener,
) {
    val activityIntentFactory: IntentFactory = activityIntentFactory
    val fragmentFactory: FragmentFactory = fragmentFactory
}
