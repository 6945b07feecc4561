/*
 * Shows that MessageBoard keeps a posted IntentMessage until a registered handler can start it.
 * Posting with no handler starts nothing, and registering an ActivityMessageHandler then starts
 * the intent on that handler's activity. A handler whose activity is finishing leaves the message
 * on the board, and the next registered handler starts it.
 */
package app.message

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.message.handlers.ActivityMessageHandler
import messages.IntentMessage
import messaging.MessageBoard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The message board the start screens register their handlers on. */
@RunWith(RobolectricTestRunner::class)
class MessageBoardTest {
    private val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example/bonus"))

    @Test
    fun anIntentPostedBeforeTheScreenRegistersStartsOnceItsHandlerIsRegistered() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val board = MessageBoard()
        board.post(IntentMessage(intent))
        // No handler has been registered yet, so the intent must still be waiting on the board.
        assertNull(shadowOf(activity).nextStartedActivity)

        board.register(ActivityMessageHandler(activity, board))
        assertEquals(intent, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aFinishingScreenLeavesTheIntentOnTheBoardForTheNextScreen() {
        val board = MessageBoard()
        val closing = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        board.register(ActivityMessageHandler(closing, board))
        // The activity finishes before the post, so its handler is registered but must not take
        // the intent.
        closing.finish()

        board.post(IntentMessage(intent))
        assertNull(shadowOf(closing).nextStartedActivity)

        val next = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The waiting intent is started as soon as this second handler registers, with no new
        // post.
        board.register(ActivityMessageHandler(next, board))
        assertEquals(intent, shadowOf(next).nextStartedActivity)
    }
}
