/*
 * Exercises InternetTermsStorage on the preferences of Robolectric's test application, which
 * starts each test empty.
 */
package app.dialog

import app.preferences2.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The store wifi's internet terms: unanswered stays apart from a refusal. */
@RunWith(RobolectricTestRunner::class)
class InternetTermsStorageTest {

    @Test
    fun theAnswerIsKeptAndNoAnswerReadsAsNull() {
        val storage = InternetTermsStorage(AppPreferences(RuntimeEnvironment.getApplication()))
        // Nothing stored yet, so the answer reads as null rather than false.
        assertNull(storage.isChecked())

        // Storing false first shows that a refusal is kept apart from the null of no answer, and a
        // later true overwrites it.
        storage.setChecked(false)
        assertEquals(false, storage.isChecked())
        storage.setChecked(true)
        assertEquals(true, storage.isChecked())
    }
}
