/*
 * Turns touches on a TextView into press and click handling for the ColoredClickableSpan under the
 * finger. Each event's position is mapped to a text offset. Spans covering that offset are pressed
 * on down or move, clicked and released on up, and released on cancel. Pressed spans are kept in a
 * list so that a touch landing away from every span can release them.
 */
package app.richtext

import android.annotation.SuppressLint
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

internal class ClickableSpanMovementMethod : LinkMovementMethod() {
    /**
     * Spans pressed by earlier events, each held once.
     */
    private val activeSpans = ArrayList<ColoredClickableSpan>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(textView: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        Selection.removeSelection(buffer)

        val action = event.action
        // Subtracting padding and adding scroll moves the touch into layout coordinates, e.g.
        // touch x 50 with left padding 10 and scrollX 0 gives 40.
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val layout = textView.layout
        val line = layout.getLineForVertical(y)
        // The character offset on that line nearest to the horizontal position.
        val off = layout.getOffsetForHorizontal(line, x.toFloat())


        // An empty range at the offset returns the spans that cover or touch that position.
        val spans = buffer.getSpans(off, off, ColoredClickableSpan::class.java)

        when {
            spans.isNotEmpty() -> {
                spans.iterator().forEach { item ->
                    when (action) {
                        MotionEvent.ACTION_UP -> {
                            item.onClick(textView)
                            item.setPressed(false)
                        }

                        MotionEvent.ACTION_CANCEL -> {
                            item.setPressed(false)
                        }

                        else -> {
                            item.setPressed(true)
                            // The check stops duplicate entries, so the release loop resets each
                            // span only once.
                            if (activeSpans.contains(item).not()) {
                                activeSpans.add(item)
                            }
                        }
                    }
                }
                // A redraw is needed so updateDrawState picks up the changed press color.
                textView.invalidate()
            }

            else -> {
                // Touch is outside any span: release every span pressed before
                activeSpans.lastIndex.downTo(0).forEach { index ->
                    activeSpans.removeAt(index).setPressed(false)
                }
                textView.invalidate()
            }
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture, including
        // the final up.
        return true
    }

}
