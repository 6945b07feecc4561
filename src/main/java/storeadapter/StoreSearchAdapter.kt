/*
 * Shows stores in two-line platform rows: submit swaps the whole list and redraws every row, and
 * each holder binds one store's address and optional distance.
 */
package storeadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.store.model.StoreModel

/** The store search's result rows: each store's street and number, and its city with the distance where known. */
class StoreSearchAdapter : RecyclerView.Adapter<StoreSearchAdapter.StoreViewHolder>() {

    private var stores: List<StoreModel> = emptyList()

    /**
     * Keeps the given list as it is and redraws all rows, so there is no per-item diff or change
     * animation.
     */
    fun submit(items: List<StoreModel>) {
        stores = items
        notifyDataSetChanged()
    }

    fun getItem(position: Int): StoreModel = stores[position]

    override fun getItemCount(): Int = stores.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StoreViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) = holder.bind(stores[position])

    class StoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(android.R.id.text1)
        private val subtitle: TextView = view.findViewById(android.R.id.text2)

        fun bind(store: StoreModel) {
            title.text = store.addressModel.streetAndNumber
            // A null city or distance is dropped, so a row shows both parts joined by a dot, only
            // one of them, or an empty line.
            subtitle.text = listOfNotNull(store.addressModel.city, store.formattedDistance).joinToString(" · ")
        }
    }
}
