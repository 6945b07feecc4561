/*
 * Checks that GarleTroUpdater sets the value held by GarleTroStateHolder at once and that
 * GarleTroStore persists it, so a fresh holder starts with it. It also checks that the store reads
 * an unrecognised stored name as GarleTro.ECOM. Each test starts from an emptied preferences file
 * under Robolectric, so no choice leaks from one test into the next.
 */
package shopping.intent3

import android.content.Context
import app.preferences2.AppPreferences
import garletro.GarleTro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shopping.intent.GarleTroStore
import shopping.intent.SharedPreferencesProvider
import shopping.intent2.GarleTroStateHolder

/** The order mode (online or in store) a member picks: held in memory and stored by name. */
@RunWith(RobolectricTestRunner::class)
class GarleTroUpdaterTest {

    private lateinit var context: Context
    private lateinit var store: GarleTroStore

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // Cleared before the store is built so the first holder starts at null; commit writes
        // synchronously, so the clear is finished before any read.
        context.getSharedPreferences("prefs_appie", Context.MODE_PRIVATE).edit().clear().commit()
        store = GarleTroStore(SharedPreferencesProvider(AppPreferences(context)))
    }

    @Test
    fun anUpdateIsSeenAtOnceAndKeptForTheNextStart() {
        val holder = GarleTroStateHolder(store)
        assertNull(holder.garleTroState.value)

        GarleTroUpdater(holder).updateIntent(GarleTro.STORE)

        assertEquals(GarleTro.STORE, holder.garleTroState.value)
        // a new holder is seeded from what was stored
        assertEquals(GarleTro.STORE, GarleTroStateHolder(store).garleTroState.value)
    }

    @Test
    fun anUnknownStoredNameFallsBackToOnline() {
        // Written straight into the preferences, around the store, to put a stored name in place
        // that no GarleTro value matches.
        context.getSharedPreferences("prefs_appie", Context.MODE_PRIVATE).edit()
            .putString("shopping_intent", "DRIVE").commit()

        assertEquals(GarleTro.ECOM, store.get())
    }
}
