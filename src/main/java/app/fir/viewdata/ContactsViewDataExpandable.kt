/*
 * Carries one contact string and the open flag; toggling goes through copyWithExpanded, which
 * keeps the contact and replaces only the flag.
 */
package app.fir.viewdata

import app.label.text.ResourceString

data class FirContactsViewDataExpandable(
    val contact: String,
    override val isExpanded: Boolean
) : FirExpandableViewData {
    override val expandText: ResourceString = ResourceString(2131953893, null)
    override fun copyWithExpanded(expanded: Boolean): FirExpandableViewData = FirContactsViewDataExpandable(contact, expanded)
}
