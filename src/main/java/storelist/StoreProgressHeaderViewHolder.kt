package storelist

import android.view.View
import android.widget.TextView
import com.eldevex.albertheijn.R
import fl0.DelegateViewHolder
import storemodel.StoreGroupWithProgress

/** A section title of the store list with a spinner beside it while its stores are looked up. */
class StoreProgressHeaderViewHolder(view: View) : DelegateViewHolder.BaseBoundViewHolder<StoreGroupWithProgress>(view) {
    private val title: TextView = view.findViewById(R.id.store_progress_header_title)

    override fun bind(item: StoreGroupWithProgress) {
        title.setText(item.titleRes)
    }
}
