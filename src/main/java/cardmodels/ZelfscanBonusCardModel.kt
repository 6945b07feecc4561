/*
 * Extends the plain scanned-item card with a label row inserted at the top of the parent's
 * container.
 */
package cardmodels

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cards.CardState
import cards.CollapsibleCardsPresenter
import nl.ah.appie.dto.velvetia.Item

/** The card of a scanned bonus item: the item's card with the offer's promo label above it. */
class ZelfscanBonusCardModel : ZelfscanCardModel() {

    private lateinit var promoLabel: TextView

    override fun createView(parent: ViewGroup, presenter: CollapsibleCardsPresenter): View {
        val view = super.createView(parent, presenter)
        promoLabel = TextView(parent.context)
        // Index 0 puts the label above the title and details. This must run after
        // super.createView, which creates container.
        container.addView(promoLabel, 0)
        return view
    }

    override fun bind(state: CardState) {
        super.bind(state)
        val bonusInfo = (state.item as Item).bonusInfo
        // The promo label wins over the header text; with neither, the label is hidden.
        promoLabel.text = bonusInfo?.promoLabel ?: bonusInfo?.headerText
        promoLabel.visibility = if (promoLabel.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
