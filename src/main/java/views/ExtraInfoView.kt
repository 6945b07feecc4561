package views

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/** The product information's extra information: delivery status, registration numbers and KOAG/KAG code lines. */
class ExtraInfoView(context: Context) : LinearLayout(context) {

    val binding = Binding(TextView(context), TextView(context), TextView(context))

    init {
        orientation = VERTICAL
        addView(binding.deliveryStatusText)
        addView(binding.itemIdentityText)
        addView(binding.koagKagText)
    }

    class Binding(val deliveryStatusText: TextView, val itemIdentityText: TextView, val koagKagText: TextView)
}
