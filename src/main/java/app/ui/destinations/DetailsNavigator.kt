/*
 * Turns Destination values into fragment, activity and sheet navigation for a bound fragment.
 * initFavoritesLauncher is expected to run first: it stores the fragment and creates the
 * favourites launcher on that fragment's child fragment manager. swipeDelegate must also be
 * assigned before a favourites sheet returns a result. navigate then switches on the destination's
 * subclass. It uses fragmentFactory to build detail screens, activityIntentFactory for login and
 * navigationController to add detail fragments.
 */
package app.ui.destinations

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.delivery.discount.DeliveryDiscountItem
import app.helpers.FragmentExtensions.dismissOrGoBack
import app.hilt6.ComposeSheetFragment
import app.models.FavoritesResult
import app.favorites3.SwipeToFavoriteBonusDelegate
import app.fragment.insets.FragmentInsetsListener
import app.navigation8.IntentFactory
import navigation.FragmentNavigator as NavigationFragmentFactory
import navigation.NavigatorBase as FragmentNavigator2
import app.navigation8.IntentFactory as AppIntentFactory
import navigation.FragmentNavigator as FragmentFactory
import favorites.ui2.FavoritesBottomSheetLauncher
import navargs.ProductDetailMode

public class DetailsNavigator(activityIntentFactory: AppIntentFactory, fragmentFactory: FragmentFactory, navigationController: FragmentInsetsListener) : FragmentNavigator2<Destination>() {

    /**
     * Null until initFavoritesLauncher runs. An AlmeTia navigation before that shows no sheet,
     * because the call is skipped on null.
     */
    public var favoritesLauncher: FavoritesBottomSheetLauncher? = null

    /**
     * Must be set before a favourites sheet delivers a result, both here and through ResultMapper
     * kind 0. Otherwise access throws UninitializedPropertyAccessException.
     */
    public lateinit var swipeDelegate: SwipeToFavoriteBonusDelegate

    public val activityIntentFactory: IntentFactory = activityIntentFactory

    public val fragmentFactory: NavigationFragmentFactory = fragmentFactory

    public val navigationController: FragmentInsetsListener = navigationController

    /**
     * Stores the fragment in fragmentInstance and ties the launcher to its child fragment manager.
     * Calling again replaces both.
     */
    public fun initFavoritesLauncher(fragment: Fragment) {
        this.fragmentInstance = fragment
        favoritesLauncher = FavoritesBottomSheetLauncher(fragmentFactory,fragment.childFragmentManager)
    }

    /**
     * Opens a destination the delivery discounts screen sends, from the fragment bound by
     * initFavoritesLauncher: an item's detail (its bonus group or its product page) on the
     * navigation stack, login, the favourites sheet for a product, back, or the terms sheet.
     */
    public fun navigate(destination: Destination) {
        val fragment = requireFragment()
        when (destination) {
            is Destination.DetailsDestination -> {
                // AlvoVanItem entries open by identifier and list name. ProductItem entries open
                // the product detail in REGULAR mode, with false and null for the other arguments.
                val detailFragment = when (val item = destination.item) {
                    is DeliveryDiscountItem.AlvoVanItem -> fragmentFactory.alvoVan(
                        item.source.originalAlvoVan.toIdentifier(),
                        item.source.listName
                    )
                    is DeliveryDiscountItem.ProductItem -> fragmentFactory.productDetail(
                        item.productCardViewData.originalProduct,
                        false,
                        ProductDetailMode.REGULAR,
                        null
                    )
                }
                // The detail fragment is handed to navigationController rather than shown here.
                navigationController.onChildFragmentAdded(detailFragment)
            }

            is Destination.LoginDestination -> fragment.startActivity(activityIntentFactory.createLoginIntent())

            // The sheet's result goes to the swipe delegate (as ResultMapper's first kind does).
            is Destination.AlmeTia -> favoritesLauncher?.showFavoritesSheet(
                destination.product.webshopId,
                fragment.viewLifecycleOwner
            ) { result: FavoritesResult -> swipeDelegate.handleResult(result) }

            is Destination.EmptyDestination -> dismissOrGoBack(fragment)

            // The bonus terms, as the title-and-body sheet.
            is Destination.ResourceDestination -> ComposeSheetFragment()
                .apply {
                    // Both strings are resolved now from the fragment and passed under the keys
                    // title and body.
                    arguments = bundleOf(
                        "title" to fragment.getString(destination.titleRes),
                        "body" to fragment.getString(destination.messageRes)
                    )
                }.show(fragment.childFragmentManager, "AlertBottomSheetFragment")
        }
    }
}
