/*
 * Origin section listing origin properties as strings; an empty list still yields a section, since
 * nothing here checks its size.
 */
package app.fir.viewdata

import app.label.text.ResourceString

data class FirOriginViewDataExpandable(
    val originProperties: List<String>,
    override val isExpanded: Boolean
) : FirExpandableViewData {

    override val expandText: ResourceString = ResourceString(2131952916, null)
    override fun copyWithExpanded(expanded: Boolean): FirExpandableViewData = FirOriginViewDataExpandable(originProperties, expanded)
}
