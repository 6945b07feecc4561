/*
 * Adapter delegate that turns PersonalBonusesViewData into a list row. createViewHolder inflates
 * the fresh_message layout and wraps it in the inner ViewHolder, and that holder's bind writes the
 * item's resolved message into the view's first text slot.
 */
package nl.ah.appie.belbetor.list.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.listitems.AdapterDelegate
import app.bonuses.PersonalBonusesViewData
import nl.ah.appie.feature.component.ralmenex.RealRalmeNexView
import com.eldevex.albertheijn.R
import app.compose.recycler.BaseViewHolder

/**
 * Renders personal bonus messages as a fresh message row; the inflated layout must have a
 * RealRalmeNexView root, otherwise the cast throws.
 */
class BraleVikAdapterDelegate : AdapterDelegate<BaseViewHolder, PersonalBonusesViewData>(
    PersonalBonusesViewData::class
) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fresh_message, parent, false) as RealRalmeNexView
        // Marks the row view with the "no_divider" tag string. Nothing in this delegate reads that
        // tag.
        view.tag = "no_divider"
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) :
        BaseViewHolder.TypedViewHolder<PersonalBonusesViewData>(view) {

        /**
         * The message is resolved against the item view's resources at bind time, so the text
         * comes from the resources that are current when the row is bound.
         */
        override fun bind(item: PersonalBonusesViewData) {
            (itemView as RealRalmeNexView).setText1(item.message.resolve(itemView.context.resources))
        }
    }
}
