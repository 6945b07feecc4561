package views

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.eldevex.albertheijn.R
import nl.ah.appie.composed.pdp.view.TwoLineTextView

/** The product information's origin: the country of origin, and the places of origin, each under its heading. */
class OriginView(context: Context) : LinearLayout(context) {

    val binding = Binding(
        line(R.string.origin_view_data_expandable_expand_text),
        line(null),
    )

    init {
        orientation = VERTICAL
        addView(binding.countryOfOrigin)
        addView(binding.placeOfOrigin)
    }

    /** A line under [heading]; the places line goes on under the country's heading (no heading of its own). */
    private fun line(@StringRes heading: Int?) = TwoLineTextView(context, null).apply {
        if (heading == null) binding.topText.visibility = View.GONE else topText = context.getString(heading)
    }

    /** Shows [text] (its links tappable) under [line]'s heading; without a text the line is hidden. */
    fun bindText(text: CharSequence, line: TwoLineTextView) {
        line.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        line.bottomText = text
        (line.binding.bottomText as TextView).movementMethod = LinkMovementMethod.getInstance()
    }

    class Binding(val countryOfOrigin: TwoLineTextView, val placeOfOrigin: TwoLineTextView)
}
