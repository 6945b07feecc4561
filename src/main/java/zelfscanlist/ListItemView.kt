/*
 * A horizontal row of three text views, with the quantity first, then the title, then the price;
 * the title takes whatever width the other two leave, and bind fills all three from a
 * ListItemModel.
 */
package zelfscanlist

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** One row of the handscanner's list: the item's quantity, name and price. */
class ListItemView(context: Context) : LinearLayout(context) {

    private val quantity = TextView(context)
    private val title = TextView(context)
    private val price = TextView(context)

    init {
        orientation = HORIZONTAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(quantity)
        // A zero width with weight 1 gives the title all the space left over.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(price)
    }

    fun bind(model: ListItemModel) {
        quantity.text = "${model.quantity}x"
        title.text = model.title
        // A model price of 1.50 shows as "€ 1,50"; a null price leaves the text empty.
        price.text = model.price?.let { "€ ${it.toPlainString().replace('.', ',')}" }.orEmpty()
    }
}
