/*
 * Shows a check-in header with either a home-delivery row or a pickup row, or neither, depending
 * on orderType, and can let the user tap a row to change the type. The init block inflates the
 * layout into this view and builds the binding that both setters and setOnTypeChangeListener use.
 * The default orderType does not go through its setter, so both rows keep their layout visibility
 * until orderType is first assigned.
 */
package nl.ah.appie.checkin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.eldevex.albertheijn.R
import databinding.CheckInHeaderBinding
import fulfillment.FulfillmentType

class CheckInHeaderView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val binding: CheckInHeaderBinding

    var orderType: FulfillmentType        = FulfillmentType.HOME_DELIVERY
        set(value) {
            field = value
            // For example, PICKUP hides the home-delivery row and shows the pickup row, and
            // UNKNOWN hides both; any other FulfillmentType throws, but only after the field has
            // been stored.
            when (field) {
                FulfillmentType.HOME_DELIVERY -> {
                    binding.orderTypeHd.visibility  = View.VISIBLE
                    binding.orderTypePup.visibility = View.GONE
                }
                FulfillmentType.PICKUP -> {
                    binding.orderTypeHd.visibility  = View.GONE
                    binding.orderTypePup.visibility = View.VISIBLE
                }
                FulfillmentType.UNKNOWN -> {
                    binding.orderTypeHd.visibility  = View.GONE
                    binding.orderTypePup.visibility = View.GONE
                }
                else -> throw IllegalStateException("Can't handle orders of type $field")
            }
        }

    var canChangeType = false
        set(value) {
            field = value
            // The chevrons follow the same flag, so they show exactly when the rows were made
            // clickable here.
            binding.orderTypeHd.apply { isClickable = value }
            binding.orderTypePup.apply { isClickable = value }

            binding.orderTypeHdChevron.visibility  = if (value) View.VISIBLE else View.GONE
            binding.orderTypePupChevron.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        // Passing this as root attaches the inflated children to this view, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.check_in_header, this)

        // Only builds the exception, so each lookup below can throw one with its own view's
        // resource name.
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        binding = CheckInHeaderBinding(this,
                                       findViewById<LinearLayout>(R.id.order_type_hd) ?: throw missingView(R.id.order_type_hd),
                                       findViewById<ImageView>(R.id.order_type_hd_chevron) ?: throw missingView(R.id.order_type_hd_chevron),
                                       findViewById<LinearLayout>(R.id.order_type_pup) ?: throw missingView(R.id.order_type_pup),
                                       findViewById<ImageView>(R.id.order_type_pup_chevron) ?: throw missingView(R.id.order_type_pup_chevron))
    }

    fun setOnTypeChangeListener(listener: () -> Unit) {
        binding.orderTypeHd.setOnClickListener { listener() }
        binding.orderTypePup.setOnClickListener { listener() }
        // Setting a click listener makes a view clickable, so clickability is reset here to match
        // canChangeType; without this, the rows would react to taps even when changing the type is
        // not allowed.
        binding.orderTypeHd.isClickable = canChangeType
        binding.orderTypePup.isClickable = canChangeType
    }
}
