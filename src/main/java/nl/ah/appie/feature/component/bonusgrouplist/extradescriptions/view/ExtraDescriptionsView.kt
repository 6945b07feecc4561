/*
 * Fills a table with one row per bonus offer, choosing a tiered-price row or a plain text row by
 * the offer's subtype. Each call to setExtraDescriptions first moves the current rows into
 * recycledViews, keyed by view id. It then rebuilds the table, reusing pooled rows of the same id
 * before inflating new ones. An empty list hides the view.
 */
package nl.ah.appie.feature.component.bonusgrouplist.extradescriptions.view

import com.eldevex.albertheijn.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TableLayout
import android.widget.TextView
import offer.ui.Offer
import java.util.ArrayDeque
import java.util.LinkedHashMap

class ExtraDescriptionsView : TableLayout {
    @JvmField
    val recycledViews = LinkedHashMap<Int, ArrayDeque<View>>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setExtraDescriptions(extraDescriptions: List<Offer>) {
        // Recycle all children
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Rows are pooled by id, so a child without an id cannot be classified and throws
            // IllegalStateException.
            val viewType = if (child.id == View.NO_ID) {
                error("Child view without id found ${child.id}")
            } else {
                child.id
            }
            // apply returns the existing deque after adding to it; only when no deque exists yet
            // does the elvis branch create one holding the child.
            recycledViews[viewType] = recycledViews[viewType]
                .apply { this?.add(child) }
                ?: ArrayDeque<View>().apply { add(child) }
        }
        // Views must be detached before they can be added again below.
        removeAllViews()

        if (extraDescriptions.isEmpty()) {
            visibility = View.GONE
        } else {
            for (offer in extraDescriptions) {
                when (offer) {
                    is Offer.TieredDiscountOffer -> {
                        // Reuse depends on the inflated row's root id being
                        // table_row_tiered_deals; otherwise rows land in a pool that is never
                        // polled.
                        val rowView = recycledViews[R.id.table_row_tiered_deals]?.poll()
                            ?: LayoutInflater.from(context).inflate(R.layout.table_row_tiered_deals, this, false)
                        val quantityText = rowView.findViewById<TextView>(R.id.tv_quantity)
                        quantityText.text = offer.quantityText
                        rowView.findViewById<TextView>(R.id.tv_price)?.apply {
                            text = offer.priceText
                            contentDescription = offer.priceContentDescription
                        }

                        addView(rowView)

                        rowView.setPadding(
                            rowView.paddingLeft,
                            if (offer == extraDescriptions.last()) {
                                rowView.resources.getDimensionPixelSize(R.dimen.margin_xsmall)
                            } else {
                                0
                            },
                            rowView.paddingRight,
                            rowView.paddingBottom
                        )
                    }
                    is Offer.Simple -> {
                        val tableCellText = offer.text
                        // The cast requires the simple row layout's root to be a TextView.
                        val rowView = (
                            recycledViews[R.id.recyclerview_simple_stack_item]?.poll()
                                ?: LayoutInflater.from(context)
                                    .inflate(R.layout.recyclerview_simple_stack_item, this, false)
                            ) as TextView

                        with(rowView) {
                            text = tableCellText.toSpannable(context)
                            // TextView has no addView, so this call goes to the table and appends
                            // rowView.
                            addView(this)
                        }
                    }
                }
            }
            // Pooled rows not reused in this pass are dropped. When the list is empty this line is
            // skipped, and the pool keeps them for the next call.
            recycledViews.clear()
        }
    }
}
