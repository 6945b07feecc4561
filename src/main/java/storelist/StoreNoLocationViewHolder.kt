package storelist

import android.view.View
import android.widget.TextView
import com.eldevex.albertheijn.R
import fl0.DelegateViewHolder
import storelocation.NoLocationItem

/** The nearby stores' row when the location is unknown: why, asking for the permission where it may be asked. */
class StoreNoLocationViewHolder(view: View) : DelegateViewHolder.BaseBoundViewHolder<NoLocationItem>(view) {
    private val message: TextView = view.findViewById(R.id.store_no_location_message)

    override fun bind(item: NoLocationItem) {
        message.setText(
            when {
                item.reason == NoLocationItem.Reason.LOCATION_DISABLED -> R.string.store_no_location_disabled
                item.canRequestPermission -> R.string.store_no_location_ask_permission
                else -> R.string.store_no_location_no_permission
            }
        )
    }
}
