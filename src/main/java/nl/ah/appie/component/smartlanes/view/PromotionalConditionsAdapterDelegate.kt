/*
 * Builds view holders for PromotionalConditionsItem entries in a delegate-based list adapter: the
 * delegate is registered for that item class, and each new holder inflates the
 * promotional_conditions layout, binds it and wraps the binding.
 */
package nl.ah.appie.component.smartlanes.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import d80.PromotionalConditionsItem
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import iu.PromotionalConditionsBinding
import ju.PromotionalConditionsViewHolder

class PromotionalConditionsAdapterDelegate : AdapterDelegate<PromotionalConditionsItem>(PromotionalConditionsItem::class) {

  override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
    val promotionalConditionsBinding =
        PromotionalConditionsBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.promotional_conditions, parent, false)
        )

    return PromotionalConditionsViewHolder(
        promotionalConditionsBinding
    )
  }

}
