/*
 * Shows the previously-bought shelf tile for a GarteVikItem as a one-span cell built from the
 * product_shelf_item layout. The holder sets the same fixed title string and image on every bind
 * and reads nothing from the item.
 */
package nl.ah.appie.productshelves.overview

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import yx.GarteVikItem

internal class PreviouslyBoughtAdapterDelegate : AdapterDelegate<Any>(GarteVikItem::class) {

    /**
     * Any two GarteVikItems count as having equal contents; the casts throw ClassCastException if
     * either item is of another type.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as GarteVikItem
        newItem as GarteVikItem
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder = PreviouslyBoughtViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.product_shelf_item, parent, false),
    )

    override fun getSpanSize(resources: Resources, position: Int): Int = 1

    class PreviouslyBoughtViewHolder(view: View) : DelegateViewHolder.BaseBoundViewHolder<Any>(view) {

        override fun bind(item: Any) {
            (item as GarteVikItem)
            itemView.findViewById<TextView>(R.id.product_shelf_title).setText(R.string.product_shelf_pbo)
            itemView.findViewById<ImageView>(R.id.product_shelf_image).setImageResource(R.drawable.shelf_pbo)
        }
    }
}
