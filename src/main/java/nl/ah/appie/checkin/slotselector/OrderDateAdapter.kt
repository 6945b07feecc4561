/*
 * Renders order-date items as single TextViews in a horizontal-style list. Colours, backgrounds
 * and pixel margins are resolved once per adapter into a Resources value, and every holder it
 * creates shares that value. Binding takes the label, the selected look and the activation state
 * from the item. It then sets margins from the holder's position, so the first item gets the outer
 * start margin and the last item gets the outer end margin.
 */
package nl.ah.appie.checkin.slotselector

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import sr.OrderDateItem
import sr.contentDescriptionFormat
import sr.dayInWeekAndDayInMothFormat
import sr.fullDayFormat

internal class OrderDateAdapter(context: Context) :
    AdapterDelegate<OrderDateItem>(OrderDateItem::class) {

    /**
     * Identity is the date alone, so two items with the same date but different selection or
     * fullness count as the same entry.
     */
    override fun areItemsTheSame(oldItem: OrderDateItem, newItem: OrderDateItem): Boolean =
        oldItem.date == newItem.date

    internal data class Resources(
        val textColorPrimary: Int,
        val textColorSelected: Int,
        val textColorFull: Int,
        val background: Drawable,
        val backgroundSelected: Drawable,
        @Px val startEndMargin: Int,
        @Px val inBetweenMargin: Int
    )

    /**
     * Both drawables are asserted non-null with !!, so a missing resource throws when the adapter
     * is constructed. The same Drawable instances are then assigned to every date view.
     */
    val resources = Resources(
        ContextCompat.getColor(context, R.color.blueberry_foreground_primary),
        ContextCompat.getColor(context, R.color.blueberry_foreground_tertiary),
        ContextCompat.getColor(context, R.color.blueberry_foreground_primary),
        ContextCompat.getDrawable(context, R.drawable.background_date)!!,
        ContextCompat.getDrawable(context, R.drawable.background_date_selected)!!,
        context.resources.getDimensionPixelSize(R.dimen.margin_fresh),
        context.resources.getDimensionPixelSize(R.dimen.order_date_between_margin)
    )

    override fun onCreateViewHolder(parent: ViewGroup) =
        DateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.date_item, parent, false) as TextView,
            resources
        )

    internal class DateViewHolder(
        val view: TextView,
        val resources: Resources
    ) : DelegateViewHolder.BaseBoundViewHolder<OrderDateItem>(view) {
        override fun bindInternal(item: OrderDateItem) {
            // Full days show the full-day string wrapping the full-day format. Other days use the
            // weekday and day-of-month format with every '.' stripped out.
            view.text =
                if (item.isFullDay) view.resources.getString(
                    R.string.order_full_day,
                    fullDayFormat.format(item.date)
                )
                else dayInWeekAndDayInMothFormat.format(item.date).filter { it != '.' }

            view.contentDescription = contentDescriptionFormat.format(item.date)

            // Selection takes priority over fullness: a selected full day still gets the selected
            // colour, and the full colour applies only when the item is not selected.
            if (item.isSelected) {
                view.isSelected = true
                view.background = resources.backgroundSelected
                view.setTextColor(resources.textColorSelected)
            } else {
                view.isSelected = false
                view.background = resources.background
                view.setTextColor(
                    if (item.isFullDay) resources.textColorFull else resources.textColorPrimary
                )
            }
            view.isActivated = item.isActivated

            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Position 0 gets the outer margin and every later item gets the in-between
                // margin, so the spacing sits before each item.
                marginStart = when (adapterPosition) {
                    0 -> resources.startEndMargin
                    else -> resources.inBetweenMargin
                }
                // With 7 items, only position 6 gets the outer end margin; every other position
                // gets 0.
                marginEnd = when (adapterPosition) {
                    (mOwnerRecyclerView?.adapter?.itemCount ?: 0) - 1 -> resources.startEndMargin
                    else -> 0
                }
            }
        }
    }
}
