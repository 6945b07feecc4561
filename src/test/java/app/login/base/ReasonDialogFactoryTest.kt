/*
 * Registers a ReasonDialogFactory for a set-up Host on a fresh MessageBoard, posts a
 * ReasonMessage, idles the main looper, then finds the dialog fragment by its tag and inspects its
 * AlertDialog. The host's cancelable flag is set on the activity before setup so it is already in
 * place when the message is handled. Clicking the negative button and idling again lets the test
 * compare the next started activity with the search intent.
 */
package app.login.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.navigation8.DefaultIntentFactory
import app.oauth.token.LogoutReason
import base.ActivityBase
import com.eldevex.albertheijn.R
import messaging.MessageBoard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A logout reason posted on the board is shown as its dialog, injected through the application's
 * fragment component; the host decides whether it may be closed.
 */
@RunWith(RobolectricTestRunner::class)
class ReasonDialogFactoryTest {
    class Host : ActivityBase(), CancelableHost {
        override var isCancelable = true
        override fun inject() {}
        override fun onCreate(savedInstanceState: Bundle?) {
            // The AppCompat theme is set before super.onCreate because an AppCompat AlertDialog
            // and its alertTitle view need an AppCompat theme on the host.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    private fun show(reason: LogoutReason, cancelable: Boolean): Pair<Host, AlertDialog> {
        val controller = Robolectric.buildActivity(Host::class.java)
        // Set on the activity before setup runs onCreate, so the flag is already in place when the
        // dialog is built.
        controller.get().isCancelable = cancelable
        val activity = controller.setup().get()
        val board = MessageBoard()
        board.register(ReasonDialogFactory(activity, board))
        board.post(ReasonMessage(reason))
        // Fragment transactions are posted to the main looper; idling runs them so the tag lookup
        // below finds the dialog fragment.
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager
            .findFragmentByTag("RequiredMessageHandler-" + ReasonDialogFragment::class.java.name) as DialogFragment
        return activity to fragment.requireDialog() as AlertDialog
    }

    @Test
    fun aRemoteCredentialChangeIsShownWithItsTitleAndItsCloseButtonOpensSearch() {
        val (activity, dialog) = show(LogoutReason.CredentialsChangedRemotely, cancelable = true)
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.notification_remote_credential_change_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        val search = DefaultIntentFactory(activity.application).createSearchIntent(null)
        assertTrue(search.filterEquals(shadowOf(activity).nextStartedActivity))
    }

    @Test
    fun aHostThatMayNotBeClosedGetsNoCloseButtonAndOtherReasonsTheSharedTitle() {
        // Takes the first enum value that is not the remote credential change, so which reason is
        // tested follows the enum's declared order.
        val other = LogoutReason.values().first { it != LogoutReason.CredentialsChangedRemotely }
        val (activity, dialog) = show(other, cancelable = false)
        assertEquals(activity.getString(R.string.notification_already_logged_in_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The negative button may exist but must not be visible.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility != View.VISIBLE)
    }
}
