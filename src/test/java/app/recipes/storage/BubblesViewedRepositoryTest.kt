package app.recipes.storage

import app.json2.JsonMapper
import app.preferences2.AppPreferences
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The viewed bubbles are read lazily from the user settings; unreadable stored flags count as none viewed. */
@RunWith(RobolectricTestRunner::class)
class BubblesViewedRepositoryTest {

    @Test
    fun malformedStoredFlagsReadAsNoneViewed() {
        val preferences = AppPreferences(RuntimeEnvironment.getApplication())
        preferences.userSettingsPreferences().edit().putString("bubbles_viewed", "{not json").commit()

        val repository = BubblesViewedRepository(preferences, JsonMapper())

        assertEquals(emptyList<Any>(), (repository.viewedBubblesFlow.value as StateFlow<*>).value)
    }
}
