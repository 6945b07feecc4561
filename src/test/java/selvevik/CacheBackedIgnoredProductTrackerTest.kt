/*
 * Exercises CacheBackedIgnoredProductTracker over SelveVikCache, which stores into the user
 * settings preferences and runs its work on a TestScope whose virtual clock the tests advance. A
 * second cache built over the same preferences shows what was persisted.
 */
package selvevik

import android.content.Context
import app.preferences2.AppPreferences
import com.google.gson.Gson
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import nl.ah.appie.mylist.mylistview.dontforget.ingoredproducts.DontForgetLaneIgnoredProductInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import product.ProductModel

/** The dont-forget lane's ignored products: kept out once their expiry is set, stored, dropped when expired. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CacheBackedIgnoredProductTrackerTest {

    private lateinit var prefs: AppPreferences
    /**
     * One TestScope per test instance; its delayed work runs only when the test advances or runs
     * it.
     */
    private val scope = TestScope()

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        prefs = AppPreferences(context)
        // Cleared synchronously so each test starts with nothing stored.
        prefs.userSettingsPreferences().edit().clear().commit()
    }

    /**
     * runCurrent runs whatever the new cache scheduled at once, before the cache is used.
     */
    private fun newCache() = SelveVikCache(scope, prefs, Gson()).also { scope.runCurrent() }

    @Test
    fun anIgnoredProductCountsOnceItsExpiryIsSetAndIsStored() {
        val tracker = CacheBackedIgnoredProductTracker(newCache())

        tracker.ignore(ProductModel(42))
        // ignore alone doesn't make the product count as ignored.
        assertEquals(emptySet<Long>(), tracker.getIgnoredProductIds())

        tracker.scheduleExpiry(ProductModel(42))
        assertEquals(setOf(42L), tracker.getIgnoredProductIds())

        // Advancing 1001 ms of virtual time runs work delayed by up to that much, after which a
        // fresh cache reads 42 back from the preferences.
        scope.advanceTimeBy(1001)
        scope.runCurrent()
        assertEquals(setOf(42L), CacheBackedIgnoredProductTracker(newCache()).getIgnoredProductIds())
    }

    @Test
    fun anExpiredProductIsDropped() {
        val cache = newCache()
        // An expireAt one millisecond in the past makes the saved entry already expired.
        cache.save(DontForgetLaneIgnoredProductInfo(7, expireAt = System.currentTimeMillis() - 1))

        assertNull(cache.findByProductId(7))
        assertEquals(emptySet<Long>(), CacheBackedIgnoredProductTracker(cache).getIgnoredProductIds())
    }
}
