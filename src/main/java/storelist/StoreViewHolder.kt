package storelist

import android.view.View
import android.widget.TextView
import com.eldevex.albertheijn.R
import fl0.DelegateViewHolder
import storemodel.StoreItem

/** A store of the store list: its street and number, and its city with the distance where known. */
class StoreViewHolder(view: View) : DelegateViewHolder.BaseBoundViewHolder<StoreItem>(view) {
    private val address: TextView = view.findViewById(R.id.store_row_address)
    private val city: TextView = view.findViewById(R.id.store_row_city)

    override fun bind(item: StoreItem) {
        address.text = item.store.addressModel.streetAndNumber
        city.text = listOfNotNull(item.store.addressModel.city, item.store.formattedDistance).joinToString(" · ")
    }
}
