/*
 * Holds the climate section's emission value, description and link text with its open flag;
 * copyWithExpanded rebuilds it with only the flag changed.
 */
package app.fir.viewdata

import app.label.text.ResourceString
import app.label.text.UiText

data class FirClimateViewDataExpandable(
    val emissionValue: UiText,
    val description: UiText,
    val linkText: UiText,
    override val isExpanded: Boolean
) : FirExpandableViewData{

    override val expandText: ResourceString = ResourceString(2131953888, null)
    override fun copyWithExpanded(expanded: Boolean): FirExpandableViewData = FirClimateViewDataExpandable(
        emissionValue = emissionValue,
        description = description,
        linkText = linkText,
        isExpanded = expanded
    )
    /**
     * This is declared in the class body, so it is left out of equals, hashCode, toString and
     * copy.
     */
    val pageTag = "landingpage-klimaat"
}
