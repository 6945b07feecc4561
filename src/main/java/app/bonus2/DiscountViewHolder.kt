/*
 * Holds a discount row's binding and caches its context for string lookups during binding.
 */
package app.bonus2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DiscountItemBinding

class DiscountViewHolder(val binding: DiscountItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val context: Context = binding.root.context
}
