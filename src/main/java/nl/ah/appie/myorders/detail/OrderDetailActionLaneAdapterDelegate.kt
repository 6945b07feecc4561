/*
 * Shows action-lane rows in an order-detail list. The delegate inflates the row layout, finds its
 * three children and wraps them in a binding. Its view holder then paints each ActionLaneItem with
 * one tint, picked from the item's active flag, on the title and both icons. It hooks the item's
 * click action to the title only while the item is active. Diff checks look only at the title and
 * the active flag.
 */
package nl.ah.appie.myorders.detail

import actionlane.ActionLaneItem
import actionlanebinding.OrderDetailActionLaneBinding
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.eldevex.albertheijn.R

public class OrderDetailActionLaneAdapterDelegate() :
    AdapterDelegate<ActionLaneItem, OrderDetailActionLaneAdapterDelegate.ActionLaneViewHolder>(ActionLaneItem::class) {

    /**
     * Only title and active are compared. Two items that differ just in an icon or in clickAction
     * are reported as having the same content.
     */
    override fun areContentsTheSame(oldItem: ActionLaneItem, newItem: ActionLaneItem): Boolean {
        return oldItem.title == newItem.title &&
            oldItem.active == newItem.active
    }

    override fun onCreateViewHolder(parent: ViewGroup): ActionLaneViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.action_item_lane, parent, false)
        // The layout's root must be a ConstraintLayout or this cast fails before any lookup. It
        // fills two of the binding's constructor slots.
        val root = view as ConstraintLayout
        // missingId always holds the id of the lookup being tried, so the exception names the
        // first child not found. For example, if leading_icon and title are found but
        // trailing_icon is not, the throw reports trailing_icon.
        var missingId = R.id.leading_icon
        val leadingIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.leading_icon)
        if (leadingIcon != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (title != null) {
                missingId = R.id.trailing_icon
                val trailingIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.trailing_icon)
                if (trailingIcon != null) {
                    return ActionLaneViewHolder(
                        OrderDetailActionLaneBinding(root, root, leadingIcon, title, trailingIcon)
                    )
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    public class ActionLaneViewHolder(private val binding: OrderDetailActionLaneBinding) :
        DelegateViewHolder.BaseBoundViewHolder<ActionLaneItem>(binding.root) {

        override fun bind(item: ActionLaneItem) {
            // One color serves the title text and both icons, so an inactive row is dimmed as a
            // whole.
            val tintColor = if (item.active) R.color.blueberry_foreground_primary else R.color.blueberry_accent_neutral

            val colorInt = ContextCompat.getColor(
                itemView.context,
                tintColor
            )
            // item.title is a string resource id, resolved against the holder's resources on every
            // bind.
            binding.title.text = itemView.resources.getString(item.title)
            binding.title.setTextColor(colorInt)

            // Cleared first so a recycled holder does not keep the last item's icon when this item
            // has none.
            binding.leadingIcon.setImageDrawable(null)
            item.leadingIcon?.let {
                // mutate() gives this drawable its own state, so setTint does not change other
                // drawables loaded from the same resource.
                binding.leadingIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        it
                    )?.mutate()?.apply { setTint(colorInt) }
                )
            }
            // Same clearing as the leading icon, for the same recycling reason.
            binding.trailingIcon.setImageDrawable(null)
            item.trailingIcon?.let {
                binding.trailingIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        it
                    )?.mutate()?.apply { setTint(colorInt) }
                )
            }
            // Inactive rows get no listener here, and a listener set by an earlier active bind of
            // a recycled holder is removed.
            if (item.active) {
                binding.title.setOnClickListener {
                    item.clickAction.invoke()
                }
            } else {
                binding.title.setOnClickListener(null)
            }
        }

        public companion object {
            public const val viewType: Int = 0
        }
    }
}
