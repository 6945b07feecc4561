/*
 * Starts ProductDetailActivity from its createIntent under Robolectric and inspects the
 * ProductDetailFragment found by tag. It checks the fragment's arguments, the product state its
 * view model loads from StandInBackend, and what a new intent does to it. The backend is started
 * once for the class, from the directory named by the backend.data property or a default path, and
 * its base URL goes into a system property for the app. The class teardown stops the backend and
 * clears the property. Each test destroys its activity in finally, so a failed assertion still
 * ends the lifecycle.
 */
package nl.ah.appie.feature.pdp.view

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.model.cardstyle.CardStyle
import backend.StandInBackend
import java.io.File
import navargs.ProductDetailMode
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The legacy product page activity, started by its intent to choose an alternative, shows the product page in that
 * mode, which loads its product from the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailActivityTest {

    @Test
    fun theActivityShowsTheProductsPage() {
        // Passing true and 2 gives CHOOSE_PRODUCT; the later tests pass false and null and get
        // REGULAR.
        val intent = ProductDetailActivity.createIntent(
            ApplicationProvider.getApplicationContext(), 100104, CardStyle.DEFAULT, true, 2, null)
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup()
        try {
            val page = controller.get().supportFragmentManager.findFragmentByTag("ProductDetailFragment") as ProductDetailFragment
            assertEquals(ProductDetailMode.CHOOSE_PRODUCT, page.args.mode)
            assertEquals(100104L, page.args.webshopId)
            val deadline = System.currentTimeMillis() + 20_000
            // Polls up to 20 seconds, idling the main looper and sleeping 20 ms per round so the
            // load from the backend can finish on its own threads.
            while (page.viewModel.productState.value == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Fails if the product state never arrived in time.
            assertNotNull(page.viewModel.productState.value)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aNewIntentOpensItsProductInItsOwnMode() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = ProductDetailActivity.createIntent(context, 100104, CardStyle.DEFAULT, true, 2, null)
        // created without a window, so the page is never drawn
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start().resume()
        try {
            // A different product id with false and null: the fragment found by the same tag
            // afterwards must carry 100101 and REGULAR.
            controller.newIntent(ProductDetailActivity.createIntent(context, 100101, CardStyle.DEFAULT, false, null, null))
            val page = controller.get().supportFragmentManager.findFragmentByTag("ProductDetailFragment") as ProductDetailFragment
            assertEquals(100101L, page.args.webshopId)
            assertEquals(ProductDetailMode.REGULAR, page.args.mode)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aNewIntentForTheShownProductKeepsItsPage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = ProductDetailActivity.createIntent(context, 100104, CardStyle.DEFAULT, false, null, null)
        // created without a window, so the page is never drawn
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start().resume()
        try {
            val page = controller.get().supportFragmentManager.findFragmentByTag("ProductDetailFragment")
            // Same id and same flags as the intent that made the page.
            controller.newIntent(ProductDetailActivity.createIntent(context, 100104, CardStyle.DEFAULT, false, null, null))
            // assertSame: the very same fragment instance stays, so the page is not rebuilt for
            // the product it already shows.
            assertSame(page, controller.get().supportFragmentManager.findFragmentByTag("ProductDetailFragment"))
        } finally {
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // A relative path is made absolute against the working directory of the test run.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Null when startBackend failed before assigning, in which case there is nothing to
            // stop.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
