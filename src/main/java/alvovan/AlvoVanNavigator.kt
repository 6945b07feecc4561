package alvovan

import com.eldevex.albertheijn.R

import androidx.fragment.app.Fragment
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.favorites3.SwipeToFavoriteBonusDelegate
import favorites.ui2.FavoritesBottomSheetLauncher
import app.helpers.dismissOrGoBack
import app.fragment.insets.FragmentInsetsListener
import javax.inject.Inject
import navigation.NavigatorBase
import app.hilt.internal.QuateVelOfferActivationBottomSheetFragment
import app.web.WebPage
import webflow.createWebFlowIntent

/**
 * attachFragment must be called before navigate, otherwise the lateinit favorites launcher is
 * unset.
 */
class AlvoVanNavigator @Inject constructor(
    private val activityIntentFactory: IntentFactory,
    private val fragmentFactory: FragmentFactory,
    private val navigationController: FragmentInsetsListener
) : NavigatorBase<Destination>() {

    private lateinit var productAddToFavoritesNavigator: FavoritesBottomSheetLauncher

    var swipeToFavoriteBonusDelegate: SwipeToFavoriteBonusDelegate? = null

    /**
     * A new launcher is built per attached fragment so the sheet uses that fragment's child
     * manager.
     */
    fun attachFragment(fragment: Fragment) {
        fragmentInstance = fragment
        val childFragmentManager = fragment.childFragmentManager
        productAddToFavoritesNavigator = FavoritesBottomSheetLauncher(
            fragmentFactory,
            childFragmentManager
        )
    }

    fun navigate(destination: Destination) {
        val fragment = requireFragment()
        with(fragment) {
            when (destination) {
                is Destination.ProductDetailDestination -> {
                    val product = destination.product

                    // Inside the offer-activation bottom sheet, detail is pushed within the
                    // sheet's own container instead of the outer navigation.
                    val parentFragment = fragment.parentFragment
                        as? QuateVelOfferActivationBottomSheetFragment

                    if (parentFragment != null) {
                        // The sheet stacks the detail on its back stack, so back returns to the group
                        // inside the sheet, and updates its toolbar for the shown child.
                        parentFragment.showFragment(parentFragment.fragmentFactory.bonusProductDetail(product))
                    } else {
                        val productDetailFragment = fragmentFactory.bonusProductDetail(product)
                        // Outside the sheet, the detail fragment goes through the shared
                        // insets-aware navigation controller.
                        navigationController.onChildFragmentAdded(productDetailFragment)
                    }
                }

                Destination.AlvoVanTermsDestination -> {
                    val intent = createWebFlowIntent(requireContext(), WebPage.BONUS_TERMS)
                    startActivity(intent)
                }

                Destination.BackDestination -> {
                    fragment.dismissOrGoBack()
                }

                Destination.Login -> {
                    val intent = activityIntentFactory.createLoginIntent()
                    startActivity(intent)
                }

                is Destination.AlmeTia -> {
                    // Result handling is bound to the view lifecycle owner so it stops when the
                    // view is destroyed.
                    productAddToFavoritesNavigator.showFavoritesSheet(
                        favoritesId = destination.product.webshopId,
                        viewLifecycleOwner = viewLifecycleOwner,
                        onResult = { result -> swipeToFavoriteBonusDelegate?.handleResult(result) },
                    )
                }
            }
        }
    }
}
