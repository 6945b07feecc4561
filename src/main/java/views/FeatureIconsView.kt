/*
 * Shows a FeatureIconsItem's icons in a horizontal list: a caller passes the item to
 * iconsAdapter.setItem, which replaces it and rebinds every row. Each row is a horizontally
 * centred TextView showing the icon's text, with the drawable IconResourceMap gives for the icon's
 * identifier placed above the text.
 */
package views

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pdp.IconResourceMap
import items.FeatureIconsItem

/** The product information's feature icons, side by side: each icon (by its code) above its text. */
class FeatureIconsView(context: Context) : RecyclerView(context) {

    val iconsAdapter = IconsAdapter()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = iconsAdapter
    }

    class IconsAdapter : RecyclerView.Adapter<IconsAdapter.IconHolder>() {

        /**
         * Starts empty, so the list shows no rows before the first setItem.
         */
        private var item = FeatureIconsItem(emptyList())

        fun setItem(item: FeatureIconsItem) {
            this.item = item
            // Rebinds all rows at once, without per-item change animations.
            notifyDataSetChanged()
        }

        override fun getItemCount() = item.icons.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IconHolder(TextView(parent.context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

        override fun onBindViewHolder(holder: IconHolder, position: Int) {
            // position stays below icons.size because getItemCount reports that size.
            val icon = item.icons[position]
            holder.text.text = icon.text
            // A code without a drawable shows its text alone.
            holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, IconResourceMap.iconResources[icon.identifier] ?: 0, 0, 0)
        }

        class IconHolder(val text: TextView) : ViewHolder(text)
    }
}
