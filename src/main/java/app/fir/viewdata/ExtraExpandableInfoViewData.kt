/*
 * Section holding one formatted extra-info text; copyWithExpanded uses named arguments, so the
 * order in which it lists them does not matter.
 */
package app.fir.viewdata

import app.label.text.ResourceString
import app.label.text.UiText

data class FirExtraExpandableInfoViewData(
    val firExtraInfo: UiText,
    override val isExpanded: Boolean
) : FirExpandableViewData {
    override fun copyWithExpanded(expanded: Boolean): FirExpandableViewData = FirExtraExpandableInfoViewData(
        isExpanded = expanded,
        firExtraInfo = firExtraInfo
    )
    override val expandText: ResourceString = ResourceString(2131953897, null)
}
