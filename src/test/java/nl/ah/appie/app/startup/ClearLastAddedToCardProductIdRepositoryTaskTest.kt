/*
 * Puts ids in the component's two added-product sets and opens the splash screen so the startup
 * tasks run. It then idles the main looper for up to twenty seconds until the bonus set is empty,
 * after which both sets must be empty.
 */
package nl.ah.appie.app.startup

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The app's start clears the products added to the cart that the cross-sell lanes count. */
@RunWith(RobolectricTestRunner::class)
class ClearLastAddedToCardProductIdRepositoryTaskTest {

    @Test
    fun openingTheAppClearsTheAddedProducts() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        component.lastAddedProductIds += listOf(1L, 2L)
        component.lastAddedBonusProductIds += 3L

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        while (component.lastAddedBonusProductIds.isNotEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        // The plus operator merges the two sets, so one comparison with the empty set checks both.
        assertEquals(emptySet<Long>(), component.lastAddedProductIds + component.lastAddedBonusProductIds)
    }
}
