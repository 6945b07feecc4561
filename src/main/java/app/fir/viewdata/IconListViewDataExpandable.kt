/*
 * Icon section with a flat list of icons and a list of rows for the landscape layout; copying
 * reuses both list references and swaps only the flag.
 */
package app.fir.viewdata

import app.label.text.ResourceString

data class FirIconListViewDataExpandable(
    val regularIcons: List<FirIconViewData>,
    val landscapeIcons: List<List<FirIconViewData>>,
    override val isExpanded: Boolean
) : FirExpandableViewData{

    override val expandText: ResourceString = ResourceString(2131953905, null)
    override fun copyWithExpanded(expanded: Boolean): FirExpandableViewData = FirIconListViewDataExpandable(regularIcons, landscapeIcons, expanded)
}
