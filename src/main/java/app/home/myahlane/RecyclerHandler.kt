/*
 * Kind 0 forwards an entry-point payload to the view model's onAction and returns Unit. Any other
 * kind passes the view to the recycler's L and returns that result when it is an ItemViewHolder,
 * and null otherwise.
 */
package app.home.myahlane

import android.view.View
import androidx.recyclerview.widget.StatefulRecyclerView
import app.entrypoint.EntryPointPayload
import app.recyclerview.ItemViewHolder

class RecyclerHandler(val target: Any, val kind: Int) : (Any) -> Any? {
    override fun invoke(input: Any): Any? = when (kind) {
        0 -> {
            val payload = input as EntryPointPayload
            val fragment = target as EntryPointsOverviewViewModel
            fragment.onAction(payload)
            Unit
        }
        else -> {
            val view = input as View
            val recycler = target as StatefulRecyclerView
            recycler.L(view) as? ItemViewHolder
        }
    }
}
