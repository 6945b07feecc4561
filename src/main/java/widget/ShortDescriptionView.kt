package widget

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.eldevex.albertheijn.R
import login.CustomTabsConfig as UrlOpener

/** The product's short description: a header, the description's text and a divider below. */
class ShortDescriptionView(context: Context) : LinearLayout(context) {

    /** The url opener of the description's links (set by the row before it binds). */
    var urlOpener: UrlOpener? = null

    val binding = Binding(
        TextView(context).apply {
            setTypeface(typeface, Typeface.BOLD)
            setText(R.string.short_description_view_data_expandable_expand_text)
        },
        TextView(context),
        View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.darker_gray))
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        },
    )

    init {
        orientation = VERTICAL
        addView(binding.productDetailShortDescriptionHeader)
        addView(binding.productDetailShortDescriptionText)
        addView(binding.productDetailShortDescriptionDivider)
    }

    class Binding(
        val productDetailShortDescriptionHeader: TextView,
        val productDetailShortDescriptionText: TextView,
        val productDetailShortDescriptionDivider: View,
    )
}
