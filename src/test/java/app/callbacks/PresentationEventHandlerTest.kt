package app.callbacks

import androidx.core.os.bundleOf
import app.models.FavoritesResult
import app.topbar.FavorizeActionTopBarActionViewData
import org.junit.Assert.assertTrue
import app.hilt2.HiltHostActivity
import app.product.details.ProductDetailsAction
import app.screens.ProductDetailsFragment
import app.web.WebPage
import web.WebActivityLauncher
import nl.ah.appie.product.details.ui.view.ProductDetailsNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Compose product page's actions as its fragment carries them out (the fragment as tabs.FragmentFactory makes it
 * with the Compose flag on, injected by the app's component, added without a container: nothing drawn): the
 * Nutri-Score logo opens the Nutri-Score web page, the favourite button the favourite lists sheet, whose answer sets the
 * top bar's favourite icon.
 */
@RunWith(RobolectricTestRunner::class)
class PresentationEventHandlerTest {
    @Test
    fun theNutriScoreAndFavouriteActionsOpenTheirPageAndSheet() {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        try {
            val fragment = ProductDetailsFragment().apply {
                arguments = bundleOf("args_product_details" to ProductDetailsNavigation.Args(100201L, false))
            }
            controller.get().supportFragmentManager.beginTransaction().add(fragment, "product").commitNow()
            val handler = PresentationEventHandler(fragment, 1)

            handler(ProductDetailsAction.Nutriscore)
            val started = shadowOf(controller.get()).nextStartedActivity
            val expected = WebActivityLauncher.Factory.forRegistration(controller.get(), WebPage.NUTRISCORE_INFO_PAGE).createIntent()
            assertNotNull(expected.extras?.get("webFlowType"))
            assertEquals(expected.component, started.component)
            assertEquals(expected.extras?.get("webFlowType").toString(), started.extras?.get("webFlowType").toString())

            handler(ProductDetailsAction.AddProductToFavorites(100201L))
            fragment.childFragmentManager.executePendingTransactions()
            assertNotNull(fragment.childFragmentManager.findFragmentByTag("FavoriteGroupProductBottomSheetFragment"))
            // The sheet saved the product in a list: the top bar's favourite icon turns on.
            fragment.childFragmentManager.setFragmentResult("favorites_bottom_sheet", bundleOf("favorites_bottom_sheet" to FavoritesResult.SuccessResult(1, 1)))
            assertTrue(fragment.getScreenViewModel().viewState().value.actions.contains(FavorizeActionTopBarActionViewData(isFavorite = true)))
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
