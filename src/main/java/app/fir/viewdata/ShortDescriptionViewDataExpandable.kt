/*
 * Short description section with a nullable list of formatted texts; null and an empty list are
 * different values for equality, and copying keeps whichever was given.
 */
package app.fir.viewdata

import app.label.text.ResourceString
import app.label.text.UiText

data class FirShortDescriptionViewDataExpandable(
    val descriptionsText: List<UiText>?,
    override val isExpanded: Boolean
) : FirExpandableViewData{

    override val expandText: ResourceString = ResourceString(2131953895, null)

    override fun copyWithExpanded(expanded:Boolean): FirExpandableViewData = FirShortDescriptionViewDataExpandable(descriptionsText, expanded)
}
