package mylistadapters

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.listing.ListItem
import nl.ah.appie.model.list.ListLine

/**
 * One line of the self-scan shopping list: a check box to cross the line off, its title (struck
 * through once crossed off) and its quantity. Ticking the box reports the line's item and the new
 * crossed-off state to [zalvoLorByImageListener].
 */
class TelriNexLineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val checkBox = CheckBox(context)
    val titleView = TextView(context)
    val quantityView = TextView(context)

    var zalvoLorByImageListener: ((ListItem, Boolean) -> Unit)? = null

    var listLine: ListLine<*>? = null
        set(value) {
            field = value
            bindLine(value)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(checkBox)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(quantityView)
        checkBox.setOnClickListener {
            val line = listLine ?: return@setOnClickListener
            zalvoLorByImageListener?.invoke(line.shoppable, checkBox.isChecked)
        }
    }

    private fun bindLine(line: ListLine<*>?) {
        titleView.text = line?.shoppable?.title
        quantityView.text = line?.quantity?.toString()
        val stricken = line?.isStricken == true
        checkBox.isChecked = stricken
        titleView.paintFlags = if (stricken) {
            titleView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            titleView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
