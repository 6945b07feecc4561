/*
 * Contract for sections that open and close: each exposes its flag, a label resource, and a copy
 * that changes only the flag.
 */
package app.fir.viewdata

import app.label.text.ResourceString

interface FirExpandableViewData : FirViewDataMarker {
    val isExpanded: Boolean

    fun copyWithExpanded(expanded: Boolean): FirExpandableViewData

    val expandText: ResourceString
}

/** Whether the section is open. */
fun FirExpandableViewData.isExpanded(): Boolean = isExpanded
