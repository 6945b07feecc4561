/*
 * Holds the usage details of one expandable product section, from instructions and age bounds to
 * warnings and hazard texts, plus whether it is open; toggling yields a new instance instead of
 * changing this one.
 */
package app.fir.viewdata

import com.eldevex.albertheijn.R

import app.fir.model.UnitOfTimeLabel
import app.label.text.ResourceString
import app.pdp.PdpInfo

data class FirUsageViewDataExpandable(
    val showBacteriaWarningLogoPoultry: Boolean,
    val usageInstructions: String,
    val usageAgeDescription: String,
    val minimumUsageAge: UnitOfTimeLabel?,
    val maximumUsageAge: UnitOfTimeLabel?,
    val usages: List<PdpInfo>,
    val warnings: List<PdpInfo>,
    val drugSideEffects: String,
    val gHSSignalWords: String,
    val hazardStatements: String,
    val precautionaryStatements: String,
    override val isExpanded: Boolean
) : FirExpandableViewData {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode and copy ignore it.
     */
    private val label: ResourceString = ResourceString(R.string.pdp_what_is_it_used_for, null)

    override fun copyWithExpanded(isExpanded: Boolean): FirExpandableViewData = copy(isExpanded = isExpanded)

    override val expandText: ResourceString
        get() = label
}
