/*
 * Checks LinkSpans.build with a Robolectric application context: when the link text is not in the
 * message, the built text is the message unchanged and carries no clickable span.
 */
package app.richtext

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A dialog's message with its part to tap as a link. */
@RunWith(RobolectricTestRunner::class)
class LinkSpansTest {

    @Test
    fun aMessageWithoutItsLinkTextIsShownWithoutALink() {
        val context = ApplicationProvider.getApplicationContext<Context>()

        val text = LinkSpans.build(context, "Lees de voorwaarden", "conditions") {}

        assertEquals("Lees de voorwaarden", text.toString())
        // The cast to Spanned is needed to call getSpans; a count of zero means no part of the
        // message reacts to a tap.
        assertEquals(0, (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java).size)
    }
}
