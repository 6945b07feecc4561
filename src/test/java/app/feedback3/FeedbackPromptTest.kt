/*
 * Writes a dismissal time, a dismissal count and a session count into preferences, then builds
 * FeedbackPrompt with a clock fixed a number of days after the dismissal and reads its initial
 * state. NOT_RESPONDED needs both more than 10 sessions and more than 2 days since the dismissal.
 */
package app.feedback3

import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import app.prompt.SharedPreferencesPromptStore
import app.promotion2.FeedbackAction
import app.session.AppSessionTracker
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's feedback prompt: asked after more than 10 sessions, and not again within 3 days of a dismissal. */
@RunWith(RobolectricTestRunner::class)
class FeedbackPromptTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val sessions = AppSessionTracker(AppPreferences(app))
    private val store = SharedPreferencesPromptStore(app.getSharedPreferences("prompt", 0))
    /**
     * An instant 100 days after the epoch, used as the dismissal time and as the base of each
     * prompt's fixed clock.
     */
    private val now = TimeUnit.DAYS.toMillis(100)

    private fun prompt(daysLater: Long) = FeedbackPrompt(sessions, Clock.fixed(Instant.ofEpochMilli(now + TimeUnit.DAYS.toMillis(daysLater)), ZoneOffset.UTC), store)

    @Test
    fun aPromptDismissedOnceIsAskedAgainOnlyAfterThreeDaysAndOnlyAfterTheTenthSession() {
        store.setDismissedMillis(now)
        store.setDismissedCount(1)
        sessions.preferences.edit(commit = true) { putInt("session_count", 10) }
        // Exactly 10 sessions keeps the prompt hidden even 4 days after the dismissal, so the
        // session count must be above 10.
        assertEquals(FeedbackAction.HIDDEN, prompt(daysLater = 4).state.value)

        sessions.preferences.edit(commit = true) { putInt("session_count", 11) }
        // 11 sessions but only 2 days since the dismissal keeps it hidden; at 4 days the prompt is
        // offered.
        assertEquals(FeedbackAction.HIDDEN, prompt(daysLater = 2).state.value)
        assertEquals(FeedbackAction.NOT_RESPONDED, prompt(daysLater = 4).state.value)
    }
}
