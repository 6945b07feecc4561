/*
 * Shows nutrient source rows. It inflates nutrient_source_item for each NutrientSourceItem and
 * wraps the binding in NutrientSourceViewHolder. Diffing decides sameness by whole-item equality,
 * not by a key.
 */
package nl.ah.appie.composed.pdp.content

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import views.NutrientSourceViewHolder
import items.NutrientSourceItem
import rowbindings.NutrientSourceItemBinding

class NutrientSourceAdapterDelegate(
        dailyIntakeValue: String = "",
        description: String = "",
        label: String = "",
        nutrientSources: String = ""
) : AdapterDelegate<Any>(NutrientSourceItem::class) {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldNutrientSourceItem = oldItem as NutrientSourceItem
        val newNutrientSourceItem = newItem as NutrientSourceItem

        // Uses NutrientSourceItem's equals, so whether a changed item counts as the same entry
        // depends on how equals is defined there.
        return oldNutrientSourceItem == newNutrientSourceItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated against parent without attaching, so it gets the parent's layout
        // params while the list adds it.
        val binding = NutrientSourceItemBinding.bind(inflater.inflate(R.layout.nutrient_source_item, parent, false))

        return NutrientSourceViewHolder(binding)

    }

    /**
     * Each row occupies one span.
     */
    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1
}
