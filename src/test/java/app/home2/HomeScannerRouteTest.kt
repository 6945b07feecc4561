/*
 * Starts the real Home tab in a Hilt host activity and replaces the home fragment's navigator and
 * lane launcher as the fragment attaches. It then sends the scanner destination through the home
 * navigation collector. The activity that Robolectric records as started must be the barcode
 * scanner. The tab is removed and the activity taken through pause, stop and destroy at the end.
 */
package app.home2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.hilt2.HiltHostActivity
import app.navigation.DorviRelNavigation
import app.navigation5.Destination2
import app.tabs.HomeScreenFactory
import app.tabs4.TabUiStateSaveable
import kotlinx.coroutines.runBlocking
import navigation.FragmentNavigator
import nl.ah.appie.barcode.scanner.BarcodeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** Home's scan button (Destination2.Scanner) opens the product scanner activity. */
@RunWith(RobolectricTestRunner::class)
class HomeScannerRouteTest {

    @Test
    fun theScanButtonsRouteOpensTheBarcodeScanner() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit at once.
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val activity = host.get()
        // set up as HomeScreenFactoryTest does: a navigator and a lane launcher that open nothing
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "FragmentNavigator"
                else -> Fragment()
            }
        } as FragmentNavigator
        // The callback is registered before the tab is added and with recursive set to true, so it
        // also sees the HomeFragment added in the tab's child fragment manager and patches it on
        // attach, before its views are made.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is HomeFragment) {
                    f.fragmentFactory = navigator
                    f.myLaneLauncher = object : DorviRelNavigation {}
                }
            }
        }, true)
        val tab = HomeScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "HomeTabFragment") }
        activity.supportFragmentManager.beginTransaction().add(tab, "HomeTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        // single() fails unless the tab hosts exactly one child fragment.
        val home = tab.childFragmentManager.fragments.single() as HomeFragment

        runBlocking { HomeNavigationCollector(home)(Destination2.Scanner) }

        // Takes an intent Robolectric recorded as started; if nothing was started it is null, and
        // reading started.component then throws.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BarcodeActivity::class.java.name, started.component?.className)

        activity.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        host.pause().stop().destroy()
    }
}
