package nl.ah.appie.app.startup

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The app's start loads the my list (empty on a first start, with nothing on disk or cached) and starts the list syncs. */
@RunWith(RobolectricTestRunner::class)
class ListStartupTaskTest {

    @Test
    fun openingTheAppLoadsTheListAndStartsTheSync() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val myList = component.myListHolderProvider.get()

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        while (myList.list == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertTrue(component.syncState.started)
        assertEquals(0, myList.list!!.itemCount)
        assertEquals(null, component.orderListHolderProvider.get().list)
    }
}
