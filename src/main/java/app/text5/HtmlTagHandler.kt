package app.text5

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.BulletSpan
import org.xml.sax.XMLReader

/**
 * Handles the list tags the framework parser leaves to a tag handler. Below API N Html knows no
 * lists, so ul and li come here: each item starts on its own line under a platform BulletSpan, as
 * the framework does from N on. ol always comes here; the framework draws its items as bullets, so
 * when an ol closes each bullet item inside it is numbered instead ("1. ", "2. ", ...).
 */
object HtmlTagHandler : Html.TagHandler {

    /** Marks where an open ol starts. */
    private class OrderedList

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        when (tag.lowercase()) {
            "ul" -> startLine(output)
            "ol" -> {
                startLine(output)
                if (opening) {
                    output.setSpan(OrderedList(), output.length, output.length, Spanned.SPAN_MARK_MARK)
                } else {
                    numberItems(output)
                }
            }
            "li" -> {
                startLine(output)
                if (opening) {
                    output.setSpan(TextSpanHolder(), output.length, output.length, Spanned.SPAN_MARK_MARK)
                } else {
                    output.getSpans(0, output.length, TextSpanHolder::class.java).maxByOrNull(output::getSpanStart)?.let { mark ->
                        val start = output.getSpanStart(mark)
                        output.removeSpan(mark)
                        // An empty item gets no bullet.
                        if (start != output.length) {
                            output.setSpan(BulletSpan(), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }
    }

    /** Ends the current line unless the text is empty or already at a line start. */
    private fun startLine(output: Editable) {
        if (output.isNotEmpty() && output[output.length - 1] != '\n') {
            output.append('\n')
        }
    }

    /**
     * Replaces the bullets of the items after the innermost open ol's mark by their numbers,
     * counting from 1 in text order.
     */
    private fun numberItems(output: Editable) {
        val mark = output.getSpans(0, output.length, OrderedList::class.java).maxByOrNull(output::getSpanStart) ?: return
        val start = output.getSpanStart(mark)
        output.removeSpan(mark)
        val items = output.getSpans(start, output.length, BulletSpan::class.java)
            .filter { output.getSpanStart(it) >= start }
            .sortedBy { output.getSpanStart(it) }
        // From the last item back, so the inserted numbers do not move the items still to do.
        for (index in items.indices.reversed()) {
            val item = items[index]
            val itemStart = output.getSpanStart(item)
            output.removeSpan(item)
            output.insert(itemStart, "${index + 1}. ")
        }
    }
}
