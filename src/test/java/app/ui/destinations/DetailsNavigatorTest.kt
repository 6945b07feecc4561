/*
 * Builds DetailsNavigator from Proxy implementations of FragmentNavigator and IntentFactory plus
 * an inline FragmentInsetsListener, and binds it to a plain fragment through
 * initFavoritesLauncher. It then checks where each screen lands. The favourites sheet must become
 * a child of the bound fragment. A details destination must go through the factory's productDetail
 * method and be reported to the insets listener. A resource destination must open a
 * ComposeSheetFragment in the bound fragment's child fragment manager. Each test idles the main
 * looper before asserting, so that pending fragment transactions have run.
 */
package app.ui.destinations

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.fragment.insets.FragmentInsetsListener
import app.navigation8.IntentFactory
import java.lang.reflect.Proxy
import navigation.FragmentNavigator
import app.checkout7.Product2
import app.delivery.discount.DeliveryDiscountItem
import app.hilt6.ComposeSheetFragment
import app.model.basket.LargeProductCardViewData
import app.model.basket.PropertyIconListViewData
import app.model.basket.ResponsiveProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.model.basket.TitleViewData
import app.pricing2.DefaultPriceComponentViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceViewDataVersion
import java.math.BigDecimal
import com.eldevex.albertheijn.R
import image.source.ImageSource
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The navigator binds to the screen's fragment: its favourites sheet opens over that fragment, not over the activity. */
@RunWith(RobolectricTestRunner::class)
class DetailsNavigatorTest {
    @Test
    fun favouritesSheetOpensOnTheBoundFragment() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The AppCompat theme is set before setup, since it must be in place when the activity is
        // created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val screen = Fragment()
        activity.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        val sheet = DialogFragment()
        // Every FragmentNavigator method returns this same DialogFragment, whatever its name or
        // arguments, so the sheet the navigator shows is exactly this object.
        val factory = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { _, _, _ -> sheet } as FragmentNavigator
        // Every IntentFactory method returns null, so any intent the navigator requests in these
        // tests is null.
        val intents = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IntentFactory::class.java)) { _, _, _ -> null } as IntentFactory
        val navigator = DetailsNavigator(intents, factory, object : FragmentInsetsListener {
            override fun onChildFragmentAdded(fragment: Fragment) = Unit
        })

        navigator.initFavoritesLauncher(screen)
        // The !! fails here if initFavoritesLauncher did not set a launcher; the first argument is
        // 3L and the callback does nothing.
        navigator.favoritesLauncher!!.showFavoritesSheet(3L, screen) {}
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(screen, navigator.requireFragment())
        // A parentFragment equal to the screen shows that the sheet was added through the screen's
        // child fragment manager rather than the activity's.
        assertSame(screen, sheet.parentFragment)
    }

    @Test
    fun aProductsDetailGoesOnTheStackAndTheTermsOpenAsASheetOverTheScreen() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val screen = Fragment()
        activity.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        val page = Fragment()
        val asked = mutableListOf<String>()
        // This proxy also records the name of each method called, so the test can check which
        // FragmentNavigator method the navigator used.
        val factory = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { _, method, _ -> asked += method.name; page } as FragmentNavigator
        val intents = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IntentFactory::class.java)) { _, _, _ -> null } as IntentFactory
        val stack = mutableListOf<Fragment>()
        val navigator = DetailsNavigator(intents, factory, object : FragmentInsetsListener {
            // Collects every fragment that the navigator reports as added as a child.
            override fun onChildFragmentAdded(fragment: Fragment) { stack += fragment }
        })
        navigator.initFavoritesLauncher(screen)
        // The small and large cards share the images, title, price and Product2 built here, and
        // ResponsiveProductCardViewData wraps both of them.
        val images = ImageSource.Urls(emptyList(), true)
        val product = Product2(webshopId = 1L)
        val title = TitleViewData("Halfvolle melk", 2, false, false)
        val price = PriceDisplay(BigDecimal("1.19"))
        val small = SmallProductCardViewData(images, null, false, null, false, null, null, null, null, null, false, title,
            PropertyIconListViewData(emptyList()), DefaultPriceComponentViewData(false, price, null), null, null, false, false, null, product, "list", null)
        val large = LargeProductCardViewData(images, null, false, null, false, null, null, null, null, null, false, title,
            PropertyIconListViewData(emptyList()), PriceViewDataVersion.V1(false, price, null), null, product, "list", null)

        // The details destination should ask the factory for productDetail and add the returned
        // page; the resource destination should open a sheet without calling the factory.
        navigator.navigate(Destination.DetailsDestination(DeliveryDiscountItem.ProductItem(ResponsiveProductCardViewData(small, large))))
        navigator.navigate(Destination.ResourceDestination())
        shadowOf(Looper.getMainLooper()).idle()

        // A single factory call, productDetail, shows that the resource destination did not go
        // through FragmentNavigator.
        assertEquals(listOf("productDetail"), asked)
        assertEquals(listOf(page), stack)
        // The sheet is found under this tag in the screen's child fragment manager, so it opens
        // over the bound fragment.
        val sheet = screen.childFragmentManager.findFragmentByTag("AlertBottomSheetFragment") as ComposeSheetFragment
        // Its title and body arguments must be the resolved texts of these two resources.
        assertEquals(activity.getString(R.string.destination_title_text), sheet.requireArguments().getString("title"))
        assertEquals(activity.getString(R.string.destination_message_text), sheet.requireArguments().getString("body"))
    }
}
