/*
 * Adapter delegate for a teaser row in a mixed-item list: it accepts only the plain string marker
 * "PboTeaser" and builds a PboTeaserViewHolder from the inflated pbo_teaser layout.
 */
package nl.ah.appie.pbo.view

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import pboteaser.PboTeaserViewHolder

class PboTeaserAdapterDelegate : AdapterDelegate<DelegateViewHolder, Any>(Any::class) {

    /**
     * Items are compared as strings ignoring case, and any item that is not a String makes the
     * cast throw.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as String).equals(newItem as String, ignoreCase = true)

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pbo_teaser, parent, false)
        return PboTeaserViewHolder(view, null)
    }

    override fun isForViewType(item: Any): Boolean = "PboTeaser" == item
}
