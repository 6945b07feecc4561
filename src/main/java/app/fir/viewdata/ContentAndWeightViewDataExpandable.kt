/*
 * Describes the content-and-weight section: size and measurement strings, a flag for showing the
 * e-mark logo, formatted text, and whether the section is open.
 */
package app.fir.viewdata

import app.label.text.ResourceString
import app.label.text.UiText

data class FirContentAndWeightViewDataExpandable(
    val descriptiveSize: String,
    val measurement: String,
    val showEMarkLogo: Boolean,
    val contentAndWeight: UiText,
    override val isExpanded: Boolean
) : FirExpandableViewData {
    /**
     * This is declared in the body, so every instance gets the same label and it takes no part in
     * data-class equality.
     */
    override val expandText: ResourceString = ResourceString(2131953894, null)

    override fun copyWithExpanded(expanded: Boolean): FirExpandableViewData = FirContentAndWeightViewDataExpandable(
        descriptiveSize = descriptiveSize,
        measurement = measurement,
        showEMarkLogo = showEMarkLogo,
        contentAndWeight = contentAndWeight,
        isExpanded = expanded
    )
}
