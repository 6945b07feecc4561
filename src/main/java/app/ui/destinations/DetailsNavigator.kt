package app.ui.destinations

import androidx.fragment.app.Fragment
import app.favorites3.SwipeToFavoriteBonusDelegate
import app.fragment.insets.FragmentInsetsListener
import app.navigation8.IntentFactory
import navigation.FragmentNavigator as NavigationFragmentFactory
import navigation.NavigatorBase as FragmentNavigator2
import app.navigation8.IntentFactory as AppIntentFactory
import navigation.FragmentNavigator as FragmentFactory
import favorites.ui2.FavoritesBottomSheetLauncher

/**
 * Constructor arguments are kept under narrower interface types the rest of the class uses.
 */
public class DetailsNavigator(activityIntentFactory: AppIntentFactory, fragmentFactory: FragmentFactory, navigationController: FragmentInsetsListener) : FragmentNavigator2<Destination>() {

    /**
     * Stays null until initFavoritesLauncher runs.
     */
    public var favoritesLauncher: FavoritesBottomSheetLauncher? = null

    /**
     * Must be set before a FavoritesResult reaches ResultMapper, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var swipeDelegate: SwipeToFavoriteBonusDelegate

    public val activityIntentFactory: IntentFactory = activityIntentFactory

    public val fragmentFactory: NavigationFragmentFactory = fragmentFactory

    public val navigationController: FragmentInsetsListener = navigationController

    /**
     * Rebinds the navigator to a new fragment and recreates the launcher on that fragment's child
     * fragment manager, so call it again whenever the fragment changes.
     */
    public fun initFavoritesLauncher(fragment: Fragment) {
        this.fragmentInstance = fragment
        favoritesLauncher = FavoritesBottomSheetLauncher(fragmentFactory,fragment.childFragmentManager)
    }
}
