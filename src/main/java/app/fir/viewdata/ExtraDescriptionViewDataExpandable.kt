/*
 * Extra description section with nullable text; copyWithExpanded passes the text through
 * unchanged, null included, and sets the new flag.
 */
package app.fir.viewdata

import app.label.text.ResourceString

data class FirExtraDescriptionViewDataExpandable(
    val extraDescription: String?,
    override val isExpanded: Boolean
) : FirExpandableViewData {

    override val expandText: ResourceString = ResourceString(2131953877, null)
    override fun copyWithExpanded(expanded: Boolean): FirExpandableViewData = FirExtraDescriptionViewDataExpandable(extraDescription, expanded)
}
