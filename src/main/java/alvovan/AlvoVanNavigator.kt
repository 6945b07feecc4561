/*
 * Turns destinations emitted by the bonus group screen into Android navigation. This covers
 * product details, the bonus terms web page, going back, login and the favourites bottom sheet.
 * attachFragment must be called first, because it stores the host fragment and creates the
 * favourites launcher that navigate uses. The swipe delegate is set from outside by the host
 * fragment and exposed through swipeDelegate. Product details open in one of two ways: inside an
 * enclosing offer-activation bottom sheet, or through the injected insets listener.
 */
package alvovan

import com.eldevex.albertheijn.R

import androidx.fragment.app.Fragment
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.favorites3.SwipeToFavoriteBonusDelegate
import favorites.ui2.FavoritesBottomSheetLauncher
import app.helpers.FragmentExtensions.dismissOrGoBack
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.attachFragment
import javax.inject.Inject
import navigation.NavigatorBase
import app.hilt.internal.QuateVelOfferActivationBottomSheetFragment
import app.web.WebPage
import webflow.createWebFlowIntent
import alvovan.Destination as AlvoVanDestination
import app.quantity2.ClickHandler

class AlvoVanNavigator @Inject constructor(
    private val activityIntentFactory: IntentFactory,
    private val fragmentFactory: FragmentFactory,
    private val navigationController: FragmentInsetsListener
) : NavigatorBase<AlvoVanDestination>() {

    /**
     * This is lateinit, so showing the favourites sheet before attachFragment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productAddToFavoritesNavigator: FavoritesBottomSheetLauncher

    /**
     * This stays null until the host fragment assigns it.
     */
    var swipeToFavoriteBonusDelegate: SwipeToFavoriteBonusDelegate? = null

    /** The favourites sheet's result handler: [swipeToFavoriteBonusDelegate]. */
    val swipeDelegate: SwipeToFavoriteBonusDelegate? get() = swipeToFavoriteBonusDelegate

    /**
     * Each call replaces the stored fragment and builds a new launcher on that fragment's child
     * fragment manager, so the sheet becomes a child of the current fragment.
     */
    fun attachFragment(fragment: Fragment) {
        // This field is inherited from NavigatorBase, and navigate reads it back through fragment.
        _fragment = fragment
        val childFragmentManager = fragment.childFragmentManager
        productAddToFavoritesNavigator = FavoritesBottomSheetLauncher(
            fragmentFactory,
            childFragmentManager
        )
    }

    fun navigate(destination: AlvoVanDestination) {
        // The with block makes requireContext, startActivity and viewLifecycleOwner resolve
        // against the host fragment.
        with(fragment) {
            when (destination) {
                is AlvoVanDestination.ProductDetailDestination -> {
                    val product = destination.product

                    // A non-null result means this screen sits inside the offer-activation sheet,
                    // so the details page is pushed into the sheet's own container instead.
                    val parentFragment = fragment.parentFragment
                        as? QuateVelOfferActivationBottomSheetFragment

                    if (parentFragment != null) {
                        // This local value shadows the constructor's fragmentFactory with the
                        // sheet's own factory.
                        val fragmentFactory = parentFragment.fragmentFactory
                        val productDetailFragment =
                            fragmentFactory.buildProductDetailsFragment(product)
                        // The first pair of animations is used for enter and exit and the second
                        // for pop enter and pop exit. addToBackStack lets back return to this
                        // screen inside the sheet.
                        parentFragment.childFragmentManager
                            .beginTransaction()
                            .setCustomAnimations(
                                R.anim.slide_in_right,
                                R.anim.fade_out,
                                R.anim.slide_in_right,
                                R.anim.fade_out
                            )
                            .replace(R.id.fragment_container, productDetailFragment, null)
                            .addToBackStack(null)
                            .commit()
                        // The sheet is told that a child page is now showing, after the commit is
                        // scheduled.
                        parentFragment.onChildFragmentShown()
                    } else {
                        val productDetailFragment =
                            fragmentFactory.createProductDetailFragment(
                                product = product
                            )
                        // Outside the sheet, the injected insets listener shows the details
                        // fragment.
                        navigationController.attachFragment(productDetailFragment)
                    }
                }

                AlvoVanDestination.AlvoVanTermsDestination -> {
                    val intent = createWebFlowIntent(requireContext(), WebPage.BONUS_TERMS)
                    startActivity(intent)
                }

                AlvoVanDestination.BackDestination -> {
                    // The helper receives the host fragment, not the navigator.
                    dismissOrGoBack(fragment)
                }

                AlvoVanDestination.Login -> {
                    val intent = activityIntentFactory.createLoginIntent()
                    startActivity(intent)
                }

                is AlvoVanDestination.AlmeTia -> {
                    // The sheet's result callback is bound to the view lifecycle, and onResult
                    // receives a ClickHandler built around this navigator.
                    productAddToFavoritesNavigator.showFavoritesSheet(
                        productId = destination.product.id,
                        lifecycleOwner = viewLifecycleOwner,
                        onResult = ClickHandler(this@AlvoVanNavigator)
                    )
                }
            }
        }
    }
}
