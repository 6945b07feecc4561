package shopping.intent

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import garletro.GarleTro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopping.intent2.GarleTroStateHolder
import shopping.intent3.GarleTroUpdater

/** The member's shopping intent is held in memory and kept in the preferences for the next start. */
@RunWith(RobolectricTestRunner::class)
class GarleTroStoreTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun anUpdatedIntentIsSeenAtOnceAndAfterARestart() {
        val store = GarleTroStore(SharedPreferencesProvider(AppPreferences(app)))
        val holder = GarleTroStateHolder(store)
        assertNull(holder.garleTroState.value)

        GarleTroUpdater(holder).updateIntent(GarleTro.STORE)
        assertEquals(GarleTro.STORE, holder.garleTroState.value)
        assertEquals(GarleTro.STORE, GarleTroStateHolder(GarleTroStore(SharedPreferencesProvider(AppPreferences(app)))).garleTroState.value)

        AppPreferences(app).appPreferences().edit().putString("shopping_intent", "PICKUP").commit()
        assertEquals(GarleTro.ECOM, store.get())
    }
}
