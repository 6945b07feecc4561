/*
 * Ingredients section backed by a list of PdpInfo entries; copyWithExpanded hands the same list to
 * the new instance along with the new flag.
 */
package app.fir.viewdata

import app.label.text.ResourceString
import app.pdp.PdpInfo

data class FirIngredientsViewDataExpandable(
    val ingredients: List<PdpInfo>,
    override val isExpanded: Boolean
) : FirExpandableViewData {

    override val expandText: ResourceString = ResourceString(2131953899, null)
    override fun copyWithExpanded(expanded: Boolean): FirExpandableViewData = FirIngredientsViewDataExpandable(ingredients, expanded)
}
