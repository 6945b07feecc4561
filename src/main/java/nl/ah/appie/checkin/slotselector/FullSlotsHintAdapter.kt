/*
 * Builds the row for a no-available-slots item by inflating the warning layout into a view holder;
 * passing false leaves attaching the view to the list.
 */
package nl.ah.appie.checkin.slotselector

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import sr.NoAvailableSlotsItem
import sr.NoAvailableSlotsViewHolder

internal class FullSlotsHintAdapter : AdapterDelegate<NoAvailableSlotsItem>(NoAvailableSlotsItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup) = NoAvailableSlotsViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.no_available_slots_warning_item, parent, false)
    )
}
