/*
 * Storage section with nullable instructions and a nullable list of lifespan labels; either can be
 * null on its own, and copyWithExpanded passes both through unchanged with only the flag replaced.
 */
package app.fir.viewdata

import app.label.text.ResourceString
import app.fir.model.UnitOfTimeLabel

data class FirPreservingViewDataExpandable(
    val storageInstructions: String?,
    val lifeSpan: List<UnitOfTimeLabel>?,
    override val isExpanded: Boolean
) : FirExpandableViewData {

    override val expandText: ResourceString = ResourceString(2131953903, null)
    override fun copyWithExpanded(expanded: Boolean): FirExpandableViewData = FirPreservingViewDataExpandable(storageInstructions, lifeSpan, expanded)
}
