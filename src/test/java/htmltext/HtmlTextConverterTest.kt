/*
 * Checks list handling in three ways. The first goes through HtmlTextConverter. The second goes
 * through HtmlCompat with HtmlTagHandler plugged in, so the bullet spans can be inspected. The
 * third calls handleTag directly, the way an older framework parser would.
 */
package htmltext

import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import androidx.core.text.HtmlCompat
import app.text5.HtmlTagHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** HTML to plain text through the tag handler: ordered list items are numbered, not bulleted. */
@RunWith(RobolectricTestRunner::class)
class HtmlTextConverterTest {

    @Test
    fun orderedListItemsAreNumbered() {
        val text = HtmlTextConverter().toPlainText("<p>Bereiding</p><ol><li>Snijd de <b>ui</b></li><li>Bak</li></ol>")
        // The paragraph is followed by a blank line, and the bold markup leaves only its text.
        // trim removes the trailing newlines.
        assertEquals("Bereiding\n\n1. Snijd de ui\n2. Bak", text.trim())
    }

    @Test
    fun onlyTheItemsOfTheOrderedListAreNumbered() {
        val spanned = HtmlCompat.fromHtml(
            "<ul><li>Melk</li></ul><ol><li>Roer</li></ol>",
            HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM,
            null,
            HtmlTagHandler,
        )
        assertEquals("Melk\n\n1. Roer", spanned.toString().trim())
        val bullets = spanned.getSpans(0, spanned.length, BulletSpan::class.java)
        // There is exactly one bullet span, and it covers the unordered item. The ordered item
        // carries its number instead.
        assertEquals(listOf("Melk"), bullets.map { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString().trim() })
    }

    @Test
    fun anItemTheParserLeavesToTheHandlerGetsItsOwnLineAndABullet() {
        // Below API N the framework passes li to the tag handler.
        val output = SpannableStringBuilder("Ingrediënten")
        // Opening li on text that does not end in a newline inserts one, so the item starts on its
        // own line.
        HtmlTagHandler.handleTag(true, "li", output, null)
        output.append("Ui")
        HtmlTagHandler.handleTag(false, "li", output, null)
        assertEquals("Ingrediënten\nUi\n", output.toString())
        val bullet = output.getSpans(0, output.length, BulletSpan::class.java).single()
        // The span starts at 13: the twelve characters of "Ingrediënten" plus the inserted
        // newline, which is where "Ui" begins.
        assertEquals(13, output.getSpanStart(bullet))
    }
}
