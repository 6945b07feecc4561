/*
 * Builds a scanned-item card as a vertical column of title and details text views, then fills them
 * from the Item in each bound state. createView must run before bind, since bind writes to the
 * views that createView creates.
 */
package cardmodels

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cards.CardItem
import cards.CardState
import cards.CollapsibleCardsPresenter
import nl.ah.appie.dto.velvetia.Item
import java.math.BigDecimal

/** The card of a scanned item in the handscanner's list: its name, quantity and price, one column wide. */
open class ZelfscanCardModel : CardItem {

    protected lateinit var title: TextView
    protected lateinit var details: TextView
    protected lateinit var container: LinearLayout

    override fun createView(parent: ViewGroup, presenter: CollapsibleCardsPresenter): View {
        val context = parent.context
        title = TextView(context)
        details = TextView(context)
        container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(details)
        }
        return container
    }

    override fun bind(state: CardState) {
        val item = state.item as Item
        title.text = item.description
        // The price is in cents: 1299 becomes 12.99 and shows as "€ 12,99"; with no price the text
        // is empty.
        val price = item.price?.let { "€ ${BigDecimal.valueOf(it.toLong(), 2).toPlainString().replace('.', ',')}" }.orEmpty()
        // A missing quantity counts as 1, and trim drops the trailing space when the price is
        // empty, giving "1x".
        details.text = "${item.quantity ?: 1}x $price".trim()
    }

    override fun spanSizeFor(resources: Resources, width: Int): Int = 1
}
