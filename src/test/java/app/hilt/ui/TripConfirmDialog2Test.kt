/*
 * Each test shows TripConfirmDialog2 on a fresh FlowScreenHost, then runs pending transactions and
 * idles the main looper before touching the dialog. The first test presses the negative button and
 * checks that the host is finishing. The second finds the only ClickableSpan in the title text,
 * calls its onClick, and checks which activity was started next.
 */
package app.hilt.ui

import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.selnonia.FlowScreenHost
import com.eldevex.albertheijn.R
import nl.ah.appie.belbetor.terms.TermsAndConditionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The self-scan trip's start confirmation: cancelling it leaves the screen that asked; its link opens the terms. */
@RunWith(RobolectricTestRunner::class)
class TripConfirmDialog2Test {

    @Test
    fun cancellingLeavesTheScreen() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val dialog = TripConfirmDialog2()
        dialog.show(activity.supportFragmentManager, "tripConfirm")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        // isFinishing becomes true once finish has been called on the host.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theLinkOpensTheTerms() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val dialog = TripConfirmDialog2()
        dialog.show(activity.supportFragmentManager, "tripConfirm")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        // The title text is expected to be Spanned, so the cast fails if it carries no spans.
        val text = dialog.requireDialog().findViewById<TextView>(R.id.title_text_base)
        val spanned = text.text as Spanned
        // single fails if the text has no clickable span or more than one. Calling onClick
        // directly stands in for a tap without locating the span's offsets.
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single().onClick(text)
        ShadowLooper.idleMainLooper()

        // nextStartedActivity returns the earliest start not yet consumed.
        assertEquals(TermsAndConditionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
