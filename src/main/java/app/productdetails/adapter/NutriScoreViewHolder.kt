/*
 * Binds a NutriScoreGrade into a ComposeView; each bind sets new content from
 * NutriScoreLinkContent, which themes and draws the label. The link-click callback is stored once
 * in init and read during composition.
 */
package app.productdetails.adapter

import androidx.compose.ui.platform.ComposeView
import app.checkout7.NutriScoreGrade
import app.compose.recycler.BaseViewHolder.TypedViewHolder
import app.product.details2.DetailsFunction

class NutriScoreViewHolder(val view: ComposeView, onNutriScoreLinkClick: DetailsFunction) :
    TypedViewHolder<NutriScoreGrade>(view) {
    val onNutriScoreLinkClick: Function0<Unit>

    init {
        this.onNutriScoreLinkClick = onNutriScoreLinkClick
    }

    override fun bind(item: NutriScoreGrade) {
        view.setContent {
            NutriScoreLinkContent(
                this@NutriScoreViewHolder,
                item
            ).invoke()
        }
    }
}
