/*
 * Shows a list of description lines as table rows and reuses the child views from the previous
 * call. setDescriptions first puts every current child into a queue keyed by its id and empties
 * the table. For each line it then takes a queued view of the needed layout or inflates a new one.
 * Finally it drops the queued views that were not used. When prices are visible, a line made of a
 * quantity followed by text becomes a two-part row and any other line becomes bold single text.
 * Otherwise all lines go into one text view.
 */
package nl.ah.appie.component.bonus.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TableLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.eldevex.albertheijn.R
import java.util.ArrayDeque

class ExtraDescriptionsView(context: Context, attrs: AttributeSet?) :
    TableLayout(context, attrs) {

    /**
     * Views taken off the table, queued by view id. This is filled and emptied within each
     * setDescriptions call, so only the previous call's views are reused.
     */
    private val recycledViews: MutableMap<Int, ArrayDeque<View>> = mutableMapOf()
    /**
     * Must match the whole line. For example, "2 stuks 3,99" gives group 1 "2 stuks" and group 2
     * "3,99".
     */
    private val quantityRegex: Regex = "(\\d+ stuks?) (.*)".toRegex()
    /**
     * The start of the first match marks where the price begins inside the price text.
     */
    private val priceRegex: Regex = "([0-9]+?)[.,]([0-9]{2,})".toRegex()

    private fun addSingleTextView(lines: List<String>, @ColorRes color: Int, bold: Boolean) {
        // Recycled views are looked up by id, so only a former child whose id is
        // extra_descriptions_single_text can be reused here.
        val correctLayout = R.layout.extra_descriptions_single_text

        // Attempt to recycle an existing View, if we aren't able to recycle one, create a new one.
        val view = (recycledViews[R.id.extra_descriptions_single_text]?.poll()
            ?: LayoutInflater.from(context).inflate(correctLayout, this, false)) as TextView
        // Several lines share one view, separated by the platform line separator.
        view.text = lines.joinToString(System.lineSeparator())
        view.setTextColor(ContextCompat.getColor(view.context, color))
        // The style is set in both cases because a reused view may still be bold from an earlier
        // call.
        view.setTypeface(view.typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)

        // Add the view to the parent, i.e. this view group.
        addView(view)
    }

    fun setDescriptions(lines: List<String>?, @ColorRes color: Int, visiblePrices: Boolean) {
        // Every child must have an id, because the recycle queue is keyed by it. A child without
        // one throws.
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.id == NO_ID) {
                    throw IllegalStateException("Child view without id found ${child.id}")
                }
                val id: Int = child.id
                val existing = recycledViews[id]
                val new = existing ?: ArrayDeque<View>()
                // Added at the tail and later polled from the head, so views of one id are reused
                // in their old order.
                new.add(child)
                recycledViews[id] = new
            }
        }

        // Detaches every child so the queued views can be added again.
        removeAllViews()

        // Null or empty input hides the view and adds nothing. The queued views are then cleared.
        if (lines.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            if (visiblePrices) {
                lines.forEachIndexed { index: Int, line: String ->
                    val quantityMatcher = quantityRegex.matchEntire(line)
                    if (quantityMatcher == null) {
                        addSingleTextView(listOf(line), color, true)
                    } else {
                        // For "2 stuks 3,99" this gives "2 stuks " and " 3,99". The padding spaces
                        // face each other across the two columns.
                        val quantity = "${quantityMatcher.groupValues[1]} "
                        val rest = " ${quantityMatcher.groupValues[2]}"
                        val correctLayout = R.layout.extra_descriptions_row

                        // Attempt to recycle an existing View, if we aren't able to recycle one, create a new one.
                        val view = recycledViews[R.id.extra_descriptions_row]?.poll()
                            ?: LayoutInflater.from(context).inflate(correctLayout, this@ExtraDescriptionsView, false)
                        view.findViewById<TextView>(R.id.text_quantity).text = quantity

                        // Nullable lookup, so a row layout without a price text is tolerated.
                        view.findViewById<TextView?>(R.id.text_price)?.also { textView ->
                            textView.text = rest
                            // Cleared first, because a reused row may still carry the previous
                            // line's description.
                            textView.contentDescription = null
                            // Inserts the symbol string at the match start without removing
                            // anything. For " 3,99" the match starts at 1, so the symbol lands
                            // before "3".
                            priceRegex.find(rest)?.range?.first?.let {
                                textView.contentDescription = rest.replaceRange(
                                        it, it, textView.context.getString(
                                        R.string.price_content_description_symbol)
                                )
                            }
                        }

                        // Add the view to the parent, i.e. this view group.
                        addView(view)
                        // Only the row for line index 0 gets spacing_1x top padding. If the first
                        // line is not a quantity line, no row gets it.
                        view.setPadding(
                                view.paddingLeft,
                                if (index == 0) view.resources.getDimensionPixelSize(R.dimen.spacing_1x) else 0,
                                view.paddingRight,
                                view.paddingBottom
                        )
                    }
                }
            } else {
                // With prices hidden, every line goes into a single normal-weight view.
                addSingleTextView(lines, color, false)
            }
            visibility = View.VISIBLE
        }
        // Drops the queued views that were not reused, so they are not kept until the next call.
        recycledViews.clear()
    }
}
